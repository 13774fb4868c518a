// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not used here): the signed-in account lives in the
// app's SharedPreferences file "signin_standin", written by SignInStandInActivity; nobody is signed in before that.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {
    private static final String PREFS = "signin_standin";
    private static final String KEY_ID = "account_id";
    private static final String KEY_NAME = "display_name";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account recorded by the sign-in screen, or null while nobody has signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString(KEY_NAME, id));
    }

    static void saveAccount(Context context, GoogleSignInAccount account) {
        prefs(context).edit()
                .putString(KEY_ID, account.getId())
                .putString(KEY_NAME, account.getDisplayName())
                .commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
