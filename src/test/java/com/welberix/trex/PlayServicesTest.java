/*
 * Tests the sign-in, leaderboard and network flows through Robolectric's shadow activity. It reads
 * each screen the game starts for a result (request code 9001 for sign-in, 9004 for the board),
 * feeds results back, and counts the game's log lines under "game.TrexHopper". Each call to opened
 * takes the next started screen, so the tests must take them in the order the game opens them.
 * Within a test, preferences and the object from d_2.a carry over between Phones;
 * silentSignInReconcilesTheBest uses both to check which best wins.
 */
package com.welberix.trex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.signin.c;
import com.google.android.gms.games.d_2;
import com.google.android.gms.games.i_2;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    /**
     * The leaderboard id that the board screen must carry, and the key kept reads.
     */
    private static final String BOARD = "hi_score";

    /** The screen the game opened for a result, checked by its request code and action. */
    private static IntentForResult opened(Phone phone, int requestCode, String action) {
        // Takes the next screen started for a result, so each call uses one up.
        IntentForResult opened = shadowOf(phone.activity).getNextStartedActivityForResult();
        assertEquals(requestCode, opened.requestCode);
        assertEquals(action, opened.intent.getAction());
        return opened;
    }

    /** The player signs in on the sign-in screen that the game opened. */
    private static void signIn(Phone phone, IntentForResult screen) {
        // Answers the screen with RESULT_OK and an a_2.ACCOUNT extra, then runs a frame so the
        // game handles the answer.
        shadowOf(phone.activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent().putExtra(a_2.ACCOUNT, "player"));
        phone.frames(1);
    }

    private static long kept(i_2 board) {
        com.google.android.gms.games.c.e score = board.a(BOARD, 2, 0).b().a();
        // 0 stands in for a null lookup, so kept always returns a number to compare against.
        return score == null ? 0 : score.e();
    }

    /** How often the game's sign-in listener heard that the sign-in failed or completed. */
    private static long signInCompleteLogs() {
        // Counts only exact matches of that message.
        return ShadowLog.getLogsForTag("game.TrexHopper").stream().filter(log -> log.msg.equals("sign in complete")).count();
    }

    /** The leaderboard button signs in first when needed, then opens the board; signed in, it opens it at once. */
    @Test
    public void leaderboardButton() {
        Phone phone = new Phone();
        phone.seconds(0.5f);
        // The launch opens its own sign-in screen; taking it here makes the tap's sign-in screen
        // the next one.
        opened(phone, 9001, c.SIGN_IN);
        phone.tap("leaderboard");
        signIn(phone, opened(phone, 9001, c.SIGN_IN));
        assertEquals(BOARD, opened(phone, 9004, i_2.SHOW_LEADERBOARD).intent.getStringExtra(i_2.LEADERBOARD_ID));
        assertTrue(phone.activity.getGameServices().isSignedIn());
        // Once signed in, the tap goes straight to the board with no 9001 screen first.
        phone.tap("leaderboard");
        opened(phone, 9004, i_2.SHOW_LEADERBOARD);

        Player.play(phone);
        Player.crash(phone);
        phone.seconds(1);
        // After one run ends, the board keeps at least that run's score.
        assertTrue(kept(d_2.a(phone.activity, null)) >= (long) Player.score(phone));
    }

    /** A failed sign-in shows a dialog with the answer's message, or the app's own text when it has none. */
    @Test
    public void failedSignInShowsWhy() {
        Phone phone = new Phone();
        phone.seconds(0.5f);
        ShadowActivity launcher = shadowOf(phone.activity);
        IntentForResult screen = opened(phone, 9001, c.SIGN_IN);
        // The same screen is answered twice with RESULT_CANCELED: first with a MESSAGE extra,
        // whose text is shown, then with no data at all, which shows the app's string resource.
        launcher.receiveResult(screen.intent, Activity.RESULT_CANCELED, new Intent().putExtra(a_2.MESSAGE, "Account blocked"));
        assertEquals("Account blocked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        launcher.receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(phone.activity.getString(R.string.other_sign_in_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(phone.activity.getGameServices().isSignedIn());
    }

    /** A silent sign-in that needs the player tells no listener while the sign-in screen is open; one that succeeds
     *  makes the higher of the local and online best win on both sides. */
    @Test
    public void silentSignInReconcilesTheBest() {
        Phone first = new Phone();
        first.seconds(0.5f);
        // The sign-in screen is open and unanswered, so no completion has been logged yet.
        IntentForResult screen = opened(first, 9001, c.SIGN_IN);
        assertEquals(0, signInCompleteLogs());
        signIn(first, screen);
        // The next Phone in this test starts signed in, as its checks below assert.
        first.finish();

        i_2 board = d_2.a(first.activity, null);
        // 1000 above whatever the board holds, so the online best is strictly the higher one.
        long online = kept(board) + 1000;
        board.a(BOARD, (int) online);
        Phone second = new Phone();
        second.seconds(0.5f);
        assertTrue(second.activity.getGameServices().isSignedIn());
        // The silent sign-in succeeded, so no sign-in screen was started.
        assertNull(shadowOf(second.activity).getNextStartedActivityForResult());
        // The higher online best replaces the local one, both in the game and in the preferences.
        assertEquals(online, second.game().scores.getHiScore());
        assertEquals(online, Player.saved().getInt("trex.count.hiscore", 0));
        second.finish();

        // The local best is raised to 500 above the online one directly in the preferences; the
        // third launch must push it to the board.
        Player.saved().edit().putInt("trex.count.hiscore", (int) online + 500).commit();
        Phone third = new Phone();
        third.seconds(0.5f);
        assertEquals(online + 500, kept(board));
    }

    /** A silent sign-in that fails otherwise than by needing the player (here, no network) tells the listeners. */
    @Test
    public void otherSignInFailureTellsListeners() {
        // The network is cut before the Phone is built, so the silent sign-in at launch fails for
        // lack of network.
        Player.network(false);
        Phone phone = new Phone();
        phone.seconds(0.5f);
        // No sign-in screen is opened, yet the listeners hear exactly once.
        assertNull(shadowOf(phone.activity).getNextStartedActivityForResult());
        assertEquals(1, signInCompleteLogs());
        assertFalse(phone.activity.getGameServices().isSignedIn());
    }

    /** Ads that failed with no network are loaded again when it comes back; ending the activity removes the receiver. */
    @Test
    public void adsFollowTheNetwork() {
        Player.network(false);
        Phone phone = new Phone();
        phone.seconds(0.5f);
        TrexGame game = phone.game();
        // With no network, neither ad has loaded.
        assertFalse(Player.<Boolean>field(game.ads, "interstitialLoaded"));
        assertFalse(Player.<Boolean>field(game.ads, "rewardReady"));

        Player.network(true);
        // A broadcast saying connectivity is back, then two frames for the reloads to finish.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        phone.frames(2);
        assertTrue(Player.<Boolean>field(game.ads, "interstitialLoaded"));
        assertTrue(Player.<Boolean>field(game.ads, "rewardReady"));

        phone.finish();
        // After finish, no receiver is left for the connectivity action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).isEmpty());
        // An activity that ends before its game has started has no receiver to remove.
        Robolectric.buildActivity(AndroidLauncher.class).setup().pause().stop().destroy();
    }

    /** At the first game over AdManager's counter shows the interstitial, which is then loaded again. */
    @Test
    public void interstitialAtGameOver() {
        Phone phone = new Phone();
        Player.play(phone);
        Player.crash(phone);
        phone.seconds(1.2f);
        assertEquals(GameState.waitingForGameRestart, phone.state());
        // Two load logs: one at launch, and one for the reload after the interstitial shown at the
        // first game over, which is step 1 of AdManager's cycle.
        assertEquals(2, ShadowLog.getLogsForTag("game.TrexHopper").stream().filter(log -> log.msg.equals("onInterstitialAdLoaded")).count());
        assertTrue(Player.<Boolean>field(phone.game().ads, "interstitialLoaded"));
    }
}
