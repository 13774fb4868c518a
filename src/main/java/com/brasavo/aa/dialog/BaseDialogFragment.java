/*
 * Styles a dialog fragment's window with a transparent background, fullscreen and
 * translucent-navigation flags, no title, and a custom window animation. Subclasses get a public
 * DismissListener field that callers set to learn when the dialog goes away. They also get helpers
 * that hide or show the fragment's root view.
 */
package com.brasavo.aa.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.brasavo.aa.R;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    /**
     * INVISIBLE keeps the view's layout space, so showContent restores it without re-layout; both
     * do nothing before the view exists.
     */
    public void hideContent() {
        if (getView() != null) {
            getView().setVisibility(View.INVISIBLE);
        }
    }

    public void showContent() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Public and set by callers or subclasses; nothing in this class calls it.
     */
    public DismissListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception here, such as a null dialog or window, is printed and the rest of the
        // styling is skipped.
        try {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            onDialogReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDialogReady() {
    }

    /**
     * Applies R.style.settingDialogAnim as the window animation; failures are only printed, so the
     * dialog still shows without it.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        try {
            super.setupDialog(dialog, style);
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.settingDialogAnim;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
