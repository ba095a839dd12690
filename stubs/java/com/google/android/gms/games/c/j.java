// Stand-in for Google Play services' leaderboard results (short name c.j), which the games internals answer.
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.l;

public interface j {

    /** Loaded scores. */
    interface a extends l {

        /** Releases the scores' data. */
        void a();

        com.google.android.gms.games.c.b c();
    }

    /** A submitted score. */
    interface b extends l {

        e c();
    }
}
