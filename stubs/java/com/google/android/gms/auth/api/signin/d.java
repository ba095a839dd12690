// Stand-in for Google Play services' GoogleSignInResult (short name signin.d).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class d {

    private final GoogleSignInAccount account;
    private final Status status;

    public d(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /** Whether the sign-in succeeded. */
    public boolean c() {
        // Success here means an account is present, where the real result checks its status.
        return account != null;
    }

    public GoogleSignInAccount a() {
        return account;
    }

    public Status b() {
        return status;
    }
}
