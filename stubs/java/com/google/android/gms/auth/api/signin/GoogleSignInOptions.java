// Stand-in for Google Play services' GoogleSignInOptions: g is the sign-in for games.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions g = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
