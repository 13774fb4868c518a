// Stand-in for Google Play Games (play-services-games, not served here): keeps the best score submitted per account and
// leaderboard id in the app's SharedPreferences file "leaderboard_standin"; its intents open LeaderboardStandInActivity.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.TreeMap;

public class LeaderboardsClient {
    private static final String PREFS = "leaderboard_standin";
    private static final char SEPARATOR = '|';

    private final Context context;
    private final GoogleSignInAccount account;

    LeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        Context app = activity.getApplicationContext();
        this.context = app != null ? app : activity;
        this.account = account;
    }

    /** Keeps the score if it beats the account's best for that leaderboard. Does nothing without an account. */
    public void submitScore(String leaderboardId, long score) {
        if (account == null || leaderboardId == null) {
            return;
        }
        String key = key(account, leaderboardId);
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(key) || score > prefs.getLong(key, 0)) {
            prefs.edit().putLong(key, score).apply();
        }
    }

    /**
     * An intent for LeaderboardStandInActivity with extras "leaderboard_id" and, once a score was submitted,
     * "best_score" (long). Fails with ApiException SIGN_IN_REQUIRED without an account.
     */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        if (account == null) {
            return signInRequired();
        }
        Intent intent = new Intent(context, LeaderboardStandInActivity.class);
        intent.putExtra(LeaderboardStandInActivity.EXTRA_LEADERBOARD_ID, leaderboardId);
        String key = key(account, leaderboardId);
        SharedPreferences prefs = prefs(context);
        if (prefs.contains(key)) {
            intent.putExtra(LeaderboardStandInActivity.EXTRA_BEST_SCORE, prefs.getLong(key, 0));
        }
        return Tasks.forResult(intent);
    }

    /** An intent for LeaderboardStandInActivity without a leaderboard id. Fails with SIGN_IN_REQUIRED without an account. */
    public Task<Intent> getAllLeaderboardsIntent() {
        if (account == null) {
            return signInRequired();
        }
        return Tasks.forResult(new Intent(context, LeaderboardStandInActivity.class));
    }

    /** Best scores of the account, by leaderboard id in id order. */
    static Map<String, Long> bestScores(Context context, GoogleSignInAccount account) {
        Map<String, Long> scores = new TreeMap<>();
        if (account == null) {
            return scores;
        }
        String prefix = account.getId() + SEPARATOR;
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof Long) {
                scores.put(entry.getKey().substring(prefix.length()), (Long) entry.getValue());
            }
        }
        return scores;
    }

    private static String key(GoogleSignInAccount account, String leaderboardId) {
        return account.getId() + SEPARATOR + leaderboardId;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Task<Intent> signInRequired() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
