/*
 * Android activity that hosts the game and gives it the PlatformHost calls it needs. onCreate does
 * all its setup only if the native check na returns true: it builds the game services and ads,
 * then lays out the game view at the bottom and the ad banner at the top. Readiness and the two
 * speed values come straight from native methods in native-lib. The connectivity receiver is
 * registered only when the game calls startNetworkMonitor; after that, each reconnect reloads the
 * reward and interstitial ads through the services.
 */
package com.welberix.trex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.g;
import com.welberix.trex.platform.GameClient;
import com.welberix.trex.platform.GooglePlayClient;

public class AndroidLauncher extends AndroidApplication implements PlatformHost {

	/**
	 * Built in onCreate only when na() returns true and stays null otherwise, which is why
	 * onActivityResult checks it.
	 */
	private GooglePlayClient services;
	private View gameView;
	private final String logTag = "game.AndroidLauncher";
	private boolean networkMonitorStarted;

	// Loads the native library that implements the native methods below
	static {
		System.loadLibrary("native-lib");
	}

	@Override
	public String getPackageId() { return getPackageName(); }
	@Override
	public GameClient getGameServices() {
		return services;
	}

	/*  JNI BINDINGS HEADERS  */
	public native boolean na();
	/**
	 * isReady returns this result unchanged.
	 */
	public native boolean na2();
	public native void nb(Object srv);
	public native Object nc(Object entity);
	public native void nd(Object obj);
	/**
	 * getSpeedIncrement returns ne and getTrexSpeed returns nf without changing either value.
	 */
	public native float ne();
	public native float nf();

	@Override
	public float getSpeedIncrement() { return ne(); }

	@Override
	public float getTrexSpeed() { return nf(); }

	public View getGameView() {
		return gameView;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first; services sees it only if onCreate created it.
        super.onActivityResult(requestCode, resultCode, data);
        if (services != null) {
            services.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When this returns false, no services, game or content view are created, so the activity
		// is left with no layout.
		if (na()) {
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

			// Initialize all external services
			services = new GooglePlayClient(this);
			// Runs before any of the services.ads calls below.
			services.initAds();

			// The banner is added to the layout after the game view, so it is drawn on top of the
			// game where the two overlap.
			com.google.android.gms.ads.d_2 adView = services.ads.createBanner(this);
			services.ads.loadBannerAd();

			// The interstitial and reward ads are only created here; TrexGame.create and the
			// network receiver load them later.
			services.ads.createInterstitial(this);
			services.ads.createRewardAd(this);

			// Full-screen container holding two children, the game view and the banner.
			RelativeLayout layout = new RelativeLayout(this);
			layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// The game receives this activity as its PlatformHost, so its getGameServices calls
			// reach the services built above, which must already exist.
			gameView = initializeForView(new TrexGame(this), cfg);

			// The game view spans the full width, takes only the height it needs and sits at the
			// bottom; the banner params below pin the banner to the top.
			RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			gameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE );
			gameParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE );
			gameView.setLayoutParams (gameParams);
			// Add the game to the window
			layout.addView(gameView);

            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE );
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE );

            // Add the ad banner to the window
			layout.addView(adView, adParams);

			// The container only becomes the activity's content here, after both children have
			// been added.
			setContentView(layout);

		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered only once the game has started the network monitor; Android
		// throws IllegalArgumentException for one that is not.
		if (networkMonitorStarted)
			unregisterReceiver(networkReceiver);
	}

	@Override
	public boolean isReady() {
		return na2();
	}

	@Override
	public void startNetworkMonitor() {
		// Subscribes to the platform connectivity broadcast; the flag set next tells onDestroy
		// that unregistering is now needed.
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		networkMonitorStarted = true;
	}

	/**
	 * Runs for each connectivity broadcast. It ignores intents without extras, and apart from
	 * logging it only reloads ads.
	 */
	BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			g.a.a(logTag, "Network connectivity change");

			if(intent.getExtras()!=null) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

				// A network that is connected or still connecting triggers reloads of the reward
				// and interstitial ads; the banner is not reloaded here.
				if(netInfo!=null && netInfo.isConnectedOrConnecting()) {
					g.a.a(logTag + ".initNetworkStatusUpdate", "Network " + netInfo.getTypeName() + " connected");
                    // When network is reconnected lets refresh the ad load
                    services.getAds().loadRewardAd();
					services.getAds().loadInterstitialAd();
				}else if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
					g.a.a(logTag + ".initNetworkStatusUpdate", "There's no network connectivity");
				}
			}
		}
	};


}
