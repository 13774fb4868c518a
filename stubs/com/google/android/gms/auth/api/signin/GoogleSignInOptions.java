// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not used here): sign-in options. Only the games preset is used.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    /** The options Play Games sign-in asks for. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
