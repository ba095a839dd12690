/*
 * Signs the player in with Google Play Games, either silently or by launching the interactive
 * sign-in activity, and tells registered SignInListeners the outcome. connect builds the sign-in
 * client that signIn, signInSilently2 and startSignInIntent use, so it must run first. The
 * interactive result comes back through onActivityResult, which must be called with the activity's
 * result for request code 9001. The object also holds the ad service and leaderboard client, which
 * stay null until initAds and initLeaderboards are called.
 */
package com.welberix.trex.platform;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.d_2;
import com.welberix.trex.AndroidLauncher;
import com.welberix.trex.R;

import java.util.ArrayList;

public class GooglePlayClient implements GameClient {

    /**
     * onActivityResult ignores results whose request code differs from this value.
     */
    public final int signInRequestCode = 9001;
    public String statusMessage = "",statusDetail = "";
    public AdServiceImpl ads;

    private final String tag = "gameGooglePlayClient";

    /**
     * Set by onSignedIn, cleared by onDisconnected, and reported by isSignedIn.
     */
    protected boolean signedIn;
    protected ArrayList<SignInListener> listeners;
    /**
     * Package-visible so LeaderboardClientImpl can copy it; null before sign-in and after
     * onDisconnected.
     */
    GoogleSignInAccount account;

    AndroidLauncher activity;
    private LeaderboardClientImpl leaderboards;
    private com.google.android.gms.auth.api.signin.c signInClient;

    /**
     * No analytics library is at hand, so events are only written to the log.
     */
    private final Tracker tracker = new Tracker() {
        @Override
        public void trackContinue() {
            Log.d(tag, "trackContinue");
        }
    };

    public GooglePlayClient(AndroidLauncher activity) {

        this.activity = activity;
        signedIn = false;
        listeners = new ArrayList<>();
    }

    @Override
    public void connect() {
        signInClient = com.google.android.gms.auth.api.signin.a.a(activity, GoogleSignInOptions.g);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == signInRequestCode) {
            com.google.android.gms.auth.api.signin.d result = a_2.h.a(data);

            // On success the account goes to onSignedIn; on failure a dialog shows the status
            // message, or the other_sign_in_error string when that is null or empty, and listeners
            // get no onSignInFailed call.
            if (result.c()) {

                onSignedIn(result.a());
            } else {

                String message = result.b().a();

                if (message == null || message.isEmpty()) {
                    message = activity.getResources().getString(R.string.other_sign_in_error);
                }
                new AlertDialog.Builder(activity).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }
    }

    protected void onSignedIn(GoogleSignInAccount googleSignInAccount) {

        // signedIn and account are set after both d_2.b calls, so if either throws the client
        // stays signed out and listeners are not told.
        d_2.b(this.activity, googleSignInAccount).a(this.activity.getGameView());
        d_2.b(this.activity, googleSignInAccount).a(1);
        signedIn = true;
        account = googleSignInAccount;

        // Each listener gets a new empty SignInEvent that carries no data.
        for (SignInListener listener : listeners)
            listener.onSignedIn(new SignInEvent() {

            });
    }

    protected void onSignInError(com.google.android.gms.common.api.b exception) {

        // status code 4: sign-in required, so fall back to the interactive flow
        if (exception.a() == 4) {

            startSignInIntent();
        } else {

            // Clears account and signedIn before listeners hear onSignInFailed.
            onDisconnected();

            for (SignInListener listener : listeners)
                listener.onSignInFailed();
        }
    }

    @Override
    public void addListener(SignInListener listener) {

        listeners.add(listener);
    }

    @Override
    public void initLeaderboards() {
        // The constructor copies account now, so calling this before sign-in leaves that copy
        // null.
        leaderboards = new LeaderboardClientImpl(activity, this);
        leaderboards.initClient();
    }

    @Override
    public void signIn(SignInListener listener) {

        // Rebuilds the sign-in client, then makes the given listener the only one, dropping any
        // added through addListener.
        connect();

        listeners.clear();
        listeners.add(listener);

        startSignInIntent();
    }

    public void initAds() {

        ads = new AdServiceImpl(activity,this.activity.getGameView());
    }

    @Override
    public void signInSilently2() {

        // signInClient must have been set by connect; the first listener sends success to
        // onSignedIn and failure to onSignInError, which may open the interactive flow, while the
        // second one only logs the exception.
        signInClient
                .b()
                .a(activity,
                        new com.google.android.gms.b.a<GoogleSignInAccount>() {
                            @Override
                            public void a(com.google.android.gms.b.e<GoogleSignInAccount> task) {

                                if (task.a() == true) {

                                    Log.d(tag, "signInSilently(): success");
                                    onSignedIn(task.b());
                                } else {
                                    Log.d(tag, "signInSilently(): failure", task.c());
                                    onSignInError((com.google.android.gms.common.api.b) task.c());
                                }
                            }
                        })
                .a(new com.google.android.gms.b.b() {
                    @Override
                    public void a(Exception e) {
                        Log.d(tag, "signInSilently(): failure", e);
                    }
                });
    }

    protected void onDisconnected() {

        Log.d(tag, "onDisconnected()");

        this.account = null;
        signedIn = false;
    }

    protected void startSignInIntent() {

        Intent intent = signInClient.a();
        // The result returns to the activity and reaches onActivityResult under signInRequestCode
        // once forwarded there.
        activity.startActivityForResult(intent, signInRequestCode);
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public LeaderboardClient getLeaderboards() {

        return leaderboards;
    }

    @Override
    public AdService getAds() {

        return ads;
    }

    @Override
    public Tracker getTracker() {

        return tracker;
    }
}
