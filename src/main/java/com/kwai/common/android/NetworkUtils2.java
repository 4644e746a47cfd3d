/*
 * Reports whether any network or a Wi-Fi network is connected, plus the Wi-Fi SSID, the SIM
 * operator name and a 2g, 3g, 4g or 5g label for the cellular technology. The connectivity and
 * Wi-Fi queries use the application context from AppContextHolder; the operator and network-type
 * methods use the context passed in. Exceptions in the connectivity and Wi-Fi queries are caught
 * and printed, then turned into false or null.
 */
package com.kwai.common.android;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import java.util.regex.Pattern;

public class NetworkUtils2 {

  static {
    Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
  }

  /**
   * 是否有网络连接<br/>
   * 这里的网络指wifi或者移动数据
   */
  @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
  public static boolean isNetworkConnected() {
    ConnectivityManager connectivity = (ConnectivityManager) AppContextHolder.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    try {
      NetworkInfo active = connectivity.getActiveNetworkInfo();
      // Any active network counts, Wi-Fi or mobile; an exception from the connectivity service
      // gives false.
      return active != null && active.isConnected();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * wifi是否已连接<br/>
   */
  @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
  public static boolean isWifiConnected() {
    ConnectivityManager connectivity = (ConnectivityManager) AppContextHolder.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivity == null) {
      return false;
    }
    NetworkInfo info = null;
    try {
      // Queries the Wi-Fi network by type rather than the active network; a lookup exception
      // leaves info null and the answer false.
      info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return info != null && info.isConnected();
  }

  @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
  public static String getWifiSsid() {
    WifiInfo info = NetworkUtils2.getWifiInfo();
    if (info != null) {
      // The SSID is returned as WifiInfo reports it, including any surrounding double quotes.
      return info.getSSID();
    } else {
      return null;
    }
  }

  public static String getSimOperatorName(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // getSimOperator returns the numeric operator code, the country code followed by the network
    // code, such as 46000.
    String imsi = telephonyManager.getSimOperator();
    String opeName = telephonyManager.getSimOperatorName();
    // A non-empty operator name from the SIM wins. Otherwise a few known codes map to fixed
    // display names, and any other code, an empty one included, is returned as is; only a null
    // code gives unknown.
    if (!TextUtils.isEmpty(opeName)) {
      return opeName;
    } else if (imsi != null) {
      if (imsi.equals("46000") || imsi.equals("46002") || imsi.equals("46007")) {
        return "中国移动";
      } else if (imsi.equals("46001") || imsi.equals("46009")) {
        return "中国联通";
      } else if (imsi.equals("46003")) {
        return "中国电信";
      }
      // 未知运营商时返回原始的运营商代码
      return imsi;
    }
    return "unknown";
  }

  public static String getNetworkType2(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Labels the cellular radio technology only, whatever network is active; unknown and unlisted
    // types give Notfound.
    int networkType = telephonyManager.getNetworkType();
    String type = "";
    switch (networkType) {
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        type = "2g";
        break;
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      case TelephonyManager.NETWORK_TYPE_UMTS:
        type = "3g";
        break;
      case TelephonyManager.NETWORK_TYPE_LTE:
        type = "4g";
        break;
      case TelephonyManager.NETWORK_TYPE_NR:
        type = "5g";
        break;
      default:
        type = "Notfound";
        break;
    }
    return type;
  }

  @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
  private static WifiInfo getWifiInfo() {
    // WifiManager comes from the application context, and any Throwable from getConnectionInfo
    // becomes null.
    WifiManager wm = (WifiManager) AppContextHolder.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    try {
      return wm.getConnectionInfo();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }
}
