// Stand-in for Google Mobile Ads' banner view (short name d_2): a real View that the stand-in ad network
// loads on the main looper, with no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.Network;

public class d_2 extends View {

    private a_2 listener = new a_2();
    private boolean loading;

    public d_2(Context context) {
        super(context);
    }

    public void setAdSize(c_2 size) {
        setMinimumHeight(Math.round(size.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Whether a load is under way. */
    public boolean a() {
        return loading;
    }

    /** Loads a banner and says so to the listener; with no network the load fails. */
    public void a(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (Network.isConnected(getContext())) {
                listener.a();
            } else {
                listener.a(2);
            }
        });
    }
}
