// Stand-in for Google Play services' Auth (short name a_2): h reads the sign-in screen's answer. The answer
// carries the signed-in account's name in the extra ACCOUNT, or else a message in the extra MESSAGE.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.d;
import com.google.android.gms.common.api.Status;

public final class a_2 {

    public static final String ACCOUNT = "account";
    public static final String MESSAGE = "message";

    /** The sign-in API. */
    public static final a_2 h = new a_2();

    private a_2() {
    }

    /** The result of the answer: the account it carries, or else a failure with its message, or none. */
    public d a(Intent data) {
        String account = data == null ? null : data.getStringExtra(ACCOUNT);
        if (account != null) {
            GoogleSignInAccount signedIn = new GoogleSignInAccount(account);
            com.google.android.gms.auth.api.signin.a.signedIn(signedIn);
            return new d(signedIn, new Status(null));
        }
        return new d(null, new Status(data == null ? null : data.getStringExtra(MESSAGE)));
    }
}
