package com.welberix.trex;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.m;
import com.welberix.trex.gameplay.GamePlayScreen;
import com.welberix.trex.platform.AdService;
import com.welberix.trex.platform.LeaderboardClient;
import com.welberix.trex.platform.SignInEvent;
import com.welberix.trex.platform.SignInListener;
import com.welberix.trex.services.AdManager;
import com.welberix.trex.services.AssetLoader;
import com.welberix.trex.services.ScoreManager;
import com.welberix.trex.services.SoundManager;

public class TrexGame extends Game {

    private final String tag = "game.TrexHopper";

    //--------------------------------------
    // Client Services
    //-------------------------------------
    public m batch;

    public ScoreManager scores;

    public AdManager ads;

    public SoundManager sounds;

    public PlatformHost platform;

    /** Asset loader part of the game **/
    public AssetLoader loader;

    /**
     * The loader is created here so it exists before create() starts loading.
     */
    public TrexGame(PlatformHost platform) {
        this.loader = new AssetLoader();
        this.platform = platform;
    }

    @Override
    public void create() {

        // Initialize the batch
        batch = new m();

        /** Start loading resources **/
        loader.load();

        // Poll until asset are loaded
        while (!loader.getAssetManager().a()) {
        }

        // Managers are created only after every queued asset has finished loading.
        scores = new ScoreManager(this);

        sounds = new SoundManager(this);

        ads = new AdManager(this);

        // Sign in to the game services
        platform.getGameServices().connect();

        // Added after connect and before the silent sign-in, so a successful sign-in reaches
        // loadHighScore.
        platform.getGameServices().addListener(new SignInListener() {
            @Override
            public void onSignInFailed() {
                g.a.a(tag, "sign in complete");
            }

            @Override
            public void onSignedIn(SignInEvent e) {
                loadHighScore();
            }
        });

        platform.getGameServices().signInSilently2();

        // Listeners are registered before the first loads so no onAdLoaded callback is missed.
        platform.getGameServices().getAds().addInterstitialListener(interstitialListener);
        platform.getGameServices().getAds().addRewardListener(rewardVideoListener);

        // Pregrab some ads views
        platform.getGameServices().getAds().loadBannerAd();

        platform.getGameServices().getAds().loadInterstitialAd();
        platform.getGameServices().getAds().loadRewardAd();
        platform.getGameServices().getAds().showBanner();


        // onDestroy unregisters the receiver only once this has registered it.
        platform.startNetworkMonitor();
        setScreen(new GamePlayScreen(this));
    }

    private AdService.InterstitialListener interstitialListener = new AdService.InterstitialListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            g.a.a(tag, "onInterstitialAdLoaded");
            ads.setInterstitialLoaded(true);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Code to be executed when an ad request fails.
        }

        // Clearing the flag stops an opened ad from counting as ready again.
        @Override
        public void onAdOpened() {
            // Code to be executed when the ad is displayed.
            ads.setInterstitialLoaded(false);
        }

        @Override
        public void onAdLeftApplication() {
            // Code to be executed when the user has left the app.
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when when the interstitial ad is closed.
        }
    };

    private AdService.RewardListener rewardVideoListener = new AdService.RewardListener() {

        // Set once the reward is granted, cleared when a new video is loaded
        boolean rewarded = false;

        @Override
        public void onAdLoaded() {
            g.a.a(tag, "onRewardVideoAdLoaded");
            // A newly loaded video is ready and starts with no reward granted.
            ads.setRewardReady(true);
            rewarded = false;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }

        @Override
        public void onAdOpened() {
            // An opened video is no longer ready to show.
            ads.setRewardReady(false);
            ads.setInterstitialShowing(true);
        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onAdClosed() {
            // Revive the player if the reward was granted, otherwise end the session
            GamePlayScreen gameScreen = (GamePlayScreen)getScreen();
            // Assumes the current screen is a GamePlayScreen; any other throws ClassCastException.
            if(this.rewarded) {
                gameScreen.setState(GameState.revive);
            } else {
                gameScreen.setState(GameState.sessionOver);
            }
        }

        @Override
        public void onRewarded() {
            this.rewarded = true;
        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdCompleted() {

        }
    };

    @Override
    public void dispose() {
        // The current screen is disposed first and skipped when none is set, then the batch and
        // loader.
        if (getScreen() != null) getScreen().dispose();
        batch.c();
        loader.dispose();
    }

    public void loadHighScore() {
        platform.getGameServices().initLeaderboards();
        platform.getGameServices().getLeaderboards().loadHighScore(new LeaderboardClient.LeaderboardCallback() {
            @Override
            public void onLoadFailed() {
                g.a.a(tag, "onEmptyScore");
                // A zero local score is never submitted.
                if (scores.getHiScore() != 0) {
                    // Push up your high score
                    platform.getGameServices().getLeaderboards().submitScore(scores.getHiScore());
                }
            }

            @Override
            public void onScoreLoaded(long score) {
                g.a.a(tag, "hiscore.onsuccess");
                // Equal scores change nothing; only the higher side is copied to the other.
                long hi = scores.getHiScore();
                // Online server high score is greater than local
                if (score > hi) {
                    // The int cast is exact only up to 2147483647; larger values wrap.
                    scores.setHiScore((int) score);
                } else if (score < hi) {
                    platform.getGameServices().getLeaderboards().submitScore((int) hi);
                }
            }
        });

        g.a.a(tag, "sign in complete");
    }
}
