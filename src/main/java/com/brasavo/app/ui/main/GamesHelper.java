/*
 * Wraps Google Play Games sign-in and leaderboards around one host activity. A leaderboard request
 * goes through showLeaderboard or showAllLeaderboards, and if no account is signed in, the open
 * step is stored in pendingAction. The interactive sign-in screen is then started with RC_SIGN_IN.
 * The host must pass its activity results to handleActivityResult, which runs the stored step once
 * an account exists. A completed silent sign-in submits the stored game level as a score, and
 * after release clears activity, the methods that check it return early or report not signed in.
 */
package com.brasavo.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.prefs.PrefsStore;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.brasavo.app.util.AnalyticsTracker;
import com.brasavo.app.util.AppUtils;

public final class GamesHelper {
    /**
     * Request code for the interactive sign-in screen; handleActivityResult consumes only results
     * carrying this code.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD = 5001;
    private static final int RC_ACHIEVEMENTS = 10001;
    /**
     * Public so the host can recognise the result of the all-leaderboards screen, which
     * handleActivityResult does not consume.
     */
    public static final int RC_ALL_LEADERBOARDS = 9002;

    private Activity activity;
    private GoogleSignInClient signInClient = null;
    /**
     * Step to run once an account is signed in; set by signInWithAction and cleared by
     * runPendingAction after it runs.
     */
    private Runnable pendingAction;
    /**
     * Made visible while the sign-in screen is open and hidden again in handleActivityResult.
     */
    private View progressView;

    public GamesHelper(Activity activity, View progressView) {
        this.activity = activity;
        this.progressView = progressView;
        this.signInClient = GoogleSignIn.getClient(activity,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    /**
     * Uploads only when an activity is held, the score is positive and an account is signed in; a
     * score of 0 or below returns before any analytics event. Exceptions from the leaderboard
     * client are printed, not thrown.
     */
    public void submitScore(String leaderboardID, long score) {
        if (activity == null) {
            return;
        }
        if (score <= 0) {
            return;
        }
        if (isSignedIn()) {
            AnalyticsTracker.logEvent("上传分数");
            try {
                Games.getLeaderboardsClient(activity,
                        GoogleSignIn.getLastSignedInAccount(activity))
                        .submitScore(leaderboardID, score);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AnalyticsTracker.logEvent("上传分数用户没登陆");
        }
    }

    public void submitCurrentScore() {
        // The stored game level is the score, so a level of 0 or below never uploads.
        submitScore("YOUR_LEADERBOARD_ID", PrefsStore.LevelPrefs.getGameLevel());
    }


    /**
     * After this, isSignedIn reports false and the methods that check activity return without
     * doing anything.
     */
    public void release() {
        pendingAction = null;
        activity = null;
        signInClient = null;
    }

    public void onResume() {
    }

    /**
     * Cheapest checks come first: no activity or an account already present returns at once, and a
     * missing Play services install is logged and no sign-in is started. Any exception is printed
     * and swallowed.
     */
    public void signInIfNeeded() {
        try {
            if (activity == null) {
                return;
            }
            if (isSignedIn()) {
                return;
            }
            if (!AppUtils.isPlayServicesAvailable()) {
                AnalyticsTracker.logEvent("未安装游戏服务");
                return;
            }
            if (!isSignedIn()) {
                signIn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSignedIn() {
        if (activity == null) return false;
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode,
                                        Intent intent) {
        // Returning false lets the host handle every other request code, including
        // RC_ALL_LEADERBOARDS.
        if (requestCode != RC_SIGN_IN) return false;
        // A cancelled or failed sign-in leaves no account, so the stored step is not run and stays
        // in pendingAction.
        if (isSignedIn()) {
            runPendingAction();
        }
        // Hidden whatever the outcome, undoing the VISIBLE set in signInWithAction.
        progressView.setVisibility(View.GONE);
        return true;
    }

    public void trySilentSignIn() {
        silentSignIn();
    }

    public void runPendingAction() {
        if (pendingAction != null) {
            // Cleared after running, so a later call finds nothing to repeat.
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * 显示指定 ID 的排行榜
     */
    public void showLeaderboard(String leaderboardId) {
        if (TextUtils.isEmpty(leaderboardId)) return;
        if (activity == null) {
            return;
        }
        // Activity.isDestroyed exists from API 17, so older devices skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }
        // Wrapped as a Runnable so the same step can run now or after sign-in finishes.
        Runnable open = () -> openLeaderboard(leaderboardId);

        if (isSignedIn()) {
            open.run();
        } else {
            signInWithAction(open);
        }
    }

    /**
     * 打开排行榜列表页面
     */
    public void showAllLeaderboards() {
        if (activity == null) {
            return;
        }
        Runnable open = this::openAllLeaderboards;

        if (isSignedIn()) {
            open.run();
        } else {
            signInWithAction(open);
        }
    }

    private void openLeaderboard(String id) {
        // Asynchronous: on success the intent reaches launchLeaderboard, and a failure reaches
        // onLeaderboardError, which does nothing.
        Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .getLeaderboardIntent(id)
                .addOnSuccessListener(this::launchLeaderboard)
                .addOnFailureListener(GamesHelper::onLeaderboardError);
    }

    private void launchLeaderboard(Intent intent) {
        // The task can finish after release, so activity may be null by now.
        if (activity == null) return;
        activity.startActivityForResult(intent, RC_LEADERBOARD);
    }

    private void openAllLeaderboards() {
        Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .getAllLeaderboardsIntent()
                .addOnSuccessListener(this::launchAllLeaderboards)
                .addOnFailureListener(GamesHelper::onAllLeaderboardsError);
    }

    public void silentSignIn() {
        // The activity-bound completion listener is removed when the activity stops, so the score
        // upload follows only while the activity is running.
        signInClient.silentSignIn()
                .addOnCompleteListener(activity, this::onSilentSignInComplete)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    public void signIn() {
        if (!AppUtils.isPlayServicesAvailable()) {
            AnalyticsTracker.logEvent("未安装游戏服务");
            return;
        }
        signInWithAction(null);
    }

    /**
     * A null action just signs in. When an account already exists, silent sign-in triggers the
     * score upload and the action runs at once; otherwise it waits in pendingAction for
     * handleActivityResult.
     */
    public void signInWithAction(Runnable action) {
        try {
            if (activity == null) {
                return;
            }
            pendingAction = action;
            if (isSignedIn()) {
                silentSignIn();
                runPendingAction();
            } else {
                progressView.setVisibility(View.VISIBLE);
                Intent signInIntent = signInClient.getSignInIntent();
                activity.startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on success and failure alike. submitScore skips the upload when nobody is signed in.
     */
    private void onSilentSignInComplete(Task<GoogleSignInAccount> task) {
        submitCurrentScore();
    }

    /**
     * Uses the public RC_ALL_LEADERBOARDS so the host can match this result itself.
     */
    private void launchAllLeaderboards(Intent intent) {
        if (activity == null) return;
        activity.startActivityForResult(intent, RC_ALL_LEADERBOARDS);
    }

    private static void onLeaderboardError(Exception e) {
    }

    private static void onAllLeaderboardsError(Exception e) {
    }
}
