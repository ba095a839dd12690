/*
 * Tests AdManager on its own, built on a Phone's game. The tests cover when the interstitial is
 * shown, that a load is asked for when none is loaded, and the order in which showAd(true) uses up
 * the two continues.
 */
package com.welberix.trex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welberix.trex.Player;

import device.Phone;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** With an interstitial loaded, a 25-step cycle shows it on steps 1, 3, 6, ..., 24; no step passes while one shows. */
    @Test
    public void interstitialCycle() {
        Phone phone = new Phone();
        AdManager ads = new AdManager(phone.game());
        ads.setInterstitialLoaded(true);
        List<Integer> shown = new ArrayList<>();
        // Trace: shown at step 1, then after gaps of 2 and then 3 up to step 24; step 26 is step 1
        // of the next 25-step cycle.
        for (int step = 1; step <= 26; step++) if (ads.shouldShowInterstitial()) shown.add(step);
        assertEquals(List.of(1, 3, 6, 9, 12, 15, 18, 21, 24, 26), shown);
        // A call while an interstitial shows returns false without counting, so the next call is
        // step 27, which is cycle step 2 and false, and step 28 is cycle step 3 and true.
        ads.setInterstitialShowing(true);
        assertFalse(ads.shouldShowInterstitial());
        ads.setInterstitialShowing(false);
        assertFalse(ads.shouldShowInterstitial());
        assertTrue(ads.shouldShowInterstitial());
    }

    /** With none loaded, nothing is shown and a load is asked for. */
    @Test
    public void interstitialLoadAskedWhenNoneLoaded() {
        Player.network(false);
        Phone phone = new Phone();
        // The first frame runs with no network, so nothing loads; the network comes back before
        // the check.
        phone.frames(1);
        Player.network(true);
        AdManager ads = phone.game().ads;
        assertFalse(ads.shouldShowInterstitial());
        // One frame after the request, the interstitial is loaded.
        phone.frames(1);
        assertTrue(Player.<Boolean>field(ads, "interstitialLoaded"));
    }

    /** Showing the rewarded video uses the free continue first, then the one near the best. */
    @Test
    public void rewardedVideoUsesTheContinues() {
        Phone phone = new Phone();
        Player.play(phone);
        AdManager ads = new AdManager(phone.game());
        // A fresh AdManager: the first showAd(true) marks only the free continue used, and the
        // second marks the high-score one.
        ads.showAd(true);
        assertTrue(ads.isRewardUsed());
        assertFalse(ads.isHighScoreRewardUsed());
        ads.showAd(true);
        assertTrue(ads.isHighScoreRewardUsed());
    }
}
