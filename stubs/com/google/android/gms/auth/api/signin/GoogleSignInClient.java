// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not used here): silent sign-in answers the account
// recorded by SignInStandInActivity, or fails with SIGN_IN_REQUIRED; the sign-in intent opens that activity.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Activity activity) {
        Context app = activity.getApplicationContext();
        this.context = app != null ? app : activity;
    }

    /** Succeeds with the signed-in account, or fails with ApiException SIGN_IN_REQUIRED (4). */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    /** Opens SignInStandInActivity; it finishes with RESULT_OK once an account is recorded. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInStandInActivity.class);
    }
}
