// Stand-in for Google Mobile Ads' entry point (short name g).
package com.google.android.gms.ads;

import android.content.Context;

public final class g {

    private g() {
    }

    /** Initializes the ads: the stand-in ad network needs no set-up. */
    public static void a(Context context) {
    }

    /** A rewarded video ad for the context. */
    public static com.google.android.gms.ads.reward.b b(Context context) {
        return new com.google.android.gms.ads.reward.b(context);
    }
}
