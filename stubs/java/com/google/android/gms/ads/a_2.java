// Stand-in for Google Mobile Ads' ad listener (short name a_2): each event does nothing unless overridden.
package com.google.android.gms.ads;

public class a_2 {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with the error code (2: no network). */
    public void a(int errorCode) {
    }

    /** The ad opened. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The player left the application from the ad. */
    public void d() {
    }
}
