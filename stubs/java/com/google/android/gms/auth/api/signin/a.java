// Stand-in for Google Play services' GoogleSignIn (short name signin.a): the account last signed in is kept
// on the device, in the app's own storage.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public final class a {

    private a() {
    }

    /** A sign-in client for the activity. */
    public static c a(Activity activity, GoogleSignInOptions options) {
        return new c(activity);
    }

    /** The account last signed in on this device, or null. */
    public static GoogleSignInAccount a(Context context) {
        String name = storage(context).getString("account", null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    /** Keeps the account that the sign-in screen signed in. */
    public static void signedIn(GoogleSignInAccount account) {
        storage(ActivityThread.currentApplication()).edit().putString("account", account.name).apply();
    }

    private static SharedPreferences storage(Context context) {
        return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }
}
