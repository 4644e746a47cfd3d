/*
 * Answers each ZtCommonInfo query by reading the current value from the Azeroth common parameters,
 * so nothing is cached and every call reflects what those parameters hold at that moment. The
 * network type is the one exception: it is derived from the application held by KwaiSignalManager.
 * The two numeric values, client IP and user id, are converted from strings and fall back to -1
 * when the lookup or the conversion throws.
 */
package com.kwai.chat.sdk;

import com.kwai.chat.kwailink.data.ZtCommonInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.chat.sdk.utils.IpUtils;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.NetworkUtils;

public class IMZtCommonInfo extends ZtCommonInfo {
  @Override
  public String getAppVer() {
    return Azeroth.get().getCommonParams().getAppVersion();
  }

  @Override
  public String getC() {
    return Azeroth.get().getCommonParams().getChannel();
  }

  @Override
  public long getClientIp() {
    try {
      // The private address string is turned into a number by IpUtils; any exception from the
      // lookup or the conversion yields -1 instead.
      return IpUtils.ipToInt(NetworkUtils.privateIpAddress());
    } catch (Exception e) {
      return -1;
    }
  }

  @Override
  public String getCountryCode() {
    return Azeroth.get().getCommonParams().getCountryCode();
  }

  @Override
  public String getDid() {
    return Azeroth.get().getCommonParams().getDeviceId();
  }

  @Override
  public String getKpf() {
    return Azeroth.get().getCommonParams().getKpf();
  }

  @Override
  public String getKpn() {
    return Azeroth.get().getCommonParams().getKpn();
  }

  @Override
  public String getLanguage() {
    return Azeroth.get().getCommonParams().getLanguage();
  }

  @Override
  public String getLat() {
    return String.valueOf(Azeroth.get().getCommonParams().getLatitude());
  }

  @Override
  public String getLon() {
    return String.valueOf(Azeroth.get().getCommonParams().getLongitude());
  }

  @Override
  public String getMod() {
    return Azeroth.get().getCommonParams().getModel();
  }

  @Override
  public String getNet() {
    return NetworkUtils.getSimpleActiveNetworkTypeName(KwaiSignalManager.getInstance().getApplication());
  }

  @Override
  public String getSys() {
    return Azeroth.get().getCommonParams().getSys();
  }

  @Override
  public long getUid() {
    try {
      // The user id is held as a string; a null or non-numeric id makes parseLong throw, so the
      // method returns -1.
      return Long.parseLong(Azeroth.get().getCommonParams().getUserId());
    } catch (Exception e) {
      return -1;
    }
  }

  @Override
  public String getVer() {
    return Azeroth.get().getCommonParams().getVersion();
  }
}
