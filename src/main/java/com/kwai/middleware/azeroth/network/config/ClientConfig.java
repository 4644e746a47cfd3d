/*
 * A client configuration type that adds nothing to BaseClientConfig.
 */
package com.kwai.middleware.azeroth.network.config;

import com.middleware.base.client.config.BaseClientConfig;

public class ClientConfig extends BaseClientConfig {
}
