package com.brasavo.aa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.brasavo.aa.R;

/**
 *  用来把 {@link AppCompatImageView} 按照特定宽高比显示，高度 = 宽度 / 比例
 */
public class RatioImageView extends AppCompatImageView {

    /** 默认宽高比 */
    private static final float DEFAULT_ASPECT_RATIO = 1.91f;
    private float aspectRatio = DEFAULT_ASPECT_RATIO;

    public RatioImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly width divided by ratio, ignoring the incoming height spec.
        // For example, a width of 300 at ratio 1.5 gives 200.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        (int)((MeasureSpec.getSize(widthMeasureSpec)) / aspectRatio),
                        MeasureSpec.EXACTLY
                )
        );
    }

    public void setAspectRatio(float ratio) {
        // The new height takes effect when the view is measured again, which this requests.
        aspectRatio = ratio;
        requestLayout();
        invalidate();
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // When the attribute is absent the ratio is 1, which gives a square.
        aspectRatio = a.getFloat(R.styleable.RatioImageView_aspectRatio, 1);
        a.recycle();
    }
}
