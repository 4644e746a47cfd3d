/*
 * Stand-in for the pay SDK's network settings hook (com.velbeno.gateway.pay.api.PayRetrofitInitConfig).
 */
package com.velbeno.gateway.pay.api;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public interface PayRetrofitInitConfig {
    boolean isKwaiUrl(String url);

    String getUserAgent();

    List<String> getExtraCookieList();

    void processGatewayPayUri(Context context, Uri url);
}
