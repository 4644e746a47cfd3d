/*
 * Fills a map with the common parameters for log reports: the app id, a fixed SDK version string,
 * and the link server's IP and port. The server address is cached in a static field once a
 * non-empty value has been read, and is not queried again after that.
 */
package com.kwai.chat.sdk.logreport.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.kwai.chat.sdk.signal.KwaiSignalManager;

import java.util.HashMap;
import java.util.Map;

@Keep
public class LogProvider {
  private static String serverAddress;

  @WorkerThread
  public static Map<String, Object> getCommonParams() {
    return getCommonParams(new HashMap<>());
  }

  public static Map<String, Object> getCommonParams(Map<String, Object> map) {
    // When no client app info is set, the app id is stored as an empty string.
    map.put("appId", KwaiSignalManager.getInstance().getClientAppInfo() == null ? "" :
        KwaiSignalManager.getInstance().getClientAppInfo().getAppId());
    map.put("imsdkVersion", "3.0.7");

    if (TextUtils.isEmpty(serverAddress)) {
      serverAddress = KwaiSignalManager.getInstance().getCalvaLorClient().getServerAddress();
    }
    if (!TextUtils.isEmpty(serverAddress)) {
      // address is "ip:port"
      String[] split = serverAddress.split(":");
      if (split.length >= 2) {
        map.put("serverLinkIp", split[0]);
        map.put("serverLinkPort", split[1]);
      }
    }

    return map;
  }
}
