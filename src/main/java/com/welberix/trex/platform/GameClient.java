/*
 * Gathers the platform services the game uses (sign-in, leaderboards, ads and tracking) behind one
 * object.
 */
package com.welberix.trex.platform;

public interface GameClient {

    void connect();
    void addListener(SignInListener listener);
    void initLeaderboards();
    void signIn(SignInListener listener);
    void signInSilently2();
    boolean isSignedIn();
    LeaderboardClient getLeaderboards();
    AdService getAds();
    Tracker getTracker();
}
