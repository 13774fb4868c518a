// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not used here): the sign-in screen. Pressing
// "Sign in" records a new account and finishes with RESULT_OK; leaving any other way (back) gives RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

public class SignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        TextView title = new TextView(this);
        title.setText("Sign in (stand-in)");
        layout.addView(title);

        Button button = new Button(this);
        button.setText("Sign in");
        button.setOnClickListener(v -> {
            GoogleSignIn.saveAccount(this, new GoogleSignInAccount(UUID.randomUUID().toString(), "Player"));
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(button);

        setContentView(layout);
    }
}
