/*
 * Wraps the precache database behind a process-wide singleton. init builds the Room database with
 * its 1-to-2 migration, and the other methods store, look up, delete, or turn into okhttp
 * responses the rows reached through PreCacheDao. Until init has run, every method skips the
 * database and returns null, 0 or DEFAULT_EXPIRE_TIME. Stored rows become PrefetchResponseWrapper
 * objects by rebuilding a Response from the saved code, message, JSON headers, body text and URL.
 */
package com.kwai.yoda.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.kwai.yoda.proxy.PrefetchResponseWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class H5PreCacheStore {
  private H5PreCacheDB mH5PreCacheDB;
  private static volatile H5PreCacheStore sInstance = null;
  private static final String DB_NAME = "yoda_h5_precache.db";
  /**
   * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
   */
  public static final long DEFAULT_EXPIRE_TIME = 3 * 24 * 60 * 60 * 1000L;

  private H5PreCacheStore() {
  }

  public static H5PreCacheStore getInstance() {
    // Double-checked locking, so only the first callers contend for the class lock.
    if (sInstance == null) {
      synchronized (H5PreCacheStore.class) {
        if (sInstance == null) {
          sInstance = new H5PreCacheStore();
        }
      }
    }
    return sInstance;
  }

  private Migration mMigrationVesion_1_to_2 = new Migration(1, 2) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
          // Rows from version 1 gain event_key, with an empty string as the default for existing
          // rows.
          database.execSQL("ALTER TABLE api_precache_response_data "
                  + " ADD COLUMN event_key TEXT DEFAULT \"\"");
      }
  };

  private PrefetchResponseWrapper parsePreCacheItemToResponse(PreCacheItem persistPreCacheItem) {
    if (persistPreCacheItem == null) {
      return null;
    }
    MediaType mediaType = MediaType.d(persistPreCacheItem.mimeType);
    if (!TextUtils.isEmpty(persistPreCacheItem.encoding)) {
      mediaType.charset(Charset.forName(persistPreCacheItem.encoding));
    }
    // Body bytes come from bodyString, and the same byte count is passed as the content length, so
    // a body of "hello" reports length 5.
    InputStream is = new ByteArrayInputStream(persistPreCacheItem.bodyString.getBytes());
    BufferedSource source = Okio.buffer(Okio.source(is));
    ResponseBody body = ResponseBody.create(mediaType, persistPreCacheItem.bodyString.getBytes().length, source);
    Response.Builder resBuilder = new Response.Builder();
    resBuilder.code(persistPreCacheItem.code);
    resBuilder.body(body);
    resBuilder.k(persistPreCacheItem.msg);
    // Headers are saved as a flat JSON object and each pair is added to the builder; on malformed
    // JSON the headers added before the error remain and the response is still built.
    if (!TextUtils.isEmpty(persistPreCacheItem.headerString)) {
      try {
        JSONObject headerJson = new JSONObject(persistPreCacheItem.headerString);
        Iterator<String> keys = headerJson.keys();
        while (keys.hasNext()) {
          String key = keys.next();
          String value = headerJson.getString(key);
          resBuilder.a(key, value);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    Request.Builder builder = new Request.Builder();
    // The request carries only the stored URL, and the protocol is always set to HTTP/1.1.
    builder.m(persistPreCacheItem.url);
    resBuilder.request(builder.build());
    resBuilder.protocol(Protocol.HTTP_1_1);

    Response response = resBuilder.build();
    return new PrefetchResponseWrapper(persistPreCacheItem.eventKey, persistPreCacheItem.bodyString, response);
  }

  public void addPreCacheItem(PreCacheItem precacheItem) {
    if (mH5PreCacheDB != null) {
      mH5PreCacheDB.preCacheDao().insertPreCacheItem(precacheItem);
    }
  }

  public PrefetchResponseWrapper getPreCacheItemForResquestKeyWithCurrentTime(String requestKey) {
    if (mH5PreCacheDB != null) {
      long currentTimeMs = System.currentTimeMillis();
      // The DAO returns the row only while its response_store_ts is later than now; once that
      // instant has passed, this method yields null.
      PreCacheItem persistPreCacheItem = mH5PreCacheDB.preCacheDao().queryForPreCacheItemWithCurrentTime(requestKey, currentTimeMs);
      if (persistPreCacheItem == null) {
        return null;
      }
      return parsePreCacheItemToResponse(persistPreCacheItem);
    }
    return null;
  }

  public PreCacheItem getOriginPreCacheItemForRequestKey(String requestKey) {
    if (mH5PreCacheDB != null) {
      return mH5PreCacheDB.preCacheDao().queryForPreCacheItem(requestKey);
    }
    return null;
  }

  public long getExpireTimeForResquestKey(String requestKey) {
    if (mH5PreCacheDB != null) {
      return mH5PreCacheDB.preCacheDao().queryExpireTimeForPreCacheItem(requestKey);
    }
    return DEFAULT_EXPIRE_TIME;
  }

  public PreCacheItem getOriginPreCacheItemForRequestKeyWithCurrentTime(String requestKey) {
    if (mH5PreCacheDB != null) {
      long currentTimeMs = System.currentTimeMillis();
      PreCacheItem persistPreCacheItem = mH5PreCacheDB.preCacheDao().queryForPreCacheItemWithCurrentTime(requestKey, currentTimeMs);
      return persistPreCacheItem;
    }
    return null;
  }


  /**
   * Deletes rows whose response_store_ts is before currentTimeMs and returns how many were
   * removed; it returns 0 when none match or the database is not set up.
   */
  public int deleteExpireItem(long currentTimeMs) {
    if (mH5PreCacheDB != null) {
      List<PreCacheItem> allItems = mH5PreCacheDB.preCacheDao().queryExpireItems(currentTimeMs);
      if (allItems != null && allItems.size() > 0) {
        mH5PreCacheDB.preCacheDao().deletePreCacheItems(allItems);
        return allItems.size();
      }
    }
    return 0;
  }

  public void deleteHydItem(String hyid) {
    if (mH5PreCacheDB != null) {
      List<PreCacheItem> allItems = mH5PreCacheDB.preCacheDao().queryHyIdItems(hyid);
      if (allItems != null && allItems.size() > 0) {
        mH5PreCacheDB.preCacheDao().deletePreCacheItems(allItems);
      }
    }
  }

  /**
   * Removes only older versions for that hyid: with newVersion 5, rows at versions 1 to 4 go, and
   * version 5 or higher stays.
   */
  public void deleteOldVesionItem(String hyid, long newVersion) {
    if (mH5PreCacheDB != null) {
      List<PreCacheItem> allItems = mH5PreCacheDB.preCacheDao().queryOlderVersionItems(newVersion, hyid);
      if (allItems != null && allItems.size() > 0) {
        mH5PreCacheDB.preCacheDao().deletePreCacheItems(allItems);
      }
    }
  }

  public void init(Context context) {
    // The application context keeps the database from holding a shorter-lived context; calling
    // init again replaces the database reference.
    mH5PreCacheDB = Room.databaseBuilder(context.getApplicationContext(),
        H5PreCacheDB.class, DB_NAME)
        .addMigrations(mMigrationVesion_1_to_2)
        .build();
  }

  public Map<String, PrefetchResponseWrapper> loadPreCacheFromDB(int limit) {
    if (mH5PreCacheDB != null) {
      // Loads up to limit rows, newest response_store_ts first, and returns null rather than an
      // empty map when there are none. Map keys are request keys, which are unique because
      // request_key is the primary key.
      List<PreCacheItem> allItems = mH5PreCacheDB.preCacheDao().loadItems(limit);
      if (allItems == null || allItems.isEmpty()) {
        return null;
      }
      Map<String, PrefetchResponseWrapper> allResponse = new HashMap<>();
      for (PreCacheItem item : allItems) {
        PrefetchResponseWrapper response = parsePreCacheItemToResponse(item);
        allResponse.put(item.requestKey, response);
      }
      return allResponse;
    }
    return null;
  }


}
