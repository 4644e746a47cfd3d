/*
 * Network helpers. One labels the active connection type. The other matches a host against
 * whitelist domain patterns, comparing labels from the rightmost one leftwards. The match returns
 * a HostCheckResult naming the matching whitelist entry, or the shared NOT_IN_LIST instance.
 */
package com.kwai.yoda.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.middleware.azeroth.utils.NetworkUtils;

import java.util.Collection;

public class NetUtil {

  private static final String DOT = ".";
  private static final String HOST_FORMAT = DOT + "%s";
  public static final String TYPE_WIFI = "WIFI";

  /**
   * 获取当前网络类型：无网络为 DISABLE，移动网络为子类型名（为空时取类型名），WIFI，其余为 unknown
   */
  public static String getNetType(Context context) {
    String netType = "";
    NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
    if (networkInfo == null) {
      netType = "DISABLE";
    } else {
      int nType = networkInfo.getType();
      if (nType == ConnectivityManager.TYPE_MOBILE) {
        netType = networkInfo.getSubtypeName();
        if (TextUtils.isEmpty(netType)) {
          netType = networkInfo.getTypeName();
        }
      } else if (nType == ConnectivityManager.TYPE_WIFI) {
        netType = TYPE_WIFI;
      } else {
        netType = "unknown";
      }
    }
    return netType;
  }

  @NonNull
  public static HostCheckResult checkHostInList(Collection<String> whiteList, String host) {
    // Hosts without a dot, e.g. "localhost", never match, even against an identical entry.
    if (host.contains(DOT)) {
      String[] hostSegs = host.split("\\" + DOT);
      for (String whiteHost : whiteList) {
        if (TextUtils.isEmpty(whiteHost)) {
          continue;
        }
        if (TextUtils.equals(whiteHost, host)) {
          return new HostCheckResult(host, true);
        }
        String[] whiteHostSegs = whiteHost.split("\\" + DOT);
        int wPos = whiteHostSegs.length - 1;
        int hostPos = hostSegs.length - 1;
        // An empty whitelist label matches any host label. For example, ".a.com" splits to ["",
        // "a", "com"]; against "m.a.com", com and a match and "" accepts m, so wPos drops below
        // zero.
        while (wPos >= 0 && hostPos >= 0) {
          if (TextUtils.isEmpty(whiteHostSegs[wPos]) || TextUtils
              .equals(whiteHostSegs[wPos], hostSegs[hostPos])) {
            wPos--;
            hostPos--;
            continue;
          }
          break;
        }
        // Only a fully consumed whitelist entry counts. ".a.com" does not match "a.com" because
        // the host runs out first, leaving wPos at 0.
        if (wPos < 0) {
          return new HostCheckResult(whiteHost, true);
        }
      }
      return HostCheckResult.NOT_IN_LIST;
    }

    return HostCheckResult.NOT_IN_LIST;
  }


  public static class HostCheckResult {
    public boolean mInList;
    public String mTopHost;
    /**
     * Every miss shares this instance, so changing its public fields affects all later misses.
     */
    public static final HostCheckResult NOT_IN_LIST = new HostCheckResult();

    public HostCheckResult() {
    }

    public HostCheckResult(String topHost, boolean inList) {
      mTopHost = topHost;
      mInList = inList;
    }
  }
}
