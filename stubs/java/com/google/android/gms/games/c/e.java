// Stand-in for Google Play services' leaderboard score (short name c.e).
package com.google.android.gms.games.c;

public class e {

    private final long rawScore;

    public e(long rawScore) {
        this.rawScore = rawScore;
    }

    /** The score as submitted. */
    public long e() {
        return rawScore;
    }
}
