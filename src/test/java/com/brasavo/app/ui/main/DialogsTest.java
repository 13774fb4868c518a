/*
 * Drives the rate and promote dialogs of MainActivity under Robolectric. Each test builds the
 * activity, finds buttons by their visible text, clicks or touches them, then drains the main
 * looper so posted work has run before anything is asserted. The rate dialog is checked for star
 * selection, the store path, the mail path, the toast on OK without a rating, and three ways of
 * closing. The promote dialog is checked for its video size and its two buttons. Outgoing intents
 * come from Robolectric's started-activity queue, which tests empty before the action under test
 * so only that action's intent is read.
 */
package com.brasavo.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brasavo.aa.R;
import com.brasavo.aa.dialog.RateDialogFragment;
import com.brasavo.aa.dialog.RateImeDialog;
import com.brasavo.app.databinding.DialogPromoteBinding;
import com.brasavo.app.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume and makes the activity visible; idling afterwards
        // runs whatever those steps posted, so the screen is laid out before tests search it by
        // text.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // The main looper holds posted runnables until idled, so every helper that clicks calls
        // this before asserting on dialogs or fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, or null;
     * contentEquals compares against a CharSequence, so styled text matches too.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first attached fragment of that type, or null; tests use null to prove a
        // dialog fragment was removed, not only hidden.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private void click(String text, boolean parent) {
        View v = byText(activity.getWindow().getDecorView(), text);
        ((View) (parent ? v.getParent() : v)).performClick();
        idle();
    }

    private Dialog openRate() {
        click("RATE", false);
        RateDialogFragment f = fragment(RateDialogFragment.class);
        assertNotNull("RATE opens the rate dialog", f);
        assertTrue(f.getDialog() instanceof RateImeDialog);
        assertTrue(f.getDialog().isShowing());
        return f.getDialog();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void drainStarted() {
        // Each getNextStartedActivity call pops one intent, so looping until null empties the
        // queue.
        while (nextStarted() != null) { }
    }

    /** Touches the star row at starX(stars)+offset: x relative to the stars' own getX(). */
    private static void touchStar(Dialog d, int star, float offset) {
        // The event goes to the row, not to a star view; x is the chosen star's own getX plus
        // offset, so star 5 at x 200 with offset 1 is touched at 201. Only ACTION_DOWN is sent, at
        // y 10.
        View row = d.findViewById(R.id.rate_dialog_star_layout_solitaire);
        float x = d.findViewById(new int[] {R.id.rate_dialog_star_1, R.id.rate_dialog_star_2, R.id.rate_dialog_star_3,
                R.id.rate_dialog_star_4, R.id.rate_dialog_star_5}[star - 1]).getX() + offset;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
    }

    private void assertRateClosed(Dialog d) {
        assertFalse(d.isShowing());
        // Closed means both the dialog hidden and the fragment gone from the fragment manager.
        assertNull(fragment(RateDialogFragment.class));
    }

    @Test
    public void fiveStarsOpensStoreAndCloses() {
        Dialog d = openRate();
        // getX reads 0 before layout, so this guards that touchStar aims at real positions.
        assertTrue("stars are laid out", d.findViewById(R.id.rate_dialog_star_5).getX() > 0);
        // The OK panel stays GONE until a star is touched.
        assertEquals(View.GONE, d.findViewById(R.id.ly_rate_dialog_rate).getVisibility());
        touchStar(d, 5, 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ly_rate_dialog_rate).getVisibility());
        drainStarted();
        d.findViewById(R.id.ok_dialog_rate).performClick();
        idle();
        Intent i = nextStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // Five stars end on ACTION_VIEW of MARKET_URL and set KEY_RATE_ME to true in the
        // "com.brasavo.aa" preferences.
        assertEquals(RateDialogFragment.MARKET_URL, i.getDataString());
        assertRateClosed(d);
        assertTrue(activity.getSharedPreferences("com.brasavo.aa", Context.MODE_PRIVATE).getBoolean("KEY_RATE_ME", false));
    }

    @Test
    public void lowRatingOpensMailChooserAndCloses() {
        Dialog d = openRate();
        touchStar(d, 1, 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ly_rate_dialog_rate).getVisibility());
        drainStarted();
        d.findViewById(R.id.ok_dialog_rate).performClick();
        idle();
        // One star takes the mail path instead: a chooser wrapping ACTION_SEND whose first
        // EXTRA_EMAIL recipient is FEEDBACK_EMAIL.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(RateDialogFragment.FEEDBACK_EMAIL, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertRateClosed(d);
    }

    @Test
    public void okWithoutStarToastsAndStaysOpen() {
        Dialog d = openRate();
        drainStarted();
        d.findViewById(R.id.ok_dialog_rate).performClick();
        idle();
        // With no star chosen, OK only shows the rate toast: the dialog and fragment stay and
        // nothing is started.
        assertEquals(activity.getString(R.string.rate_dialog_rate_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertNotNull(fragment(RateDialogFragment.class));
        assertNull(nextStarted());
    }

    @Test
    public void laterNoThanksAndBackCloseAndNotifyOnce() {
        // The first close uses a dialog opened by RATE; the loop then opens it through
        // showRateDialog with a counting listener for each way, where 0 stands for the back key.
        assertRateClosedBy(openRate(), R.id.rate_dialog_later);
        for (int way : new int[] {R.id.rate_dialog_later, R.id.cancle_dialog_rate, 0}) {
            AtomicInteger calls = new AtomicInteger();
            RateDialogFragment.showRateDialog(activity.getSupportFragmentManager(), calls::incrementAndGet);
            idle();
            Dialog d = fragment(RateDialogFragment.class).getDialog();
            assertRateClosedBy(d, way);
            // assertRateClosedBy closes twice, so a count of exactly 1 shows a second close
            // neither notifies again nor fails.
            assertEquals("way " + way, 1, calls.get());
        }
    }

    private void assertRateClosedBy(Dialog d, int id) {
        if (id == 0) {
            // Dialog handles back on the key-up that follows a tracked key-down, so both events
            // are sent.
            d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            d.findViewById(id).performClick();
            d.findViewById(id).performClick();
        }
        idle();
        assertRateClosed(d);
    }

    @Test
    public void promoteDialogSizesVideoAndItsButtonsWork() {
        click("MORE GAMES", true);
        PromoteDialogFragment f = fragment(PromoteDialogFragment.class);
        assertTrue(f.getDialog().isShowing());
        DialogPromoteBinding b = DataBindingUtil.getBinding(f.getView());
        // Expected width is the screen width less 40 dp, and height keeps the 1080:607 ratio in
        // integer math: w 320 gives 345600 / 607 = 569.
        int w = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(activity, 40);
        assertEquals(w, b.videoView.getLayoutParams().width);
        assertEquals(w * 1080 / 607, b.videoView.getLayoutParams().height);
        drainStarted();
        b.promoteButton.performClick();
        idle();
        // The promote button opens the promoted game's store page and dismisses the dialog.
        assertEquals("market://details?id=com.aofun.game.solitairetripeaks&referrer=utm_source%3Dpin_circle",
                nextStarted().getDataString());
        assertNull(fragment(PromoteDialogFragment.class));

        click("MORE GAMES", true);
        f = fragment(PromoteDialogFragment.class);
        ViewGroup root = (ViewGroup) f.getView();
        root.getChildAt(root.getChildCount() - 1).performClick(); // binding_2 overlay over btn_close
        idle();
        assertNull(fragment(PromoteDialogFragment.class));
        // After dismissal getDialog may be null, hence the null check before isShowing.
        assertFalse(f.getDialog() != null && f.getDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void promotedGameInstalledOpensNoDialog() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.aofun.game.solitairetripeaks";
        // With the promoted package installed in the shadow package manager, MORE GAMES opens no
        // dialog.
        shadowOf(activity.getPackageManager()).installPackage(info);
        click("MORE GAMES", true);
        assertNull(fragment(PromoteDialogFragment.class));
    }
}
