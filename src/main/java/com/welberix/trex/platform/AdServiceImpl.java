/*
 * Drives banner, interstitial and rewarded ads for the game's activity and turns their SDK
 * callbacks into AdService listener events. Each ad object is built by a create method, which must
 * run before that ad's load or show method, since those use the field directly. Load and show
 * calls may come from any thread: each checks whether it is on the main looper's thread and
 * otherwise posts the same work through runOnUiThread. The rewarded and interstitial callbacks fan
 * out to every registered listener and request the next ad when one closes, so a shown ad is
 * replaced without the game asking.
 */
package com.welberix.trex.platform;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.welberix.trex.AndroidLauncher;

import java.util.ArrayList;

public class AdServiceImpl implements AdService  {

    private AndroidLauncher activity;

    /**
     * Null until createBanner runs; loadBannerAd and showBanner read it directly.
     */
    private d_2 bannerView;
    /**
     * Null until createInterstitial, which attaches interstitialListener so its callbacks reach
     * interstitialListeners.
     */
    private InterstitialAd interstitialAd;
    /**
     * Null until createRewardAd, which attaches rewardListener to it.
     */
    private com.google.android.gms.ads.reward.b rewardedAd;

    /**
     * Every listener added receives each event in insertion order; nothing in this class removes
     * entries, and adding the same listener twice makes it hear each event twice.
     */
    private ArrayList<RewardListener> rewardListeners = new ArrayList<>();
    private ArrayList<AdService.InterstitialListener> interstitialListeners = new ArrayList<>();

    /**
     * Each flag is set true by its create method and never reset in this class.
     */
    public boolean bannerCreated = false;
    public boolean interstitialCreated = false;
    public boolean rewardCreated = false;

    /**
     * Set when a rewarded load is started and cleared when it ends, loaded or failed, so a failed
     * load can be asked for again.
     */
    private boolean rewardLoading = false;
    /**
     * Set by bannerListener when its a() callback fires and never cleared here, so after that
     * loadBannerAd sends no further request.
     */
    private boolean bannerLoaded = false;

    /**
     * Ad objects are not built here; createBanner, createInterstitial and createRewardAd build
     * them afterwards.
     */
    public AdServiceImpl(AndroidLauncher activity, View gameView) {

        this.activity = activity;
        com.google.android.gms.ads.g.a(activity);
    }

    /**
     * Builds the banner hidden; INVISIBLE keeps its layout space, so revealing it in showBanner
     * does not shift other views. Calling this again replaces the field with a new view.
     */
    public d_2 createBanner(Context context) {

        bannerView = new d_2(context);
        bannerView.setAdSize(c_2.g);
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        bannerView.setAdListener(new a_2());
        bannerView.setVisibility(View.INVISIBLE);
        bannerCreated = true;

        activity.nb(bannerView);

        // This listener replaces the plain one set above, and it is the one that sets
        // bannerLoaded.
        bannerView.setAdListener(bannerListener);
        return bannerView;
    }

