// Stand-in for Google Play services' Games (short name d_2): hands out the leaderboards and popups clients.
package com.google.android.gms.games;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.WeakHashMap;

public final class d_2 {

    /** The games API. */
    public static final com.google.android.gms.common.api.a d = new com.google.android.gms.common.api.a();

    private static final Map<Activity, Popups> popups = new WeakHashMap<>();

    private d_2() {
    }

    /** The leaderboards client. */
    public static i_2 a(Activity activity, GoogleSignInAccount account) {
        // Ignores the account and activity, where a real client acts for that signed-in account.
        return new i_2();
    }

    /** The activity's popups client. */
    public static Popups b(Activity activity, GoogleSignInAccount account) {
        return popups.computeIfAbsent(activity, key -> new Popups());
    }

    /** The options of the games API. */
    public static final class a {
    }

    /** A call of the games API, run by a client. */
    public abstract static class b {

        protected b(com.google.android.gms.common.api.f apiClient) {
        }

        /** The result of a failed call. */
        public abstract com.google.android.gms.common.api.l a(Status status);

        protected abstract void a(com.google.android.gms.common.api.a.c client);
    }

    /** Keeps the view over which game popups show, and their gravity. */
    public static final class Popups {

        private View view;
        private int gravity;

        public void a(View view) {
            // Only kept here, where Play Games shows its popups over this view.
            this.view = view;
        }

        public void a(int gravity) {
            this.gravity = gravity;
        }
    }
}
