/*
 * Reads and writes values in one private preferences file, opened on first use and cached for the
 * process. Lists, maps and objects are stored as JSON text through GsonUtil and read back with
 * Types built by TypeToken, so the classes passed in decide what Gson produces. Two deprecated
 * private helpers instead store Base64 text of Java-serialized objects. Readers turn absent keys
 * and parse failures into null, an empty map or the given default, and most writers log and
 * swallow errors. String writes use apply, while deletes and int, boolean and long writes use
 * commit.
 */
package com.kwai.yoda.hybrid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.YodaLogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtil {

  // sp文件名称
  static String SP_DATA_NAME = "yoda_hybrid_sp";

  /**
   * Opened once under getSp's lock; later changes to SP_DATA_NAME, or other contexts, do not
   * switch files.
   */
  private static SharedPreferences sSharedPreferences;

  /**
   * @param context 上下文
   * @param key     键值
   * @param listT   List泛型对象
   * @param <E>     泛型
   */
  public static <E extends Serializable> void putList(Context context, String key, List<E> listT, Class<E> clazz) {
    // Serializes with the element class so Gson knows the list's element type; any failure is
    // logged and nothing is written.
    try {
      putString(context, key, GsonUtil.listToJson(listT, clazz));
    } catch (Exception e) {
      YodaLogUtil.e(SP_DATA_NAME, e);
    }
  }

  /**
   * @param context 上下文
   * @param key     键值
   * @param listT   List泛型对象
   */
  @Deprecated
  public static void putList(Context context, String key, List<? extends Serializable> listT) {
    // Untyped variant: Gson encodes the elements from their runtime classes.
    try {
      putJson(context, key, listT);
    } catch (Exception e) {
      YodaLogUtil.e(SP_DATA_NAME, e);
    }
  }

  /**
   * @param context 上下文
   * @param key     键值
   * @param clazz   泛型
   * @param <E>     泛型
   * @return <E>
   */
  public static <E extends Serializable> List<E> getList(Context context, String key, Class<E> clazz) {
    try {
      // 获取type类型
      Type type = TypeToken.getParameterized(List.class, clazz).getType();
      // get returns null for unparseable text, and this method returns null on any exception, so
      // callers must handle null.
      return get(context, key, type);
    } catch (Exception e) {
      YodaLogUtil.e(SP_DATA_NAME, e);
    }
    return null;
  }

  /**
   * @param context 上下文
   * @param key     键值
   * @param value   Map泛型对象
   * @param <K>     Key泛型
   * @param <V>     Value泛型
   */
  @Deprecated
  public static <K extends Serializable, V extends Serializable> void putMap(Context context, String key, Map<K, V> value) {
    try {
      // Logs the size and every entry at warning level before writing, so large maps produce many
      // log lines.
      YodaLogUtil.w(GsonUtil.class.getSimpleName(), "[YodaDebug]GsonUtil.putMapJson size=" + value.size());
      for (Map.Entry<K, V> entry : value.entrySet()) {
        YodaLogUtil.w(GsonUtil.class.getSimpleName(), "[YodaDebug]GsonUtil.putMapJson entry: " + entry.getKey() + " : " + entry.getValue());
      }
      putJson(context, key, value);
    } catch (Exception e) {
      YodaLogUtil.e(SP_DATA_NAME, e);
    }
  }

  /**
   * @param context 上下文
   * @param key     键值
   * @param value   Map泛型对象
   * @param <K>     Key泛型
   * @param <V>     Value泛型
   */
  public static <K extends Serializable, V extends Serializable> void putMap(Context context, String key, Map<K, V> value, Class<K> keyClazz, Class<V> valueClazz) {
    // Unlike the other put helpers this is not wrapped in try, so serialization errors reach the
    // caller.
    putString(context, key, GsonUtil.mapToJson(value, keyClazz, valueClazz));
  }

  /**
   * @param context 上下文
   * @param key     键值
   * @param clazzk  泛型
   * @param clazzv  泛型
   * @param <K>     Key泛型
   * @param <V>     Value泛型
   * @return <K, V extends Serializable>
   */
  @WorkerThread
  public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(Context context, String key, Class<K> clazzk, Class<V> clazzv) {
    // Never returns null: an absent key, unparseable text or an exception all give a new empty
    // HashMap, which callers may fill.
    try {
      // 获取type类型
      Type type = TypeToken.getParameterized(Map.class, clazzk, clazzv).getType();
      Map<K, V> map = get(context, key, type);
      if (map == null) {
        return new HashMap<>();
      }
      return map;
    } catch (Exception e) {
      YodaLogUtil.e(SP_DATA_NAME, e);
    }
    return new HashMap<>();
  }

  /**
   * 存入数据
   *
   * @param context
   * @param key
   * @param object
   */

  @Deprecated
  private static void put(Context context, String key, Object object) throws IOException {
    // Null is ignored, leaving any stored value as it was. The object and everything it references
    // must be Serializable, or writeObject throws.
    if (object == null) {
      return;
    }
    // 创建字节输出流
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // 创建字节对象输出流
    ObjectOutputStream oos = new ObjectOutputStream(baos);
    // 然后通过writeObject方法将对象写入
    oos.writeObject(object);
    // 将字节流编码成base64的字符窜
    String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
    baos.close();
    oos.close();
    // Stored as Base64 text because the preferences file holds only primitives and strings.
    SharedPreferencesUtil.putString(context, key, objectVal);
  }

  private static <T> void putJson(Context context, String key, T object) {
    // Null is ignored, leaving any stored value as it was.
    if (object == null) {
      return;
    }
    String jsonString = null;
    // Strings are stored verbatim, not wrapped as JSON string literals.
    if (object instanceof String) {
      jsonString = (String) object;
    } else {
      jsonString = GsonUtil.toJson(object);
    }
    // The full JSON is logged at warning level on every write.
    YodaLogUtil.w(GsonUtil.class.getSimpleName(), "[YodaDebug]GsonUtil.putJson str=" + jsonString);
    SharedPreferencesUtil.putString(context, key, jsonString);
  }

  private static <T> void putJson(Context context, String key, T object, Type type) {
    if (object == null) {
      return;
    }
    // The explicit Type lets Gson encode generic contents by their declared type rather than their
    // runtime classes.
    String jsonString = GsonUtil.toJson(object, type);
    YodaLogUtil.w(GsonUtil.class.getSimpleName(), "[YodaDebug]GsonUtil.putJson str=" + jsonString);
    SharedPreferencesUtil.putString(context, key, jsonString);
  }

  /**
   * 获取值
   *
   * @param context
   * @param key
   * @return
   */
  @Deprecated
  private static Object get(Context context, String key) throws IOException, ClassNotFoundException {
    Object value = null;
    String objectVal = getString(context, key);
    // An absent key reads as an empty string and yields null; otherwise the Base64 is decoded with
    // the same DEFAULT flag that put used.
    if (!TextUtils.isEmpty(objectVal)) {
      byte[] buffer = Base64.decode(objectVal.getBytes(), Base64.DEFAULT);
      // 一样通过读取字节流，创建字节流输入流
      ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
      ObjectInputStream ois = new ObjectInputStream(bais);
      value = ois.readObject();
      bais.close();
      ois.close();
    }
    return value;
  }

  @Nullable
  private static <T> T get(Context context, String key, Type type) {
    T value = null;
    // An absent key reads as an empty string, which is still handed to the parser; parse errors
    // are logged and give null.
    String jsonString = getString(context, key);
    try {
      value = GsonUtil.fromJson(jsonString, type);
    } catch (Exception e) {
      YodaLogUtil.e(SP_DATA_NAME, e);
    }
    return value;
  }


  /**
   * 存入数据
   *
   * @param context
   * @param key
   * @param object
   */

  public static <T extends Serializable> void putObject(Context context, String key, T object) {
    try {
      // Goes through putJson, so a String value is saved as raw text.
      putJson(context, key, object);
    } catch (Exception e) {
      YodaLogUtil.e(SP_DATA_NAME, e);
    }
  }

  /**
   * @param context    上下文
   * @param key        键值
   * @param clazz      泛型
   * @param <T>        泛型
   * @return <T extends Serializable>
   */
  public static <T extends Serializable> T getObject(Context context, String key, Class<T> clazz) {
    try {
      // The Class serves as the Type. Null means nothing usable was stored, which PrefetchInfoUtil
      // treats as no usage record.
      return get(context, key, clazz);
    } catch (Exception e) {
      YodaLogUtil.e(SP_DATA_NAME, e);
    }
    return null;
  }

  /**
   * Synchronized so that concurrent first calls open the file once; the first context passed is
   * the one used.
   */
  private static synchronized SharedPreferences getSp(Context context) {
    if (sSharedPreferences == null) {
      sSharedPreferences = context.getSharedPreferences(SP_DATA_NAME, Context.MODE_PRIVATE);
    }
    return sSharedPreferences;
  }

  /**
   * SP写数据方法
   *
   * @param context
   * @param key
   * @param value
   */
  public static void putString(Context context, String key, String value) {
    SharedPreferences.Editor editor = getSp(context).edit();
    editor.putString(key, value);
    // apply updates memory at once and writes to disk in the background, so a following read
    // already sees the value.
    editor.apply();
  }

  /**
   * SP读数据方法
   *
   * @param context
   * @param key
   * @return
   */
  @WorkerThread
  public static String getString(Context context, String key) {
    // A missing key gives an empty string, never null.
    return getSp(context).getString(key, "");
  }

  /**
   * SP删除数据方法
   *
   * @param context
   * @param key
   */
  public static void deleteItem(Context context, String key) {
    SharedPreferences.Editor editor = getSp(context).edit();
    editor.remove(key);
    // commit writes synchronously, and its success flag is ignored.
    editor.commit();
  }

  /**
   * String数据读取
   *
   * @param context
   * @param key
   * @param defaultValue
   * @return
   */
  public static String getString(Context context, String key, String defaultValue) {
    return getSp(context).getString(key, defaultValue);
  }

  /**
   * int数据读取
   *
   * @param context
   * @param key
   * @param defaultValue
   * @return
   */
  public static int getInt(Context context, String key, int defaultValue) {
    // Throws ClassCastException if the key holds a value of another type, as SharedPreferences
    // does.
    return getSp(context).getInt(key, defaultValue);
  }


  /**
   * boolean数据读取
   *
   * @param context
   * @param key
   * @param defaultValue
   * @return
   */
  public static boolean getBoolean(Context context, String key, boolean defaultValue) {
    return getSp(context).getBoolean(key, defaultValue);
  }

  /**
   * Long数据读取
   *
   * @param context
   * @param key
   * @param defaultValue
   * @return
   */
  public static long getLong(Context context, String key, long defaultValue) {
    return getSp(context).getLong(key, defaultValue);
  }

  /**
   * int类型的数据往SP中写数据
   *
   * @param context
   * @param key
   * @param value
   */
  public static void putInt(Context context, String key, int value) {
    SharedPreferences.Editor editor = getSp(context).edit();
    editor.putInt(key, value);
    // Unlike putString, the int, boolean and long writers commit synchronously and block until the
    // value is saved.
    editor.commit();
  }

  /**
   * boolean类型的数据往SP中写数据
   *
   * @param context
   * @param key
   * @param value
   */
  public static void putBoolean(Context context, String key, boolean value) {
    SharedPreferences.Editor editor = getSp(context).edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  /**
   * Long类型的数据往SP中写数据
   *
   * @param context
   * @param key
   * @param value
   */
  public static void putLong(Context context, String key, long value) {
    SharedPreferences.Editor editor = getSp(context).edit();
    editor.putLong(key, value);
    editor.commit();
  }
}
