/*
 * Launches the game under Robolectric, seeds the saved preferences, and checks how ScoreManager
 * reads its best from them and when it writes the best and the play count back.
 */
package com.welberix.trex.services;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.welberix.trex.Player;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreManagerTest {

    /** The best and the play count come from the saved preferences; only a higher score is saved, with the count. */
    @Test
    public void bestAndPlayCount() {
        SharedPreferences saved = Player.saved();
        // commit returns only once the values are stored.
        saved.edit().putInt("trex.count.hiscore", 120).putInt("trex.count.play", 7).commit();
        ScoreManager scores = new ScoreManager(new Phone().game());
        assertEquals(120, scores.getHiScore());
        // Neither 100 nor 120 beats the best of 120, so nothing is written: the saved count stays
        // 7 though two runs were recorded.
        scores.recordScore(100);
        scores.recordScore(120);
        assertEquals(120, scores.getHiScore());
        assertEquals(7, saved.getInt("trex.count.play", 0));
        // 150 beats the best, so it is written along with the count, now 10: the saved 7 plus the
        // three runs recorded.
        scores.recordScore(150);
        assertEquals(150, saved.getInt("trex.count.hiscore", 0));
        assertEquals(10, saved.getInt("trex.count.play", 0));
        // setHiScore writes even a lower value.
        scores.setHiScore(90);
        assertEquals(90, saved.getInt("trex.count.hiscore", 0));
    }
}
