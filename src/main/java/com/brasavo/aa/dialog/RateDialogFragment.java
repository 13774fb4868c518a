/*
 * Shows RateImeDialog and acts on its callbacks. It records that the user rated, logs analytics,
 * and then opens the store page, sends a feedback email or just closes. The caller passes a
 * DismissListener through showRateDialog; exit paths call it and then null it, and onDestroyView
 * calls it for exits that did not. The dialog cannot be cancelled, so the back key goes through
 * onDialogKey rather than the normal cancel path.
 */
package com.brasavo.aa.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.brasavo.aa.R;
import com.brasavo.app.util.AnalyticsTracker;
import com.brasavo.app.util.AppUtils;

import app.prefs.PrefsStore;

public class RateDialogFragment extends BaseDialogFragment {
    public static final String MARKET_URL = "market://details?id=com.brasavo.aa";
    public static final String FEEDBACK_EMAIL = "feedback@mail.example";

    /**
     * Acts only on the back key's release, so one press fires once; returns true to consume it and
     * false for every other key so the dialog handles those normally.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.listener != null) {
                this.listener.onDismiss();
                // Nulling it stops onDestroyView from calling it a second time.
                this.listener = null;
            }
            dismissAllowingStateLoss();
            onCancel(dialog);
            return true;
        } else {
            return false;
        }
    }

    private void onDialogCancel(DialogInterface dialog) {
        dismissAllowingStateLoss();
    }

    /**
     * Shown with an empty tag; any exception from creating or showing is printed and nothing is
     * shown.
     */
    public static void showRateDialog(FragmentManager manager, DismissListener listener) {
        try {
            RateDialogFragment fragment = new RateDialogFragment();
            fragment.listener = listener;
            fragment.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Builds an ACTION_SEND intent typed message/rfc822 with FEEDBACK_EMAIL as the recipient and
     * an empty body, and lets the user pick the app through a chooser; any failure is only
     * printed.
     */
    public void sendFeedbackEmail() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[] { FEEDBACK_EMAIL });
            i.putExtra(Intent.EXTRA_SUBJECT, "#Solitaire Feedback#");
            i.putExtra(Intent.EXTRA_TEXT, "");
            i.setType("message/rfc822");
            getContext().startActivity(Intent.createChooser(i, "Choose an Email client :"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = RateImeDialog.create(getContext(), new RateImeDialog.RateListener() {
            @Override
            public void onRate(int rating) {
                // Runs before the rating is checked, so a rating of 0 is also recorded as rated.
                PrefsStore.markRated();
                AnalyticsTracker.logEvent("\u8bc4\u4ef7dialog", "\u8bc4\u5206", String.valueOf(rating));
                // 0 means OK was pressed with no star chosen: a toast is shown, and the dialog and
                // listener stay as they are.
                if (rating == 0) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.rate_dialog_rate_toast), Toast.LENGTH_SHORT).show();
                } else if (rating == 5) {
                    // The listener is not called on this path before dismissal.
                    AppUtils.openUrl(getContext(), MARKET_URL);
                    AnalyticsTracker.logEvent("\u8bc4\u4ef7dialog", "\u8bc4\u4ef7\u53bb\u5411", "\u53bbgoogleplay\u8bc4\u4ef7");
                    dismissAllowingStateLoss();
                } else {
                    // Ratings 1 to 4 go to email feedback instead of the store page.
                    AnalyticsTracker.logEvent("\u8bc4\u4ef7dialog", "\u8bc4\u4ef7\u53bb\u5411", "\u5e94\u7528\u5185\u53cd\u9988");
                    AnalyticsTracker.logEvent("\u8bc4\u5206\u5e94\u7528\u5185\u53cd\u9988");
                    sendFeedbackEmail();
                    if (listener != null) {
                        listener.onDismiss();
                        listener = null;
                    }
                    dismissAllowingStateLoss();
                }

            }

            @Override
            public void onLater() {
                AnalyticsTracker.logEvent("\u8bc4\u4ef7dialog", "\u70b9\u51fb\u6309\u94ae", "LATER");
                if (listener != null) {
                    listener.onDismiss();
                    listener = null;
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onNoThanks() {
                AnalyticsTracker.logEvent("\u8bc4\u4ef7dialog", "\u70b9\u51fb\u6309\u94ae", "NO THANKS");
                if (listener != null) {
                    listener.onDismiss();
                    listener = null;
                }
                dismissAllowingStateLoss();
            }
        });
        // The back key still reaches this listener although the dialog cannot be cancelled, so
        // onDialogKey does the dismissal itself.
        dialog.setOnKeyListener((keyDialog, keyCode, event) -> onDialogKey(keyDialog, keyCode, event));
        dialog.setOnCancelListener(cancelDialog -> onDialogCancel(cancelDialog));
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers exits that left the listener set, such as the five-star path. It is not cleared
        // here. A configuration change recreates the dialog, so it is not a dismissal.
        if (listener != null && !requireActivity().isChangingConfigurations()) {
            listener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The fragment is made non-cancelable too, matching the dialog set up in
            // onCreateDialog.
            setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
