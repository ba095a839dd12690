// Stand-in for Google Mobile Ads' rewarded video listener (short name reward.c).
package com.google.android.gms.ads.reward;

public interface c {

    /** The video loaded. */
    void a();

    /** The video failed to load, with the error code (2: no network). */
    void a(int errorCode);

    /** The player watched the video to its end and earned the reward. */
    void a(a reward);

    /** The video opened. */
    void b();

    /** The video started playing. */
    void c();

    /** The video closed. */
    void d();

    /** The player left the application from the video. */
    void e();

    /** The video played to its end. */
    void f();
}
