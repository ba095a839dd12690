// Stand-in for Google Mobile Ads' InterstitialAd: the stand-in ad network answers loads on the main looper,
// and a shown ad is closed by the player at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.Network;

public class InterstitialAd {

    private final Context context;
    private a_2 listener = new a_2();
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether a load is under way. */
    public boolean b() {
        return loading;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Loads an ad; with no network the load fails. */
    public void a(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            // Success rests only on the connection check, and the request is never read; a real ad
            // network can also fail with no fill.
            loaded = Network.isConnected(context);
            if (loaded) {
                listener.a();
            } else {
                listener.a(2);
            }
        });
    }

    /** Shows the loaded ad: it opens, and closes when the player closes it at once. */
    public void c() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.b();
            listener.c();
        });
    }
}
