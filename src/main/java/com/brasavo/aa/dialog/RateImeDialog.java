/*
 * A plain Dialog that inflates the star-rating layout and turns touches and clicks into
 * RateListener callbacks. create() inflates the layout, blocks cancellation and stores the
 * listener. It then wires the views in initViews(), which must run after the content view is set
 * so findViewById can find them. Touches on the star row set rating and redraw the stars through
 * updateStars(). OK reports the current rating, while the cancel button and the later image report
 * onNoThanks and onLater. The dialog never dismisses itself; the listener decides.
 */
package com.brasavo.aa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.brasavo.aa.R;

public class RateImeDialog extends Dialog {

    private LinearLayout titleLayout, starLayout;
    private TextView title1;
    private TextView subtitleText;
    private TextView star1;
    private TextView star2;
    private TextView star3;
    private TextView star4;
    private TextView star5;
    private ImageView laterImage;
    private View rateLayout,okButton,cancelButton;
    /**
     * Last touch x in the star row's coordinates, overwritten on every touch event.
     */
    private float touchX;
    /**
     * Starts at 0, so OK pressed before any touch reports 0; the touch handler only ever sets 1 to
     * 5.
     */
    private int rating = 0;
    private LinearLayout fiveStarResultLayout;
    /**
     * Read at click time, so replacing it later changes which listener gets the callbacks.
     */
    RateListener mListener;

    public RateImeDialog(@NonNull Context context) {
        super(context);
    }

    public RateImeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static RateImeDialog create(Context context, RateListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RateImeDialog dialog = new RateImeDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with a null parent, so these WRAP_CONTENT params decide the
        // content size.
        dialog.setContentView(inflater.inflate(R.layout.rate_dialog_solitaire, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Neither back nor touches outside cancel the dialog; closing happens only through the
        // listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.mListener = listener;
        dialog.initViews();
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Handles only 1 to 5; any other value just hides title1. Case 5 also hides titleLayout and
     * shows fiveStarResultLayout, and a later lower rating reverses both. title1 is never shown
     * again.
     */
    private void updateStars(int stars) {
        title1.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        fiveStarResultLayout.setVisibility(View.GONE);

        switch (stars) {
            case 1: {
                star1.setBackgroundResource(R.drawable.rate_star_press);
                star2.setBackgroundResource(R.drawable.rate_star);
                star3.setBackgroundResource(R.drawable.rate_star);
                star4.setBackgroundResource(R.drawable.rate_star);
                star5.setBackgroundResource(R.drawable.rate_star);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_1_stars_txt));
            }
            break;
            case 2: {
                star1.setBackgroundResource(R.drawable.rate_star_press);
                star2.setBackgroundResource(R.drawable.rate_star_press);
                star3.setBackgroundResource(R.drawable.rate_star);
                star4.setBackgroundResource(R.drawable.rate_star);
                star5.setBackgroundResource(R.drawable.rate_star);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_2_stars_txt));
            }
            break;
            case 3: {
                star1.setBackgroundResource(R.drawable.rate_star_press);
                star2.setBackgroundResource(R.drawable.rate_star_press);
                star3.setBackgroundResource(R.drawable.rate_star_press);
                star4.setBackgroundResource(R.drawable.rate_star);
                star5.setBackgroundResource(R.drawable.rate_star);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_3_stars_txt));
            }
            break;
            case 4: {
                star1.setBackgroundResource(R.drawable.rate_star_press);
                star2.setBackgroundResource(R.drawable.rate_star_press);
                star3.setBackgroundResource(R.drawable.rate_star_press);
                star4.setBackgroundResource(R.drawable.rate_star_press);
                star5.setBackgroundResource(R.drawable.rate_star);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_4_stars_txt));
            }
            break;
            case 5: {
                star1.setBackgroundResource(R.drawable.rate_star_press);
                star2.setBackgroundResource(R.drawable.rate_star_press);
                star3.setBackgroundResource(R.drawable.rate_star_press);
                star4.setBackgroundResource(R.drawable.rate_star_press);
                star5.setBackgroundResource(R.drawable.rate_star_press);
                titleLayout.setVisibility(View.GONE);
                fiveStarResultLayout.setVisibility(View.VISIBLE);
                subtitleText.setText(getContext().getResources().getText(R.string.rate_dialog_5_stars_txt));
            }
            break;
        }

    }

    public void initViews() {
        this.titleLayout = this.findViewById(R.id.rate_dialog_title_layout);
        this.starLayout = this.findViewById(R.id.rate_dialog_star_layout_solitaire);

        this.title1 = this.findViewById(R.id.rate_dialog_title1);
        this.subtitleText = this.findViewById(R.id.rate_dialog_title2);

        this.star1 = findViewById(R.id.rate_dialog_star_1);
        this.star2 = findViewById(R.id.rate_dialog_star_2);
        this.star3 = findViewById(R.id.rate_dialog_star_3);
        this.star4 = findViewById(R.id.rate_dialog_star_4);
        this.star5 = findViewById(R.id.rate_dialog_star_5);
        this.laterImage = findViewById(R.id.rate_dialog_later);
        this.rateLayout = findViewById(R.id.ly_rate_dialog_rate);
        this.fiveStarResultLayout = this.findViewById(R.id.ly_five_star_result);
        this.okButton = findViewById(R.id.ok_dialog_rate);
        this.cancelButton = findViewById(R.id.cancle_dialog_rate);
        // title1 shows text_kuhu formatted with the rate toast string until the first touch on the
        // stars hides it.
        title1.setText(getContext().getString(R.string.text_kuhu,getContext().getString(R.string.rate_dialog_rate_toast)));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the button itself is not VISIBLE.
                if (v.getVisibility() != View.VISIBLE) return;
                if (mListener != null) {
                    mListener.onRate(rating);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops a second tap from firing onNoThanks again before the
                // dialog goes away.
                v.setEnabled(false);
                if (mListener != null) {
                    mListener.onNoThanks();
                }
            }
        });

        laterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard against repeated taps, here for onLater.
                v.setEnabled(false);
                if (mListener != null) {
                    mListener.onLater();
                }
            }
        });

        starLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The touch x is compared with the left edges of stars 2 to 5; for example, with
                // star2 at 100 and star3 at 200, a touch at 150 gives rating 2, and anything at or
                // past star5's x gives 5.
                touchX = event.getX();
                float s2x = star2.getX();
                float s3x = star3.getX();
                float s4x = star4.getX();
                float s5x = star5.getX();
                if (touchX < s2x) {
                    updateStars(1);
                    rating = 1;
                } else if (touchX < s3x) {
                    updateStars(2);
                    rating = 2;
                } else if (touchX < s4x) {
                    updateStars(3);
                    rating = 3;
                } else if (touchX < s5x) {
                    updateStars(4);
                    rating = 4;
                } else {
                    updateStars(5);
                    rating = 5;
                }
                // The rate area appears on the first touch and is never hidden again by this
                // class.
                rateLayout.setVisibility(View.VISIBLE);
                // Consuming the event keeps MOVE and UP events coming to the row, so dragging
                // across the stars keeps updating the rating.
                return true;
            }
        });

    }

    /**
     * onRate receives 0 to 5, and 0 only when OK is pressed before the star row was touched.
     */
    public interface RateListener {
        void onRate(int rating);
        void onLater();
        void onNoThanks();
    }
}
