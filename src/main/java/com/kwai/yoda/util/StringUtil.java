/*
 * Reads asset and file contents into strings and converts org.json trees into plain Java
 * collections. Both readers join lines without separators; the asset reader also drops whole-line
 * // comments. toMap and toList call each other, so nested objects become HashMaps and arrays
 * become ArrayLists; other values stay as org.json returned them.
 */
package com.kwai.yoda.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

  public static String EMPTY_STRING = "";

  public static String assetFile2Str(Context c, String urlStr) {
    InputStream in = null;
    // Any exception, including a missing asset, gives null; the finally block closes the stream on
    // that path too.
    try {
      in = c.getAssets().open(urlStr);
      BufferedReader bufr = new BufferedReader(new InputStreamReader(in));

      StringBuilder sb = new StringBuilder();

      String line = null;
      do {
        line = bufr.readLine();
        // Only lines whose first non-blank text is // are dropped; comments after code on the same
        // line stay. Because line breaks are not restored, all remaining lines end up joined into
        // one.
        if (line != null && !line.matches("^\\s*\\/\\/.*")) {
          sb.append(line);
        }
      } while (line != null);

      bufr.close();
      in.close();
      return sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  public static String format(String string, Object... args) {
    return String.format(Locale.US, string, args);
  }

  public static String getContentJsonFile(String fileName) {

    InputStreamReader fileReader = null;
    BufferedReader br = null;

    try {
      // The file is decoded as UTF-8, whereas assetFile2Str uses the platform default charset.
      fileReader = new InputStreamReader(new FileInputStream((new File(fileName))), "UTF-8");
      br = new BufferedReader(fileReader);
      String line;
      StringBuilder builder = new StringBuilder();
      while ((line = br.readLine()) != null) {
        builder.append(line);
      }
      YodaLogUtil.i("getContentJsonFile", builder.toString());
      return builder.toString();
    } catch (UnsupportedEncodingException e1) {
      e1.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fileReader != null) {
        try {
          fileReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (br != null) {
        try {
          br.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    }
    // Reached only when reading failed; the caught exception has been printed and null is
    // returned.
    return null;
  }

  private static List<Object> toList(JSONArray array) throws JSONException {
    List<Object> list = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      // Nested arrays and objects are converted recursively; primitives and JSONObject.NULL
      // entries are kept as they are.
      Object value = array.get(i);
      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      list.add(value);
    }
    return list;
  }

  public static Map<String, Object> toMap(JSONObject object) throws JSONException {
    Map<String, Object> map = new HashMap<>();

    Iterator<String> keys = object.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      // The order of keys() is not kept, because results go into a HashMap.
      Object value = object.get(key);

      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }
      map.put(key, value);
    }
    return map;
  }

}
