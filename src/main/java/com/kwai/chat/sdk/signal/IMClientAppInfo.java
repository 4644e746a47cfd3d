/*
 * Carries client application details for the link layer in fields that default to "N/A", filled
 * through setters or through the nested Builder. The app id lives in the superclass instead;
 * setAppId also writes it through PreferenceUtils, and getAppId reads it back from there when the
 * superclass holds no positive id. Locale is read through a supplier and device name through an
 * optional one. The parcel methods write and read the same thirteen values in the same order, so
 * they must be changed together; the three flags, server IP limit, env and suppliers are not
 * parcelled.
 */
package com.kwai.chat.sdk.signal;

import android.os.Parcel;

import log.core.Logger2;

import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.sdk.utils.PreferenceUtils;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class IMClientAppInfo extends ClientAppInfo {

  /**
   * Key under which setAppId stores the id and getAppId looks it up.
   */
  private static final String APPID_SP_KEY = "KEY_APP_ID";

  private final String TAG = "IMClientAppInfo";

  private static final String UNKNOWN = "N/A";
  private String sid = UNKNOWN;
  private int appVersionCode = 0;
  private String appName = UNKNOWN;
  private String appVersionName = UNKNOWN;
  private String appReleaseChannel = UNKNOWN;
  private String appPackageName = UNKNOWN;
  private String deviceId = UNKNOWN;
  private String softDid = UNKNOWN;
  private String kwaiDid = UNKNOWN;
  private String locale = UNKNOWN;
  /**
   * Starts empty; the setter, the Builder and readFromParcel replace the reference rather than
   * copying entries, and toString tolerates a null map.
   */
  private Map<String, String> extensionInfoMap = new HashMap<>();
  /**
   * The default supplier reads the locale field at call time, which is why setLocale shows through
   * getLocale only while this default is in place.
   */
  private Callable<String> localeSupplier = () -> locale;
  private Supplier<String> mDeviceNameSupplier;
  private int mEnv = 0;
  private boolean mEnableCrashTracing;
  private boolean mEnableLinkLog;
  private boolean mEnablePowerSave = false;
  /**
   * Defaults to 0 and is set only by the Builder.
   */
  private int mServerIpLimitCount;
  /**
   * Only the no-argument constructor keeps "N/A" here; the Builder leaves it null unless
   * setLinkLogFileDir is called.
   */
  private String mLinkLogFileDir = UNKNOWN;

  @Override
  public int getAppId() {
    // A positive id already in the superclass wins and skips the preference lookup.
    int appid = super.getAppId();
    if (appid > 0) {
      Logger2.logWithTag("clientAppInfo", "appid = " + appid);
      return appid;
    }
    try {
      // fall back to the app id persisted by setAppId
      appid = PreferenceUtils.getInt(KwaiSignalManager.getInstance().getApplication(), APPID_SP_KEY, appid);
      Logger2.logWithTag("clientAppInfo", "appid = " + appid);
    } catch (Exception e) {
      Logger2.logException(e);
      return 0;
    }
    return appid;
  }
  
  @Override
  public void setAppId(int appid) {
    // Zero and negative ids are ignored entirely, leaving both the superclass and the stored value
    // unchanged, so a stored id cannot be cleared here.
    if (appid <= 0) {
      return;
    }
    super.setAppId(appid);
    try {
      // The id is already set in memory; if persisting throws, the exception is only logged and
      // the in-memory id stays.
      PreferenceUtils.putInt(KwaiSignalManager.getInstance().getApplication(), APPID_SP_KEY, appid);
    } catch (Exception e) {
      Logger2.logException(e);
    }
  }

  public String getSid() {
    return sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  @Override
  public int getAppVersionCode() {
    return appVersionCode;
  }

  @Override
  public void setAppVersionCode(int appVersionCode) {
    this.appVersionCode = appVersionCode;
  }

  @Override
  public String getAppName() {
    return appName;
  }

  @Override
  public void setAppName(String appName) {
    this.appName = appName;
  }

  @Override
  public String getAppVersionName() {
    return appVersionName;
  }

  @Override
  public void setAppVersionName(String appVersionName) {
    this.appVersionName = appVersionName;
  }

  @Override
  public String getAppReleaseChannel() {
    return appReleaseChannel;
  }

  @Override
  public void setAppReleaseChannel(String appReleaseChannel) {
    this.appReleaseChannel = appReleaseChannel;
  }

  @Override
  public String getAppPackageName() {
    return appPackageName;
  }

  @Override
  public void setAppPackageName(String appPackageName) {
    this.appPackageName = appPackageName;
  }

  @Override
  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  @Override
  public String getSoftDid() {
    return softDid;
  }

  @Override
  public void setSoftDid(String softDid) {
    this.softDid = softDid;
  }

  @Override
  public String getKwaiDid() {
    return kwaiDid;
  }

  @Override
  public void setKwaiDid(String kwaiDid) {
    this.kwaiDid = kwaiDid;
  }

  @Override
  public String getLocale() {
    try {
      // If the supplier throws, the exception is logged and the locale field is returned instead.
      return localeSupplier.call();
    } catch (Exception e) {
      Logger2.logException(e);
      return locale;
    }
  }

  /**
   * 注意，setLocale仅在没有注册localeSupplier时生效
   */
  @Override
  public void setLocale(String locale) {
    this.locale = locale;
  }

  @Override
  public Map<String, String> getExtensionInfoMap() {
    // Returns the live map, so changes made by callers alter this object and what writeToParcel
    // sends.
    return extensionInfoMap;
  }

  public void setExtensionInfoMap(Map<String, String> extensionInfoMap) {
    this.extensionInfoMap = extensionInfoMap;
  }

  public boolean isEnableCrashTracing() {
    return mEnableCrashTracing;
  }

  public boolean isEnableLinkLog() {
    return mEnableLinkLog;
  }

  public boolean isEnablePowerSave() {
    return mEnablePowerSave;
  }

  public int getServerIpLimitCount() {
    return mServerIpLimitCount;
  }

  public String getLinkLogFileDir() {
    return mLinkLogFileDir;
  }

  public void setLinkLogFileDir(String linkLogFileDir) {
    mLinkLogFileDir = linkLogFileDir;
  }

  public void setDeviceNameSupplier(Supplier<String> supplier) {
    mDeviceNameSupplier = supplier;
  }

  @Override
  public String getDeviceName() {
    // Stays empty when no supplier is set or the supplier throws; otherwise the supplier's result
    // goes through emptyIfNull.
    String name = "";
    try {
      if (mDeviceNameSupplier != null) {
        name = TextUtils.emptyIfNull(mDeviceNameSupplier.get());
      }
    } catch (Exception e) {
      //ignore
    }
    return name;
  }

  public int getEnv() {
    return mEnv;
  }

  public void setEnv(int env) {
    mEnv = env;
  }


  @Override
  public String toString() {
    // Joins fields with semicolons, omitting the app id, flags and env, and uses the locale field
    // rather than getLocale; a fresh no-argument instance gives N/A;N/A;0; followed by eight N/A;
    // and then {}.
    return mLinkLogFileDir + ";" +sid + ";" +
        appVersionCode + ";" + appVersionName + ";" +
        appReleaseChannel + ";" + appName + ";" + appPackageName + ";" +
        deviceId + ";" + softDid + ";" + kwaiDid + ";" +
        locale + ";" +
        (extensionInfoMap != null ? extensionInfoMap.toString() : " extensionInfoMap is null") ;
  }

  /**
   * Every field keeps its declared default, including the lambda that reads this object's own
   * locale field.
   */
  public IMClientAppInfo() {
    super();
  }

  private IMClientAppInfo(Builder builder) {
    super();
    mLinkLogFileDir = builder.mLinkLogFileDir;
    sid = builder.sid;
    appVersionCode = builder.appVersionCode;
    appVersionName = builder.appVersionName;
    appReleaseChannel = builder.appReleaseChannel;
    appName = builder.appName;
    appPackageName = builder.appPackageName;
    deviceId = builder.deviceId;
    softDid = builder.softDid;
    kwaiDid = builder.kwaiDid;
    locale = builder.locale;
    // The Builder's supplier replaces this object's default lambda; when the Builder's default is
    // kept, it reads the Builder's locale field at call time rather than this object's.
    localeSupplier = builder.localeSupplier;
    extensionInfoMap = builder.extensionInfoMap;
    mEnableCrashTracing = builder.mEnableCrashTracing;
    mEnableLinkLog = builder.mEnableLinkLog;
    mEnablePowerSave = builder.mEnablePowerSave;
    mServerIpLimitCount = builder.serverIpLimitCount;
    mDeviceNameSupplier = builder.deviceNameSupplier;
    mEnv = builder.env;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(getLinkLogFileDir());
    // Goes through getAppId, so the written id may come from preferences, or be 0 when that lookup
    // fails.
    out.writeInt(getAppId());
    out.writeString(getSid());
    out.writeInt(getAppVersionCode());
    out.writeString(getAppVersionName());
    out.writeString(getAppReleaseChannel());
    out.writeString(getAppName());
    out.writeString(getAppPackageName());
    out.writeString(getDeviceId());
    out.writeString(getSoftDid());
    out.writeString(getKwaiDid());
    // Writes the supplier's current value, which the reader stores through setLocale into its
    // locale field.
    out.writeString(getLocale());
    out.writeMap(getExtensionInfoMap());
  }

  @Override
  public void readFromParcel(Parcel in) {
    setLinkLogFileDir(in.readString());
    // Because this goes through setAppId, a written 0 leaves the reader's id unchanged, while a
    // positive id is also persisted on the reading side.
    setAppId(in.readInt());
    setSid(in.readString());
    setAppVersionCode(in.readInt());
    setAppVersionName(in.readString());
    setAppReleaseChannel(in.readString());
    setAppName(in.readString());
    setAppPackageName(in.readString());
    setDeviceId(in.readString());
    setSoftDid(in.readString());
    setKwaiDid(in.readString());
    setLocale(in.readString());
    // Replaces the map with a newly read one, loading its values with the class loader of
    // ClientAppInfo.
    extensionInfoMap = in.readHashMap(ClientAppInfo.class.getClassLoader());
  }

  /**
   * Builder fields mirror the outer defaults except the link log directory, which starts null;
   * every setter returns this for chaining, and build copies all values into a new instance.
   */
  public static class Builder {
    private String mLinkLogFileDir;
    private String sid = UNKNOWN;
    private int appVersionCode = 0;
    private String appName = UNKNOWN;
    private String appVersionName = UNKNOWN;
    private String appReleaseChannel = UNKNOWN;
    private String appPackageName = UNKNOWN;
    private String deviceId = UNKNOWN;
    private String softDid = UNKNOWN;
    private String kwaiDid = UNKNOWN;
    private String locale = UNKNOWN;
    private Map<String, String> extensionInfoMap = new HashMap<>();
    /**
     * Reads this Builder's locale field whenever it is called, even after build, because the built
     * object keeps this lambda unless setLocale(Callable) replaced it.
     */
    private Callable<String> localeSupplier = () -> locale;
    private boolean mEnableCrashTracing;
    private boolean mEnablePowerSave;
    private boolean mEnableLinkLog;
    private Supplier<String> deviceNameSupplier;
    private int serverIpLimitCount;
    private int env;

    /**
     * An empty device id is only logged, never rejected; the default "N/A" does not trigger the
     * log.
     */
    public IMClientAppInfo build() {
      if (TextUtils.isEmpty(deviceId)) {
        Logger2.log("IMClientAppInfo: deviceId not init.");
      }
      return new IMClientAppInfo(this);
    }

    public Builder setSid(String sid) {
      this.sid = sid;
      return this;
    }

    public Builder setAppVersionCode(int appVersionCode) {
      this.appVersionCode = appVersionCode;
      return this;
    }

    public Builder setAppName(String appName) {
      this.appName = appName;
      return this;
    }

    public Builder setAppVersionName(String appVersionName) {
      this.appVersionName = appVersionName;
      return this;
    }

    public Builder setAppReleaseChannel(String appReleaseChannel) {
      this.appReleaseChannel = appReleaseChannel;
      return this;
    }

    public Builder setAppPackageName(String appPackageName) {
      this.appPackageName = appPackageName;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder setSoftDid(String softDid) {
      this.softDid = softDid;
      return this;
    }

    public Builder setKwaiDid(String kwaiDid) {
      this.kwaiDid = kwaiDid;
      return this;
    }

    @Deprecated
    public Builder setLocale(String locale) {
      // Takes effect only while the locale supplier is still the Builder's default lambda; after
      // setLocale(Callable), the value copied at build serves only as getLocale's fallback when
      // that supplier throws.
      this.locale = locale;
      return this;
    }

    public Builder setLocale(Callable<String> localeSupplier) {
      this.localeSupplier = localeSupplier;
      return this;
    }

    public Builder setExtensionInfoMap(Map<String, String> extensionInfoMap) {
      // The map is handed to the built object by reference, so later changes to it show there too.
      this.extensionInfoMap = extensionInfoMap;
      return this;
    }

    public Builder setEnableCrashTracing(boolean enableCrashTracing) {
      this.mEnableCrashTracing = enableCrashTracing;
      return this;
    }

    public Builder setEnableLinkLog(boolean enableLinkLog) {
      this.mEnableLinkLog = enableLinkLog;
      return this;
    }

    public Builder setEnablePowerSave(boolean enablePowerSave) {
      this.mEnablePowerSave = enablePowerSave;
      return this;
    }

    public Builder setServerIpLimitCount(int serverIpLimitCount) {
      this.serverIpLimitCount = serverIpLimitCount;
      return this;
    }

    public Builder setLinkLogFileDir(String linkLogFileDir) {
      this.mLinkLogFileDir = linkLogFileDir;
      return this;
    }

    public Builder setDeviceNameSupplier(Supplier<String> supplier) {
      this.deviceNameSupplier = supplier;
      return this;
    }

    public Builder setEnv(int env) {
      this.env = env;
      return this;
    }
  }
}
