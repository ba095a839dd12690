package com.welberix.trex;

import com.welberix.trex.platform.GameClient;

public interface PlatformHost {

    public String getPackageId();

    public GameClient getGameServices();

    /**
     * AndroidLauncher answers these from its native methods ne and nf.
     */
    public float getSpeedIncrement();

    public float getTrexSpeed();

    public boolean isReady();

   public void startNetworkMonitor();
}
