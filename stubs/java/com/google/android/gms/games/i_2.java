// Stand-in for Google Play services' leaderboards client (short name i_2), over a plain in-memory leaderboard
// server that keeps the best score submitted per leaderboard id for the run.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.b.e;

import java.util.HashMap;
import java.util.Map;

public class i_2 {

    /** The action of the leaderboard screen's intent; its extra LEADERBOARD_ID names the board. */
    public static final String SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String LEADERBOARD_ID = "leaderboardId";

    private static final Map<String, Long> best = new HashMap<>();

    i_2() {
    }

    /** The intent of the leaderboard's screen. */
    public e<Intent> a(String leaderboardId) {
        return new e<>(new Intent(SHOW_LEADERBOARD).putExtra(LEADERBOARD_ID, leaderboardId), null);
    }

    /** Submits a score; the board keeps the best. */
    public void a(String leaderboardId, int score) {
        synchronized (best) {
            // Keeps the higher score, where a real board may rank low scores first.
            best.merge(leaderboardId, (long) score, Math::max);
        }
    }

    /** The player's kept score on the board, or null when there is none. */
    public e<a_2<com.google.android.gms.games.c.e>> a(String leaderboardId, int timeSpan, int collection) {
        Long score;
        synchronized (best) {
            score = best.get(leaderboardId);
        }
        // Ignores timeSpan and collection, which select the score in the real client.
        return new e<>(new a_2<>(score == null ? null : new com.google.android.gms.games.c.e(score)), null);
    }
}
