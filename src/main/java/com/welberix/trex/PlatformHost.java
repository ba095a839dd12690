package com.welberix.trex;

import com.welberix.trex.platform.GameClient;

public interface PlatformHost {

    public String getPackageId();

    public GameClient getGameServices();

    /**
     * AndroidLauncher implements ne and nf as native methods.
     */
    public float ne();

    public float nf();

    public boolean isReady();

   public void startNetworkMonitor();
}
