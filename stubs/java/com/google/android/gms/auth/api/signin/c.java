// Stand-in for Google Play services' GoogleSignInClient (short name signin.c).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.b.e;
import com.google.android.gms.common.Network;

public class c {

    /** The action of the sign-in screen's intent. */
    public static final String SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    private final Activity activity;

    c(Activity activity) {
        this.activity = activity;
    }

    /** The intent of the sign-in screen. */
    public Intent a() {
        // The intent carries only its action, none of the sign-in options the real client adds.
        return new Intent(SIGN_IN);
    }

    /**
     * Signs in with the account last signed in on this device; with none it fails with status 4 (sign-in
     * required), and with no network with status 7 (network error).
     */
    public e<GoogleSignInAccount> b() {
        if (!Network.isConnected(activity)) {
            return new e<>(null, new com.google.android.gms.common.api.b(7));
        }
        GoogleSignInAccount account = com.google.android.gms.auth.api.signin.a.a(activity);
        return account != null ? new e<>(account, null) : new e<>(null, new com.google.android.gms.common.api.b(4));
    }
}
