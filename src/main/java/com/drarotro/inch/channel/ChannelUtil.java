/*
 * Resolves the app's distribution channel name and memoizes it for the process. getChannel reads
 * the first line of the channel.mf asset, falling back to DEBUG when it is missing, empty or
 * unreadable. A DEBUG result is replaced by the value last saved in default SharedPreferences. A
 * real channel is cached and written to preferences when it differs from the saved one.
 */
package com.drarotro.inch.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ChannelUtil {
  /**
   * Empty means unresolved, so each getChannel call repeats the lookup until a non-empty value is
   * stored here.
   */
  private static String channelCache = "";

  private static String readChannel(Context context) {
    return readChannelFromAssets(context);
  }

  /**
   * 获取渠道号，assets 中读取不到时使用 SP 中缓存的渠道号
   */
  public static String getChannel(Context context) {
    if (TextUtils.isEmpty(channelCache)) {
      //先读取 SP 中缓存的渠道号
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      String previous = preferences.getString(PREF_KEY_CHANNEL_RELEASE, "DEBUG");

      //读取渠道号
      String channel = readChannel(context);

      if ("DEBUG".equalsIgnoreCase(channel)) {
        // sp 中是上次渠道号，上次可能是正式包
        channelCache = previous;
      } else {
        channelCache = channel;
        //渠道号非空；不相等，打如 sp
        if (previous == null || !previous.equalsIgnoreCase(channel)) {
          preferences.edit()
              .putString(PREF_KEY_CHANNEL_RELEASE, channelCache)
              .apply();
        }
      }
    }
    return channelCache;
  }

  private static String PREF_KEY_CHANNEL_RELEASE = "channel_release";

  private static String readChannelFromAssets(Context context) {
    BufferedReader reader = null;
    try {
      // 读取渠道号
      AssetManager am = context.getAssets();
      reader = new BufferedReader(
          new InputStreamReader(am.open("channel.mf")));
      String line = reader.readLine();
      if (TextUtils.isEmpty(line)) {
        line = "DEBUG";
      }
      return line;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // 如果获取不到，返回 DEBUG
    return "DEBUG";
  }
}
