/*
 * Stand-in for the web container SDK's bridge settings (com.kwai.yoda.BridgeInitConfig, served by
 * no registry): only the debug level the tree's bridge and log helper read (0 none .. 5 error).
 */
package com.kwai.yoda;

public class BridgeInitConfig {
    public int mDebugLevel;

    public BridgeInitConfig(int debugLevel) {
        mDebugLevel = debugLevel;
    }

    public int getDebugLevel() {
        return mDebugLevel;
    }
}
