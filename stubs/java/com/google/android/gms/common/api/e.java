// Stand-in for Google Play services' GoogleApi (short name api.e), which the games internals extend.
package com.google.android.gms.common.api;

import android.app.Activity;

public class e<O> {

    /**
     * Keeps none of its arguments, unlike GoogleApi.
     */
    protected e(Activity activity, com.google.android.gms.common.api.a api, O options, a settings) {
    }

    /** The settings of a GoogleApi; a is the default. */
    public static final class a {

        public static final a a = new a();

        private a() {
        }
    }
}
