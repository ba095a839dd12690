/*
 * Declares the ad operations the game can call and the two listener contracts through which
 * rewarded and interstitial events reach it. Callers register listeners, request a load, then
 * show; banner ads get no listener at this level.
 */
package com.welberix.trex.platform;

public interface AdService {

    void	loadBannerAd();

    void	addInterstitialListener(InterstitialListener listener);
    
    void	addRewardListener(AdService.RewardListener listener);

    void	loadRewardAd();

    void	showBanner();

    void	loadInterstitialAd();

    void	showInterstitialAd();

    void	showRewardAd();

    /**
     * Implementations deliver onRewarded from its own callback, apart from onAdCompleted and
     * onAdClosed.
     */
    public interface RewardListener {
        
        void	onAdLoaded();

        
        void	onAdFailedToLoad(int errorCode);

        
        void	onAdOpened();

        
        void	onAdStarted();

        
        void	onAdClosed();

        
        void	onRewarded();

        
        void	onAdLeftApplication();

        
        void	onAdCompleted();

    }

    public interface InterstitialListener {

        void	onAdLoaded();

        void	onAdFailedToLoad(int errorCode);

        void	onAdOpened();

        void	onAdLeftApplication();

        void	onAdClosed();
    }
}
