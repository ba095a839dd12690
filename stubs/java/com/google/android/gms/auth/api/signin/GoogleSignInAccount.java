// Stand-in for Google Play services' GoogleSignInAccount: the signed-in player's account, by its name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    /**
     * Only a name is kept; the SDK's account also carries an id, an email and a token.
     */
    final String name;

    public GoogleSignInAccount(String name) {
        this.name = name;
    }
}
