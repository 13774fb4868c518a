/*
 * Draws and runs a rotate-and-shoot ball game on a custom View: a numbered center disc sits in the
 * top width-by-width square, initial balls circle it on lines, and a queue of balls waits straight
 * below. Each tap shoots the front queue ball up to the bottom of the track while the rest slide
 * one slot forward. A shot that lands without touching another ball becomes stuck and rotates with
 * the ring; one that touches a ball ends the game as a failure. onDraw invalidates itself, so
 * every frame advances angles by rotateSpeed, while ValueAnimators move queue and flying balls in
 * Y. loadLevel sets up a level, pause and resume freeze and restart the animators, and the running
 * and busy flags gate taps and listener bookkeeping.
 */
package com.brasavo.aa.libs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.brasavo.aa.R;
import com.brasavo.app.util.AppUtils;
import com.brasavo.app.util.FontManager;

import java.util.ArrayList;
import java.util.List;

import v1.OnGameFinishedListener;
import v1.OnPointBiuFinishedListener;

public class AAView extends View {

    private static final String TAG = "AAView";

    /**
     * Shown in the center disc; its parity sets the spin direction, odd levels turning with rising
     * angle (clockwise on screen, since y grows downward) and even levels the other way.
     */
    private int level = 1;
    private float viewWidth;    // View宽度
    private float viewHeight;

    private float centerRadius; // 中心大圆半径
    private float pointRadius;  // 转动小球半径
    private float trackDiameter;    // 跑道直径
    private float trackRadius;  // 跑道半径
    private int textColor;
    private float centerTextSize;
    private float pointTextSize;
    private float lineWidth;

    private float centerTextOffset = 0;
    private float pointTextOffset = 0;

    private int initCount;  // 初始小球数
    private int restCount;  // 预生成小球数
    private float ballGap;  // 小球间距
    /**
     * biuSpeed and bottomSpeed are pixels per millisecond for the shot and the queue slide, since
     * durations are distance divided by them; rotateSpeed is degrees added per frame.
     */
    private float biuSpeed = 5f;     // 弹射速度
    private float bottomSpeed = 1f;  // 底部运动速度
    private float rotateSpeed = 1f; // 旋转时速度

    private int centerColor;
    private int pointColor;
    private int lineColor;

    /**
     * canShoot is cleared by one returnCurrentBall and set again only by loadLevel; running gates
     * rotation and listener bookkeeping; busy blocks taps while a ball flies.
     */
    private boolean canShoot = true;
    private boolean running = true;    // 标记是否正在运行中
    private boolean busy = false;

    private Paint centerPaint;  // 绘制中心圆的笔
    private Paint pointPaint;   // 绘制小球的笔
    private Paint linePaint;
    private Paint pointTextPaint;
    private Paint centerTextPaint;
    private Paint ringPaint;

    /**
     * A shot moves a ball from restBalls to flyingBalls, then either into stuckBalls on landing or
     * into currentBall on a collision.
     */
    private List<Ball> initBalls;   // 初始球,旋转,固定,有关联线
    private List<Ball> restBalls;   // 底部球,不旋转,不固定,没有关联线
    private List<Ball> flyingBalls;   // 飞的球,不旋转,不固定,没有关联线,可以碰撞
    private List<Ball> stuckBalls;  // 弹射结束固定的球
    private Ball currentBall = null;    // 当前旋转小球

    private OnGameFinishedListener gameFinishedListener;
    private OnPointBiuFinishedListener pointBiuFinishedListener;

    public AAView(Context context) {
        this(context, null);
    }

