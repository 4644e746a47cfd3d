/*
 * Bundles the common params and network config that Azeroth's getters read once init has run.
 */
package com.kwai.middleware.azeroth.configs;

import com.kwai.middleware.azeroth.network.NetworkConfig;

/** What Azeroth.init is given. */
public interface InitConfig {
    CommonParams getCommonParams();

    NetworkConfig getNetworkConfig();
}