    @Override
    public void loadBannerAd() {

        // Compares thread ids to tell whether the caller is on the main thread; Android views must
        // be touched there, so the else branch posts the work with runOnUiThread.
        boolean isUI = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();

        if (isUI)
        {
            Log.d(this.getClass().getName(), "loadBannerAd");
            // Skips the request once bannerLoaded is true or when bannerView.a() returns true.
            if (!bannerLoaded && !bannerView.a()) {

                // The same seven test device ids appear in every request built in this class, so a
                // change to them must be repeated in each copy.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("5E5FDE3CF5B1087161004276B4649E47")
                        .addTestDevice("FF75CD2B3CAE294BE719E40B2050FB1F")
                        .addTestDevice("4C96FF4DC9245651A5765B69643028C5")
                        .addTestDevice("95F5ED35F0EEDC25B55B2185742214B8")
                        .addTestDevice("4F4398BA1BD2DA6E1055ED742774D132")
                        .addTestDevice("2DDFCF8CA69FF0F44F5ABC430C6D478E")
                        .addTestDevice("F54DE269D286CE36D14B9932BF5273DA")
                        .build();

                bannerView.a(adRequest);
            }
        }
        else
        {

            // Same check and request as the main-thread branch; the guard is evaluated when the
            // runnable runs, not when loadBannerAd was called.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    com.badlogic.gdx.g.a.a(this.getClass().getName(), "loadBannerAd");
                    if (!bannerLoaded && !bannerView.a()) {

                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice("5E5FDE3CF5B1087161004276B4649E47")
                                .addTestDevice("FF75CD2B3CAE294BE719E40B2050FB1F")
                                .addTestDevice("4C96FF4DC9245651A5765B69643028C5")
                                .addTestDevice("95F5ED35F0EEDC25B55B2185742214B8")
                                .addTestDevice("4F4398BA1BD2DA6E1055ED742774D132")
                                .addTestDevice("2DDFCF8CA69FF0F44F5ABC430C6D478E")
                                .addTestDevice("F54DE269D286CE36D14B9932BF5273DA")
                                .build();

                        bannerView.a(adRequest);
                    }
                }

            });
        }

    }

    @Override
    public void addInterstitialListener(InterstitialListener interstitialListener) {

        // A listener added after an event has fired does not receive that event, so register
        // before loading.
        interstitialListeners.add(interstitialListener);
    }

    @Override
    public void addRewardListener(RewardListener rewardListener) {

        // Appended to rewardListeners; every reward callback reaches it from then on.
        rewardListeners.add(rewardListener);
    }

    @Override
    public void loadRewardAd() {

        boolean isUI = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();

        if (isUI)
        {
            // Trace: a first call with rewardLoading false and rewardedAd.a() false hands
            // rewardedAd to activity.nd and sets the flag; a second call before any load callback
            // sees true and does nothing; after rewardListener's a() or a(int) clears it, the next
            // call goes through again.
            if (!rewardLoading && !rewardedAd.a()) {

                com.badlogic.gdx.g.a.a(this.getClass().getName(), "loadRewardAd");
                activity.nd(rewardedAd);

                // Both branches of this method read and write rewardLoading on the main thread, so
                // the check and the set cannot interleave with each other.
                rewardLoading = true;
            }
        }
        else {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!rewardLoading && !rewardedAd.a()) {

                        activity.nd(rewardedAd);

                        rewardLoading = true;
                    }
                }
            });
        }
    }

    public void createInterstitial(Context context) {

        // The cast throws ClassCastException if activity.nc returns another type; the listener is
        // attached before any load so load results reach interstitialListeners.
        interstitialAd = (InterstitialAd) activity.nc(context);
        interstitialAd.a(interstitialListener);
        interstitialCreated = true;
    }

    @Override
    public void showBanner() {

        boolean isUI = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();

        if (isUI)
        {
            // Only reveals the view; it sends no request, so loadBannerAd is called separately.
            bannerView.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void createRewardAd(Context context) {

        // rewardListener is attached right after creation so load results clear rewardLoading.
        rewardedAd = com.google.android.gms.ads.g.b(context);
        rewardedAd.a(rewardListener);
        rewardCreated = true;
    }

    /**
     * Overrides only a(); every other callback keeps the behaviour of a_2.
     */
    private a_2 bannerListener = new a_2() {

        @Override
        public void a()
        {
            bannerLoaded = true;
        }
    };

    /**
     * Each callback forwards to every registered interstitial listener in list order.
     */
    private a_2 interstitialListener = new a_2() {

            @Override
            public void a() {

                for (AdService.InterstitialListener listener : interstitialListeners)
                    listener.onAdLoaded();
            }


            @Override
            public void a(int errorCode) {

                for (AdService.InterstitialListener listener : interstitialListeners)
                    listener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void b() {

                for (AdService.InterstitialListener listener : interstitialListeners)
                    listener.onAdOpened();
            }

            @Override
            public void c() {

                // Requests the next interstitial before listeners hear onAdClosed; the load runs
                // at once on the main thread or is posted otherwise.
                loadInterstitialAd();

                for (AdService.InterstitialListener listener : interstitialListeners)
                    listener.onAdClosed();
            }

            @Override
            public void d() {

                for (AdService.InterstitialListener listener : interstitialListeners)
                    listener.onAdLeftApplication();
            }
    };

    /**
     * Each callback forwards to every registered reward listener; the two load-result callbacks
     * also clear rewardLoading.
     */
    private com.google.android.gms.ads.reward.c rewardListener = new com.google.android.gms.ads.reward.c() {

        @Override
        public void a() {

            // Cleared before notifying, so the flag no longer blocks loadRewardAd while the
            // listeners run.
            rewardLoading = false;

            for (AdService.RewardListener listener : rewardListeners)
                listener.onAdLoaded();
        }

        @Override
        public void a(int errorCode) {
            // Clearing here lets loadRewardAd retry after a failure; errorCode is passed on
            // unchanged.
            rewardLoading = false;
            com.badlogic.gdx.g.a.a("gameMyMobileAd", "onRewardedVideoAdFailedToLoad");

            for (AdService.RewardListener listener : rewardListeners)
                listener.onAdFailedToLoad(errorCode);
        }

        @Override
        public void a(com.google.android.gms.ads.reward.a reward) {

            com.badlogic.gdx.g.a.a("gameMyMobileAd", "onRewarded");

            for (AdService.RewardListener listener : rewardListeners)
                listener.onRewarded();
        }

        @Override
        public void b() {

            com.badlogic.gdx.g.a.a("gameMyMobileAd", "onRewardedVideoAdOpened");

            for (AdService.RewardListener listener : rewardListeners)
                listener.onAdOpened();
        }

        @Override
        public void c() {

            com.badlogic.gdx.g.a.a("gameMyMobileAd", "onRewardedVideoStarted");

            for (AdService.RewardListener listener : rewardListeners)
                listener.onAdStarted();
        }

        @Override
        public void d() {

            com.badlogic.gdx.g.a.a("gameMyMobileAd", "onRewardedVideoAdClosed");

            // Asks for the next rewarded ad before listeners hear onAdClosed; if that call runs on
            // the main thread and starts a load, rewardLoading is already true when a listener
            // calls loadRewardAd, so no second request is sent.
            loadRewardAd();

            for (AdService.RewardListener listener : rewardListeners)
                listener.onAdClosed();
        }

        @Override
        public void e() {

            com.badlogic.gdx.g.a.a("gameMyMobileAd", "onRewardedVideoAdLeftApplication");

            for (AdService.RewardListener listener : rewardListeners)
                listener.onAdLeftApplication();
        }

        @Override
        public void f(){

            com.badlogic.gdx.g.a.a("gameMyMobileAd", "onRewardedVideoCompleted");

            for (AdService.RewardListener listener : rewardListeners)
                listener.onAdCompleted();
        }
    };

    @Override
    public void loadInterstitialAd() {

        boolean isUI = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();

        if (isUI) {

            // Requests only when both interstitialAd.b() and interstitialAd.a() return false; this
            // is also the path taken after each close through interstitialListener.c().
            if (!interstitialAd.b() && !interstitialAd.a()) {

                com.badlogic.gdx.g.a.a(this.getClass().getName(), "loadInterstitialAd");

                // A new AdRequest is built for every load.
                interstitialAd.a(new AdRequest.Builder()
                        .addTestDevice("5E5FDE3CF5B1087161004276B4649E47")
                        .addTestDevice("FF75CD2B3CAE294BE719E40B2050FB1F")
                        .addTestDevice("4C96FF4DC9245651A5765B69643028C5")
                        .addTestDevice("95F5ED35F0EEDC25B55B2185742214B8")
                        .addTestDevice("4F4398BA1BD2DA6E1055ED742774D132")
                        .addTestDevice("2DDFCF8CA69FF0F44F5ABC430C6D478E")
                        .addTestDevice("F54DE269D286CE36D14B9932BF5273DA")
                        .build());

            }
        }
        else
        {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!interstitialAd.b() && !interstitialAd.a()) {

                        com.badlogic.gdx.g.a.a(this.getClass().getName(), "loadInterstitialAd");

                        interstitialAd.a(new AdRequest.Builder()
                                .addTestDevice("5E5FDE3CF5B1087161004276B4649E47")
                                .addTestDevice("FF75CD2B3CAE294BE719E40B2050FB1F")
                                .addTestDevice("4C96FF4DC9245651A5765B69643028C5")
                                .addTestDevice("95F5ED35F0EEDC25B55B2185742214B8")
                                .addTestDevice("4F4398BA1BD2DA6E1055ED742774D132")
                                .addTestDevice("2DDFCF8CA69FF0F44F5ABC430C6D478E")
                                .addTestDevice("F54DE269D286CE36D14B9932BF5273DA")
                                .build());

                    }
                }
            });
        }
    }

    @Override
    public void showInterstitialAd() {

        boolean isUI = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();

        if (isUI)
        {
            // Does nothing when interstitialAd.a() is false and starts no load, so callers load
            // ahead of time.
            if (interstitialAd.a()) {

                interstitialAd.c();
            }
        }
        else
        {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (interstitialAd.a()) {

                        interstitialAd.c();
                    }
                }
            });
        }
    }


    @Override
    public void showRewardAd() {

        boolean isUI = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();

        if (isUI) {

            // Does nothing when rewardedAd.a() is false; the next load is requested by
            // rewardListener's close callback or by an explicit loadRewardAd.
            if (rewardedAd.a()) {

                rewardedAd.b();
            }
        }
        else {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (rewardedAd.a()) {

                        rewardedAd.b();
                    }
                }
            });
        }
    }
}
