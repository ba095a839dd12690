/*
 * Robolectric tests of how a run ends: a Phone plays, Player crashes or runs the dinosaur, and
 * private HUD fields are read by reflection to check the game-over table, the score panel, the
 * saved best, restart and the rewarded-video continue. gameOver is the shared path for runs that
 * end below 200 points; it waits 0.3 s for the game-over table and 1.5 s more for the score panel.
 * Preferences outlive a Phone within one test, which bestScoreKeptAcrossLaunches relies on.
 * setPlayerClosesEarly on b is static, so the @After method turns it back off.
 */
package com.welberix.trex;

import static com.welberix.trex.Player.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.reward.b;
import com.welberix.trex.gameplay.GamePlayScreen;
import com.welberix.trex.gameplay.Menu;

import device.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    /**
     * Runs after every test, so a test that turned setPlayerClosesEarly on cannot leave it on for
     * the next one.
     */
    @After
    public void playerWatchesVideos() {
        b.setPlayerClosesEarly(false);
    }

    /**
     * Reads the "hud" field of whatever screen the Phone holds at call time; text and shown both
     * go through it.
     */
    private static Menu menu(Phone phone) {
        return field(phone.screen(), "hud");
    }

    private static String text(Phone phone, String label) {
        return Player.<Label>field(menu(phone), label).getText().toString();
    }

    private static boolean shown(Phone phone, String table) {
        return Player.<Table>field(menu(phone), table).isVisible();
    }

    /** Plays a run that ends below 200 points and waits out the game-over sequence. */
    private static int gameOver(Phone phone) {
        Player.play(phone);
        Player.crash(phone);
        // Read straight after the crash and before any waiting, so it is the final score that the
        // labels and the saved best are compared with.
        int score = (int) Player.score(phone);
        // At 0.3 s the game-over table must already be up; the further 1.5 s lets the sequence
        // move on to the score panel.
        phone.seconds(0.3f);
        assertTrue(shown(phone, "gameOverTable"));
        phone.seconds(1.5f);
        return score;
    }

    /** A crash with no continue ends the session: GAME OVER, then the scores; a new best is saved. */
    @Test
    public void crashEndsTheSession() {
        Phone phone = new Phone();
        int score = gameOver(phone);
        // Below 200 no continue is offered, as the 199 row in continueOfferRules shows, so the
        // crash goes straight to the end of the session.
        assertTrue(score < 200);
        // Sounds are told apart only by volume here: exactly one sound at left volume 0.1 plays
        // over the run and its end.
        assertEquals(1, phone.played().stream().filter(sound -> sound.leftVolume == 0.1f).count());
        assertEquals(GameState.waitingForGameRestart, phone.state());
        assertFalse(shown(phone, "gameOverTable"));
        assertTrue(shown(phone, "scoreTable"));
        // %05d pads to five digits, so a score of 87 must read "SCORE 00087".
        assertEquals(String.format("SCORE %05d", score), text(phone, "scoreLabel"));
        assertEquals(String.format("HI SCORE %05d", score), text(phone, "hiScoreLabel"));
        // A fresh launch has no earlier best, so this run's score is also the saved one; the
        // default of -1 cannot pass for a saved 0.
        assertEquals(score, Player.saved().getInt("trex.count.hiscore", -1));
    }

    /** Restart on the score panel starts a new run from 0. */
    @Test
    public void restartStartsANewRun() {
        Phone phone = new Phone();
        gameOver(phone);
        phone.tap("restart");
        // The same 1.1 s wait that Player.play uses after tapping play.
        phone.seconds(1.1f);
        assertEquals(GameState.play, phone.state());
        // A score under 1 shows the new run began from 0 and did not carry on from the old one.
        assertTrue(Player.score(phone) < 1);
        assertFalse(shown(phone, "scoreTable"));
    }

    /** The best score of one launch is the high score of the next. */
    @Test
    public void bestScoreKeptAcrossLaunches() {
        Phone first = new Phone();
        int score = gameOver(first);
        // The second Phone in the same test sees the preferences the first one left.
        first.finish();
        Phone second = new Phone();
        assertEquals(score, second.game().scores.getHiScore());
        // The main-menu scoreDisplay shows the best as bare digits, with no "HI SCORE" prefix.
        assertEquals(String.format("%05d", score), Player.<Label>field(field(second.screen(), "scoreDisplay"), "hiScoreLabel").getText().toString());
    }

    /** At 200 points a rewarded video can continue the run; a second offer follows the best; no tap ends the session. */
    @Test
    public void continueRevivesTheRun() {
        Phone phone = new Phone();
        Player.play(phone);
        Player.runTo(phone, 200);
        Player.crash(phone);
        assertEquals(GameState.watchingRewardVideo, phone.state());
        assertTrue(shown(phone, "continueTable"));
        // The countdown starts at 6 and drops by one each second.
        assertEquals("6", text(phone, "countdownLabel"));
        phone.seconds(1);
        assertEquals("5", text(phone, "countdownLabel"));

        // Kept so the next checks can show the continue leaves the score as it was.
        float score = Player.score(phone);
        phone.tap("continue");
        assertTrue(phone.game().ads.isRewardUsed());
        phone.frames(2);
        // Two frames after the continue the obstacles array is empty, so the run resumes with no
        // cactus on the track.
        assertEquals(0, Player.<Array<?>>field(phone.screen(), "obstacles").size);
        assertEquals(score, Player.score(phone), 0);
        phone.seconds(1.1f);
        assertEquals(GameState.play, phone.state());
        // Another rewarded video is ready after the first is used, and the second offer below
        // depends on that.
        assertTrue((boolean) field(phone.game().ads, "rewardReady"));

        // The best is still 0 here, so a score over 200 lies within 100 of it and the high-score
        // continue is offered.
        Player.crash(phone);
        assertEquals(GameState.watchingRewardVideo, phone.state());
        // 8.5 s with no tap outlasts the 6 s countdown plus the 1.8 s game-over sequence that
        // gameOver waits out.
        phone.seconds(8.5f);
        assertEquals(GameState.waitingForGameRestart, phone.state());
        assertEquals((int) Player.score(phone), phone.game().scores.getHiScore());
    }

    /** The continue is offered from 200 points with the video ready: once freely, then once more within 100 of the best. */
    @Test
    public void continueOfferRules() {
        Phone phone = new Phone();
        Player.play(phone);
        GamePlayScreen screen = phone.screen();
        // With a best of 500, "within 100 of the best" means a score of 400 or more.
        phone.game().scores.setHiScore(500);
        // The rows: 199 is below the threshold; 200 is offered; a video that is not ready blocks
        // the offer; with the free continue used, 399 is 101 under 500 and is refused while 400 is
        // offered; with both continues used nothing is offered.
        Object[][] cases = { // score, reward used, high-score reward used, video ready, offered
            {199f, false, false, true, false}, {200f, false, false, true, true}, {200f, false, false, false, false},
            {399f, true, false, true, false}, {400f, true, false, true, true}, {400f, true, true, true, false}};
        for (Object[] row : cases) {
            ReflectionHelpers.setField(screen, "score", row[0]);
            phone.game().ads.setRewardUsed((boolean) row[1]);
            phone.game().ads.setHighScoreRewardUsed((boolean) row[2]);
            phone.game().ads.setRewardReady((boolean) row[3]);
            // Calls the private method directly by reflection, so each row is checked without
            // playing up to a crash.
            ReflectionHelpers.callInstanceMethod(screen, "offerRewardOrEnd");
            boolean offered = (boolean) row[4];
            assertEquals(java.util.Arrays.toString(row), offered ? GameState.watchingRewardVideo : GameState.sessionOver, phone.state());
            assertEquals(offered, shown(phone, "continueTable"));
            // Hides the table again so the next row's visibility check shows only that row's
            // effect.
            Player.<Table>field(menu(phone), "continueTable").setVisible(false);
        }

        // The last case turns setPlayerClosesEarly on, then taps continue on a fresh free offer at
        // 200 points.
        b.setPlayerClosesEarly(true);
        phone.game().ads.setRewardReady(true);
        ReflectionHelpers.setField(screen, "score", 200f);
        phone.game().ads.setRewardUsed(false);
        ReflectionHelpers.callInstanceMethod(screen, "offerRewardOrEnd");
        phone.tap("continue");
        phone.frames(2);
        // Either end state passes; the run must not return to play.
        assertTrue(phone.state() == GameState.sessionOver || phone.state() == GameState.waitingGameOverScreen);
    }
}
