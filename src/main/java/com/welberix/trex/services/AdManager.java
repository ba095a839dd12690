/*
 * Decides when to show interstitial and rewarded ads and tracks their state, passing each load and
 * show request to the ads object reached through game.platform.getGameServices().getAds(). Load
 * and showing state arrive only through the setters; shouldShowInterstitial and isRewardReady read
 * those flags and request a new load when their ad is not loaded, unless enabled is false for the
 * interstitial. The interstitial counter moves only when an ad is loaded and not already showing,
 * so calls made without a ready ad use up no step.
 */
package com.welberix.trex.services;

import com.badlogic.gdx.g;
import com.welberix.trex.TrexGame;

public class AdManager {

    private TrexGame game;
    /**
     * With counter running from 1 to 25, a step shows when it divides by 3 or equals 1, giving
     * steps 1, 3, 6, 9, 12, 15, 18, 21 and 24, which is nine shows per 25 steps.
     */
    private final int frequency = 3;
    private final int maxCount = 25;
    private final int cycleLength = 25;


    private int counter = 0;

    private boolean enabled = true;
    private boolean interstitialLoaded = false;
    private boolean rewardReady = false;
    private boolean interstitialShowing = false;
    private boolean paused = false;
    private boolean rewardUsed = false;
    private boolean highScoreRewardUsed = false;


    public AdManager(TrexGame game) {
        this.game = game;
    }

    /**
     * Keeps counter within 1..maxCount. The very first call moves 0 to 1 and shows. From 25 the
     * next call wraps to 1, so step 24 shows, step 25 does not, and the following step 1 shows
     * again.
     */
    private void advanceCounter() {
        counter++;
        if (counter > maxCount) {
            counter = 1;
        }
    }

    public void setInterstitialLoaded(boolean interstitialLoaded) {
        g.a.a(getClass().getName(), "isInterstitialAdLoaded " + interstitialLoaded);
        this.interstitialLoaded = interstitialLoaded;
    }

    public boolean shouldShowInterstitial() {
        g.a.a(getClass().getName(), "isShowInterstitial" + enabled + interstitialLoaded + interstitialShowing);

        if (!enabled) return false;

        boolean show = false;

        // Without a loaded ad, a load is requested and false is returned without touching the
        // counter, so this call uses up no step of the cycle.
        if (!interstitialLoaded) {
            game.platform.getGameServices().getAds().loadInterstitialAd();
        } else {

            // show on the first step of each cycle and on every third step
            if (!interstitialShowing) {
                advanceCounter();

                if (counter > maxCount) {
                    show = false;
                } else if (counter % frequency == 0 || counter == 1) {
                    show = true;
                }
            }
        }
        return show;
    }

    public void setRewardReady(boolean rewardReady) {
        this.rewardReady = rewardReady;
    }

    public boolean isRewardReady() {
        // Polling this while not ready requests a reward load on every call and still returns
        // false; it only turns true after setRewardReady(true).
        if(!this.rewardReady)
            game.platform.getGameServices().getAds().loadRewardAd();
        return rewardReady;
    }

    public void setInterstitialShowing(boolean interstitialShowing) {
        this.interstitialShowing = interstitialShowing;
    }

    public boolean isInterstitialShowing() {
        return interstitialShowing;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setRewardUsed(boolean rewardUsed) {
        this.rewardUsed = rewardUsed;
    }

    public boolean isRewardUsed() {
        return rewardUsed;
    }

    public void setHighScoreRewardUsed(boolean highScoreRewardUsed) {
        this.highScoreRewardUsed = highScoreRewardUsed;
    }

    public boolean isHighScoreRewardUsed() {
        return highScoreRewardUsed;
    }

    /**
     * Shows the rewarded video (true) or the interstitial (false). Showing the rewarded one marks
     * the continue used: rewardUsed, or highScoreRewardUsed once rewardUsed is set.
     */
    public void showAd(boolean rewarded) {
        if (rewarded) {
            game.platform.getGameServices().getAds().showRewardAd();
            if (rewardUsed) {
                highScoreRewardUsed = true;
            } else {
                rewardUsed = true;
            }
        } else {
            game.platform.getGameServices().getAds().showInterstitialAd();
        }
    }

    /**
     * Loads the rewarded video (true) or the interstitial (false).
     */
    public void loadAd(boolean rewarded) {
        if (rewarded) {
            game.platform.getGameServices().getAds().loadRewardAd();
        } else {
            game.platform.getGameServices().getAds().loadInterstitialAd();
        }
    }

}
