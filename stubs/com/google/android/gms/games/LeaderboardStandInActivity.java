// Stand-in for Google Play Games (play-services-games, not served here): the leaderboard screen. With extra
// "leaderboard_id" it shows that id and the best score (extra "best_score", long); without it, every leaderboard of
// the signed-in account with its best score.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.Map;

public class LeaderboardStandInActivity extends Activity {
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
    public static final String EXTRA_BEST_SCORE = "best_score";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String id = intent.getStringExtra(EXTRA_LEADERBOARD_ID);
        StringBuilder text = new StringBuilder();
        if (id != null) {
            text.append("Leaderboard: ").append(id).append('\n');
            if (intent.hasExtra(EXTRA_BEST_SCORE)) {
                text.append("Best score: ").append(intent.getLongExtra(EXTRA_BEST_SCORE, 0));
            } else {
                text.append("No score yet");
            }
        } else {
            text.append("All leaderboards");
            Map<String, Long> scores = LeaderboardsClient.bestScores(this, GoogleSignIn.getLastSignedInAccount(this));
            if (scores.isEmpty()) {
                text.append("\nNo score yet");
            }
            for (Map.Entry<String, Long> entry : scores.entrySet()) {
                text.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
