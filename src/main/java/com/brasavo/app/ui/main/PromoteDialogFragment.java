/*
 * Shows a dialog that promotes another game with a video and a button leading to its store page.
 * show skips users who already have that game installed, then shows a fragment that cannot be
 * cancelled. onViewCreated wires the two actions and sizes the video, while onStart and onStop
 * start and stop playback. setupDialog turns the window into a transparent, centered, wrap-content
 * frame, and a private preference file keeps a count of showings.
 */
package com.brasavo.app.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brasavo.aa.App;
import com.brasavo.aa.R;
import com.brasavo.app.databinding.DialogPromoteBinding;
import com.brasavo.app.util.AnalyticsTracker;
import com.brasavo.app.util.AppUtils;
import com.brasavo.aa.view.ScalableTextureView;

public class PromoteDialogFragment extends DialogFragment {
    /**
     * Package checked in show and used as the store page id.
     */
    private static final String GAME_PACKAGE = "com.aofun.game.solitairetripeaks";
    /**
     * Becomes the utm_source value of the store link's referrer.
     */
    private static final String REFERRER_SOURCE = "pin_circle";
    private DialogPromoteBinding binding;
    /**
     * Told when the user takes the store action; dropped in onDestroy.
     */
    private OnRateListener listener;

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("promote_dialog", Context.MODE_PRIVATE);
    }

    private static int getShowTimes(Context context) {
        return getPrefs(context).getInt("show_time", 0);
    }

    /**
     * Reads the current count, which is 0 when none is stored yet, and writes count plus one with
     * apply, which saves in the background.
     */
    private static void incrementShowTimes(Context context) {
        getEditor(context).putInt("show_time", getShowTimes(context) + 1).apply();
    }

    public static void show(FragmentManager fragmentManager) {
        try {
            // Users who already have the promoted game never see the dialog.
            if (AppUtils.isAppInstalled(App.getInstance(), GAME_PACKAGE)) {
                return;
            }
            PromoteDialogFragment fragment = new PromoteDialogFragment();
            // Not cancelable, so back presses and outside touches leave it open. Only the rate and
            // close actions dismiss it: onPromoteClick and onOverlayClick.
            fragment.setCancelable(false);
            // Any exception from the install check or from show, such as showing after the host
            // saved its state, is printed and swallowed.
            fragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in binding so the later callbacks can reach videoView and setListener.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_promote, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The source is set on each start and playback stops again in onStop, so the video
            // plays only while the dialog is visible.
            binding.videoView.setRawData(R.raw.promote);
            binding.videoView.startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            binding.videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsTracker.logEvent("显示");
        binding.setListener(new ActionListener() {
            @Override
            public void onPromoteClick() {
                AnalyticsTracker.logEvent("推广相关", "Dialog", "跳转");
                // dismissAllowingStateLoss avoids the exception a plain dismiss raises after the
                // host has saved its state.
                dismissAllowingStateLoss();
                String link = "market://details?id="
                        + GAME_PACKAGE
                        + "&referrer=utm_source%3D" + REFERRER_SOURCE;
                AppUtils.openUrl(getContext(), link);
                // Notified only after the store link has been opened.
                if (listener != null) {
                    listener.onRated();
                }
            }

            @Override
            public void onOverlayClick() {
                AnalyticsTracker.logEvent("推广相关", "Dialog", "关闭");
                dismissAllowingStateLoss();
            }
        });
        // The video content is 607 wide by 1080 high, and the layout below keeps that ratio.
        binding.videoView.setContentWidth(607);
        binding.videoView.setContentHeight(1080);
        binding.videoView.setScaleType(ScalableTextureView.ScaleType.TOP);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.videoView.getLayoutParams();
        // Width is the screen width less 40 dp, and multiplying before dividing keeps integer
        // precision. With a 1080 px screen and 40 dp as 110 px, width is 970 and height is 970 *
        // 1080 / 607 = 1725.
        layoutParams.width = AppUtils.getScreenWidth(getContext()) - AppUtils.dp2px(getContext(), 40.0F);
        layoutParams.height = layoutParams.width * 1080 / 607;
        binding.videoView.setLayoutParams(layoutParams);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            // The title feature has to be requested before the dialog sets its content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background and zero decor padding leave only the inflated layout
                // visible, sized to wrap content and centered.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to binding.setListener; both implementations in onViewCreated dismiss the dialog.
     */
    public interface ActionListener {
        void onPromoteClick();

        void onOverlayClick();
    }

    /**
     * Callback for the store action, run after the store link is opened.
     */
    public interface OnRateListener {
        void onRated();
    }
}
