/*
 * Backs LeaderboardClient with the single leaderboard named by the leaderboard_hi_score resource.
 * initClient must run before any other method, since each one uses the client it creates. Results
 * from the score read arrive asynchronously through the LeaderboardCallback passed in.
 */
package com.welberix.trex.platform;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.a_2;
import com.google.android.gms.games.d_2;
import com.google.android.gms.games.i_2;
import com.welberix.trex.R;

public class LeaderboardClientImpl implements LeaderboardClient  {

    private Activity activity;

    private i_2 leaderboardsClient;
    private GoogleSignInAccount account;
    private GooglePlayClient playClient;

    public LeaderboardClientImpl(Activity activity, GooglePlayClient playClient){

        this.activity = activity;
        this.playClient = playClient;
        account = playClient.account;
    }

    @Override
    public void showLeaderboard() {

        leaderboardsClient
                .a(activity.getResources().getString(R.string.leaderboard_hi_score))
                .a(new com.google.android.gms.b.c<Intent>() {
            @Override
            public void a(Intent intent) {
                // Code 9004 differs from GooglePlayClient's 9001, so its onActivityResult ignores
                // this result.
                activity.startActivityForResult(intent, 9004);
            }
        });
    }

    @Override
    public void submitScore(int score) {

        leaderboardsClient
                .a(activity.getResources().getString(R.string.leaderboard_hi_score), score);
    }

    @Override
    public void loadHighScore(final LeaderboardCallback callback) {

        leaderboardsClient
                .a(activity.getResources().getString(R.string.leaderboard_hi_score), 2, 0)
                .a(new com.google.android.gms.b.c<a_2<com.google.android.gms.games.c.e>>() {

                    @Override
                    public void a(a_2<com.google.android.gms.games.c.e> task) {

                        // A null result goes to onLoadFailed; otherwise the value from e() on it
                        // is passed to onScoreLoaded.
                        if(task.a() != null)
                            callback.onScoreLoaded(task.a().e());
                        else
                            callback.onLoadFailed();
                    }
                });
    }

    public void initClient() {

        // Passes the result of signin.a.a(activity) at this moment, not the account field copied
        // in the constructor.
        leaderboardsClient = d_2.a(activity, com.google.android.gms.auth.api.signin.a.a(activity));
    }
}
