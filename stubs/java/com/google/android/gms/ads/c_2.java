// Stand-in for Google Mobile Ads' ad size (short name c_2).
package com.google.android.gms.ads;

public final class c_2 {

    /** A banner as wide as the screen and 50 dp high. */
    public static final c_2 g = new c_2(50);

    final int heightDp;

    private c_2(int heightDp) {
        this.heightDp = heightDp;
    }
}
