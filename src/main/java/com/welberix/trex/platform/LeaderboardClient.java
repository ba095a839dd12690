/*
 * Leaderboard operations: show the board, submit a score, and read a score back through a
 * callback.
 */
package com.welberix.trex.platform;

public interface LeaderboardClient {

    public interface LeaderboardCallback {
        void onScoreLoaded(long score);
        void onLoadFailed();
    }

    void showLeaderboard();
    void loadHighScore(LeaderboardCallback callback);
    void submitScore(int score);
}
