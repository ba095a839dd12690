// Stand-in for Google Play services' leaderboard score buffer (short name c.b), over a DataHolder.
package com.google.android.gms.games.c;

import com.google.android.gms.common.data.DataHolder;

public class b {

    private final DataHolder holder;

    public b(DataHolder holder) {
        this.holder = holder;
    }
}