    public AAView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initPaints reads the colors and sizes that readAttributes sets, so it must run after it.
     */
    public AAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
        initLists();
        initClickListener();
    }

    /**
     * Size setters convert dp or sp to pixels; trackRadius and ballGap keep the values computed in
     * onSizeChanged from the old radii.
     */
    public void setCenterRadius(float centerRadiusDp) {
        this.centerRadius = AppUtils.dpToPx(getContext(), centerRadiusDp);
    }

    public void setCenterColor(int color) {
        this.centerColor = color;
        centerPaint.setColor(color);
    }

    public void setPointRadius(float pointRadiusDp) {
        this.pointRadius = AppUtils.dpToPx(getContext(), pointRadiusDp);
    }

    public void setBiuSpeed(float speed) {
        this.biuSpeed = speed;
    }

    public void setBottomSpeed(float speed) {
        this.bottomSpeed = speed;
    }

    public void setPointColor(int color) {
        this.pointColor = color;
        pointPaint.setColor(color);
    }

    public void setRotateSpeed(float speed) {
        this.rotateSpeed = speed;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        pointTextPaint.setColor(color);
        centerTextPaint.setColor(color);
    }

    public void setPointTextsize(float spPointTextsize) {
        this.pointTextSize = AppUtils.spToPx(getContext(), spPointTextsize);
        pointTextPaint.setTextSize(pointTextSize);
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        linePaint.setColor(color);
    }

    public void setLineWidth(float lineWidthDp) {
        this.lineWidth = AppUtils.dpToPx(getContext(), lineWidthDp);
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setCenterTextsize(float spCenterTextsize) {
        this.centerTextSize = AppUtils.spToPx(getContext(), spCenterTextsize);
        centerTextPaint.setTextSize(centerTextSize);
    }

    public void setInitCount(int initCount) {
        this.initCount = initCount;

        // Balls are appended, so callers clear initBalls first. Only the angle matters, since
        // drawInitBalls recomputes x and y every frame.
        float angleGap = 360f / initCount;
        for (int i = 0; i < initCount; i++) {
            // Example: initCount 4 gives angles 0, 90, 180 and 270, where 0 is right of center and
            // 90 straight below; numbers run 1 to 4.
            float angle = angleGap * i;
            float x = (float) (viewWidth / 2 + trackRadius * Math.cos(Math.PI * angle / 180));
            float y = (float) (viewWidth / 2 + trackRadius * Math.sin(Math.PI * angle / 180));
            Ball b = new Ball(x, y, angle, i + 1);
            initBalls.add(b);
        }
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isRunning() {
        return running;
    }

    public void setOnGameFinishedListener(OnGameFinishedListener listener) {
        gameFinishedListener = listener;
    }

    public void setOnPointBiuFinishedListener(OnPointBiuFinishedListener listener) {
        pointBiuFinishedListener = listener;
    }

    /**
     * Needs returnCurrentBall not yet used this level, at least half the initial count stuck
     * (integer division, so 5 needs 2), and API 21 or higher.
     */
    public boolean canPassLevel() {
        return (canShoot && stuckBalls.size() >= initCount / 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    public void spinView() {
        // Turns the whole view five times (1800 degrees) in one second around the disc center: the
        // pivot y fraction is (width/2)/height, e.g. 500 / 1600 = 0.3125.
        float centerRatio = viewWidth / 2 / viewHeight;
        RotateAnimation animation =
                new RotateAnimation(0f, 1800f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, centerRatio);
        animation.setDuration(1000);
        startAnimation(animation);
    }

    public void pause() {
        // running goes false before each cancel, so the cancel and end listeners skip their
        // bookkeeping, busy stays set and each ball keeps its BallAnimation with the saved play
        // time.
        running = false;
        int size = flyingBalls.size();
        for (int i = 0; i < size; i++) {
            Ball b = flyingBalls.get(i);
            if (b.getAnimation() != null) {
                b.getAnimation().setStartTime(b.getAnimation().getAnimator().getCurrentPlayTime());
                b.getAnimation().getAnimator().cancel();
            }
        }
        size = restBalls.size();
        for (int i = 0; i < size; i++) {
            Ball b = restBalls.get(i);
            if (b.getAnimation() != null) {
                b.getAnimation().setStartTime(b.getAnimation().getAnimator().getCurrentPlayTime());
                b.getAnimation().getAnimator().cancel();
            }
        }
    }

    public void resume() {
        // running is set first so the restarted animators' listeners act again; start() begins
        // from zero, then setCurrentPlayTime jumps to the saved point.
        running = true;
        int size = flyingBalls.size();
        for (int i = 0; i < size; i++) {
            Ball b = flyingBalls.get(i);
            if (b.getAnimation() != null) {
                b.getAnimation().getAnimator().start();
                b.getAnimation().getAnimator().setCurrentPlayTime(b.getAnimation().getStartTime());
            }
        }
        size = restBalls.size();
        for (int i = 0; i < size; i++) {
            Ball b = restBalls.get(i);
            if (b.getAnimation() != null) {
                b.getAnimation().getAnimator().start();
                b.getAnimation().getAnimator().setCurrentPlayTime(b.getAnimation().getStartTime());
            }
        }
    }

    public void returnCurrentBall() {
        // Usable once per level, since canShoot is cleared here; the collided ball goes to the end
        // of restBalls, the front slot launchRestBall takes next, and every queue ball is laid out
        // again.
        if (!canShoot) return;
        if (currentBall == null) return;
        canShoot = false;
        busy = false;
        restBalls.add(currentBall);
        currentBall = null;
        int length = restBalls.size();
        for (int i = 0; i < length; i++) {
            Ball b = restBalls.get(i);
            b.setAngle(90);
            b.setX(viewWidth / 2f);
            // Slot length-1-i counts from the front: with width 1000, centerRadius 48, pointRadius
            // 14 and ballGap 156, the front ball sits at 1062 and the next at 1062 + 28 + 156 =
            // 1246.
            b.setY(viewWidth + centerRadius + pointRadius * (2 * (length - 1 - i) + 1) + ballGap * (length - 1 - i));
            // With animations dropped, the resume below restarts no queue animator and only sets
            // running again.
            b.setAnimation(null);
        }
        resume();
    }

    // 加载一关
    public void loadLevel(LevelConfig config, int level) {
        // setRestCount must come before createRestBalls, which sizes the queue from restCount;
        // shot and queue speeds go back to 5 and 1 px/ms on every load. Before layout, viewWidth
        // is still 0, so the queue positions are wrong until onSizeChanged rebuilds it.
        canShoot = true;
        running = true;
        busy = false;
        currentBall = null;

        restBalls.clear();
        stuckBalls.clear();
        flyingBalls.clear();

        initBalls.clear();

        setInitCount(config.getInitCount());
        setRestCount(config.getRestCount());
        createRestBalls();

        setRotateSpeed(config.getRotateSpeed());

        setBiuSpeed(5f);
        setBottomSpeed(1f);
        setLevel(level);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attribute indexes follow R.styleable.AAView. Values read with getFloat are used as
        // raw pixels, while the fallbacks are converted from dp and sp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AAView);
        centerColor = typedArray.getColor(R.styleable.AAView_centerColor, getResources().getColor(R.color.colorBlack));
        centerRadius = typedArray.getFloat(R.styleable.AAView_centerRadius, AppUtils.dpToPx(context, Defaults.DEFAULT_CENTER_RADIUS));
        pointColor = typedArray.getColor(R.styleable.AAView_pointColor, getResources().getColor(R.color.colorBlack));
        pointRadius = typedArray.getFloat(R.styleable.AAView_pointRadius, AppUtils.dpToPx(context, Defaults.DEFAULT_POINT_RADIUS));
        textColor = typedArray.getColor(R.styleable.AAView_textColor, getResources().getColor(R.color.colorWhite));
        centerTextSize = typedArray.getFloat(R.styleable.AAView_centerTextSize, AppUtils.spToPx(context, Defaults.DEFAULT_CENTER_TEXT_SIZE));
        pointTextSize = typedArray.getFloat(R.styleable.AAView_pointTextSize, AppUtils.spToPx(context, Defaults.DEFAULT_POINT_TEXT_SIZE));
        lineColor = typedArray.getColor(R.styleable.AAView_lineColor, getResources().getColor(R.color.colorBlack));
        lineWidth = typedArray.getFloat(R.styleable.AAView_lineWidth, AppUtils.dpToPx(context, Defaults.DEFAULT_LINE_WIDTH));
        typedArray.recycle();

        // Half the text size less 4 px, added to a circle's center y as the text baseline; e.g. 36
        // px text gives an offset of 14.
        pointTextOffset = pointTextSize / 2 - 4;
        centerTextOffset = centerTextSize / 2 - 4;
    }

    private void initPaints() {
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(centerColor);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(pointColor);

        // Red outline drawn only around currentBall.
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3.0f);
        ringPaint.setColor(Color.RED);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        pointTextPaint = new Paint();
        pointTextPaint.setAntiAlias(true);
        pointTextPaint.setColor(textColor);
        pointTextPaint.setTextSize(pointTextSize);
        pointTextPaint.setTextAlign(Paint.Align.CENTER);
        pointTextPaint.setTypeface(FontManager.getOswaldRegular());

        centerTextPaint = new Paint();
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(textColor);
        centerTextPaint.setTextSize(centerTextSize);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTypeface(FontManager.getOswaldRegular());
    }

    private void initLists() {
        initBalls = new ArrayList<Ball>();
        restBalls = new ArrayList<Ball>();
        flyingBalls = new ArrayList<Ball>();
        stuckBalls = new ArrayList<Ball>();
    }

    private void initClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // busy stays set from shoot until the flying animator ends while running or the
                // ball collides, so only one ball is in flight at a time, pauses included.
                if (!running || busy) return;
                shoot();
            }
        });
    }

    /**
     * After launchRestBall removed the front ball, slides each remaining queue ball to the slot
     * one nearer the disc. Duration covers one ball plus one gap at bottomSpeed, e.g. (28 + 156) /
     * 1 = 184 ms; a negative ballGap on a short view can make it negative, hence the 100 ms
     * fallback.
     */
    private void animateRestBallsIn() {
        int length = restBalls.size();
        int during = (int) ((pointRadius * 2 + ballGap) / bottomSpeed);
        if (during < 0) during = 100;
        for (int i = length - 1; i >= 0; --i) {
            Ball b = restBalls.get(i);
            // Cancelling fires the older end listener, which clears the ball's animation while
            // running; the new one is set afterwards.
            if (b.getAnimation() != null) b.getAnimation().getAnimator().cancel();
            float startY = b.getY();
            int len = length - 1;
            float endY = viewWidth + centerRadius + pointRadius * ((len - i) * 2 + 1) + (len - i) * ballGap;
            ValueAnimator animator = ValueAnimator.ofFloat(startY, endY);
            animator.setDuration(during);
            animator.addUpdateListener(animation -> applyBallY(b, animation));
            // Index is the slot counted from the front; a new BallAnimation has startTime 0, so
            // the seek below starts at the beginning.
            b.setAnimation(new BallAnimation(len - i, animator));


            animator.start();
            animator.setCurrentPlayTime(b.getAnimation().getStartTime());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // While paused the animation is kept so resume can restart it.
                    if (running) {
                        b.setAnimation(null);
                    }
                }
            });
        }
    }

    private static void applyBallY(Ball b, ValueAnimator animation) {
        b.setY((float) animation.getAnimatedValue());
    }

    // 发射
    private void shoot() {
        busy = true;
        // Launch first so the slide-in below works on the queue without the shot ball.
        launchRestBall();
        animateRestBallsIn();
    }

    /**
     * Takes the front ball (last index, nearest the disc) and animates its Y straight up to the
     * track; an empty queue does nothing.
     */
    private void launchRestBall() {
        int length = restBalls.size();
        if (length > 0) {
            Ball b = restBalls.get(length - 1);
            // The slide-in of an earlier shot may still run: stop it writing this ball's Y.
            if (b.getAnimation() != null) b.getAnimation().getAnimator().cancel();
            // sin(pi/2) is 1, so finalY = viewWidth/2 + trackRadius, the point on the track at
            // angle 90 where the ball's own angle places it.
            float finalY = (float) (viewWidth / 2 + trackRadius * Math.sin(Math.PI / 2));
            float startY = b.getY();
            // Duration in ms is distance over biuSpeed: a front ball at 1062 with finalY 936 gives
            // (1062 - 936) / 5, truncated to 25.
            int during = (int) ((startY - finalY) / biuSpeed);
            restBalls.remove(length - 1);

            ValueAnimator animator = ValueAnimator.ofFloat(b.getY(), finalY);
            // Index is the list position the ball held in restBalls, reported to
            // pointBiuFinishedListener on landing.
            BallAnimation animation = new BallAnimation(length - 1, animator);
            animator.setDuration(during);
            animator.setRepeatCount(0);
            b.setAnimation(animation);
            flyingBalls.add(b);
            animator.addUpdateListener(updatedAnimator -> onFlyingBallAnimated(b, animator, updatedAnimator));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // While running, a cancel frees the next tap; pause cancels with running false
                    // so busy stays set.
                    if (running) busy = false;
                }

                @Override
                public void onAnimationEnd(Animator endedAnimator) {
                    // Pausing cancels and so also reaches this listener; running guards the move
                    // into stuckBalls.
                    if (running) {
                        b.setAnimation(null);
                        if (pointBiuFinishedListener != null) {
                            pointBiuFinishedListener.onPointBiuFinished(animation.getIndex());
                        }
                        flyingBalls.remove(b);
                        stuckBalls.add(b);
                        // The last ball has landed: success is reported, and running stops, only
                        // when a listener is set.
                        if (restBalls.size() == 0 && flyingBalls.size() == 0) {
                            if (gameFinishedListener != null) {
                                running = false;
                                gameFinishedListener.onSuccess();
                            }
                        }
                        busy = false;
                    }
                }
            });
            try {
                animator.setCurrentPlayTime(b.getAnimation().getStartTime());
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on each frame of a shot: moves the ball, then tests it against init and stuck balls. On
     * a hit it stops the shot, ends the game and keeps the ball as currentBall for drawing and for
     * returnCurrentBall.
     */
    private void onFlyingBallAnimated(Ball ball, ValueAnimator animator, ValueAnimator animation) {
        ball.setY((float) animation.getAnimatedValue());
        if (collidesWithStuck(ball)) {
            // On API 21 and up the listeners are removed before cancel, so the end listener does
            // not file this ball as stuck or report success.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
            }
            animator.cancel();
            running = false;
            busy = false;
            ball.setAnimation(null);
            flyingBalls.remove(ball);
            currentBall = ball;

            if (gameFinishedListener != null) {
                gameFinishedListener.onFailure();
            }
        }
    }

    /**
     * Init and stuck positions are those stored by the latest draw, so the test runs against where
     * the ring was last drawn.
     */
    private boolean collidesWithStuck(Ball ball) {
        boolean hitsInitBall = OverlapChecker.overlaps(initBalls, ball, pointRadius);
        boolean hitsStuckBall = OverlapChecker.overlaps(stuckBalls, ball, pointRadius);
        return hitsInitBall || hitsStuckBall;
    }

    /**
     * invalidate at the end requests the next frame, so rotation advances once per frame whether
     * or not anything changed; later calls paint over earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawCenter(canvas);
        if (initCount > 0) {
            drawInitBalls(canvas, initCount);
        }
        // Guarded by the configured restCount; an empty list simply draws nothing.
        if (restCount > 0) {
            drawRestBalls(canvas);
        }
        if (stuckBalls.size() > 0) {
            drawStuckBalls(canvas);
        }
        if (flyingBalls.size() > 0) {
            drawFlyingBalls(canvas);
        }
        if (currentBall != null) {
            drawCurrentBall(canvas, currentBall);
        }
        invalidate();
    }

    private void drawStuckBalls(Canvas canvas) {
        // Stuck balls start at angle 90, the landing point, and then turn with the init balls;
        // angles accumulate without wrapping.
        int direction = level % 2 == 0 ? -1 : 1;
        int length = stuckBalls.size();
        for (int i = 0; i < length; i++) {
            Ball b = stuckBalls.get(i);
            if (running) {
                b.setAngle(b.getAngle() + direction * rotateSpeed);
            }
            float x = (float) (viewWidth / 2 + trackRadius * Math.cos(Math.PI * b.getAngle() / 180));
            float y = (float) (viewWidth / 2 + trackRadius * Math.sin(Math.PI * b.getAngle() / 180));
            b.setPosition(x, y, b.getAngle());
            // The line runs from the disc edge (centerRadius) to the ball center.
            canvas.drawLine(
                    (float) (viewWidth / 2 + centerRadius * Math.cos(Math.PI * b.getAngle() / 180)),
                    (float) (viewWidth / 2 + centerRadius * Math.sin(Math.PI * b.getAngle() / 180)),
                    b.getX(),
                    b.getY(),
                    linePaint);
            canvas.drawCircle(x, y, pointRadius, pointPaint);
            canvas.drawText(b.getNumber() + "", b.getX(), b.getY() + pointTextOffset, pointTextPaint);
        }
    }

    private void drawFlyingBalls(Canvas canvas) {
        int size = flyingBalls.size();
        for (int i = 0; i < size; i++) {
            Ball b = flyingBalls.get(i);
            canvas.drawCircle(b.getX(), b.getY(), pointRadius, pointPaint);
            canvas.drawText(b.getNumber() + "", b.getX(), b.getY() + pointTextOffset, pointTextPaint);
        }
    }

    private void drawCenter(Canvas canvas) {
        canvas.drawCircle(viewWidth / 2f, viewWidth / 2f, centerRadius, centerPaint);
        canvas.drawText(level + "", viewWidth / 2f, viewWidth / 2f + centerTextOffset, centerTextPaint);
    }

    /**
     * The collided ball keeps angle 90, so it is drawn at the track bottom with a red ring;
     * running is false after a failure, so it does not turn.
     */
    private void drawCurrentBall(Canvas canvas, Ball b) {
        int direction = level % 2 == 0 ? -1 : 1;
        if (running) {
            b.setAngle(b.getAngle() + direction * rotateSpeed);
        }
        float x = (float) (viewWidth / 2 + trackRadius * Math.cos(Math.PI * b.getAngle() / 180));
        float y = (float) (viewWidth / 2 + trackRadius * Math.sin(Math.PI * b.getAngle() / 180));
        b.setPosition(x, y, b.getAngle());

        canvas.drawCircle(x, y, pointRadius, pointPaint);
        canvas.drawCircle(x, y, pointRadius, ringPaint);
        canvas.drawText(b.getNumber() + "", b.getX(), b.getY() + pointTextOffset, pointTextPaint);
    }

    /**
     * When running, each frame adds direction * rotateSpeed to the stored angle; the line is drawn
     * after setPosition, so it uses the new angle too.
     */
    private void drawInitBalls(Canvas canvas, int length) {
        for (int i = 0; i < length; i++) {
            Ball b = initBalls.get(i);
            float angle = b.getAngle();
            int direction = level % 2 == 0 ? -1 : 1;
            if (running) {
                angle = b.getAngle() + direction * rotateSpeed;
            }
            float x = (float) (viewWidth / 2 + trackRadius * Math.cos(Math.PI * angle / 180));
            float y = (float) (viewWidth / 2 + trackRadius * Math.sin(Math.PI * angle / 180));
            b.setPosition(x, y, angle);
            canvas.drawCircle(b.getX(), b.getY(), pointRadius, pointPaint);
            canvas.drawLine(
                    (float) (viewWidth / 2 + centerRadius * Math.cos(Math.PI * b.getAngle() / 180)),
                    (float) (viewWidth / 2 + centerRadius * Math.sin(Math.PI * b.getAngle() / 180)),
                    b.getX(),
                    b.getY(),
                    linePaint);
            // Labels continue after the queue numbers: with restCount 5, init balls show 6, 7 and
            // onward; the ball's stored number is not used here.
            canvas.drawText(i + restCount + 1 + "", b.getX(), b.getY() + pointTextOffset, pointTextPaint);
        }
    }

    /**
     * Draws from the front (last index) backward and stops after index length-3, so at most three
     * queue balls show: for length 5, indices 4, 3 and 2.
     */
    private void drawRestBalls(Canvas canvas) {
        int length = restBalls.size();
        for (int i = length - 1; i >= 0; i--) {
            Ball b = restBalls.get(i);
            canvas.drawCircle(
                    b.getX(),
                    b.getY(),
                    pointRadius,
                    pointPaint);
            canvas.drawText("" + b.getNumber(), b.getX(), b.getY() + pointTextOffset, pointTextPaint);
            if (i == length - 3) {
                break;
            }
        }
    }

    /**
     * The disc center is (w/2, w/2); the track spans 90% of the width less one ball radius, so a
     * ball's outer edge lies on that 90% circle. ballGap fits three balls below the square: height
     * 1600, width 1000, center 48, point 14 gives (1600 - 1000 - 48 - 84) / 3 = 156. The queue is
     * rebuilt here to a full restCount balls.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        trackDiameter = (float) (viewWidth * 0.9);
        trackRadius = trackDiameter / 2 - pointRadius;
        ballGap = (viewHeight - viewWidth - centerRadius - pointRadius * 6) / 3;
        createRestBalls();
    }

    // 生成底部球
    private void createRestBalls() {
        restBalls.clear();
        for (int i = 0; i < restCount; i++) {
            // Ball i gets slot restCount-1-i from the front, so the last index sits nearest the
            // disc and is shot first; it carries number restCount and angle 90, the landing point
            // on the track.
            Ball b = new Ball(viewWidth / 2f, viewWidth + centerRadius + pointRadius * (2 * (restCount - 1 - i) + 1) + (restCount - 1 - i) * ballGap, 90, i + 1);
            restBalls.add(b);
        }
    }

}
