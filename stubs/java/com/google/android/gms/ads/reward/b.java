// Stand-in for Google Mobile Ads' rewarded video ad (short name reward.b): the stand-in ad network answers
// loads on the main looper; a shown video plays to its end and rewards the player, unless a test has the
// player close it first.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.Network;

public class b {

    /**
     * Static, so one setting covers every video of every instance until it is set again; the SDK
     * class has no such switch.
     */
    private static boolean playerClosesEarly;

    private final Context context;
    private c listener;
    private boolean loaded;

    public b(Context context) {
        this.context = context;
    }

    /** For tests: whether the player closes the next videos before they end. */
    public static void setPlayerClosesEarly(boolean closesEarly) {
        playerClosesEarly = closesEarly;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    /** Whether a video is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Loads a video; with no network the load fails. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = Network.isConnected(context);
            if (loaded) {
                listener.a();
            } else {
                listener.a(2);
            }
        });
    }

    /** Shows the loaded video: opened, started, then completed and rewarded unless the player closes it early, then closed. */
    public void b() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.b();
            listener.c();
            if (!playerClosesEarly) {
                listener.f();
                listener.a(new a());
            }
            listener.d();
        });
    }
}
