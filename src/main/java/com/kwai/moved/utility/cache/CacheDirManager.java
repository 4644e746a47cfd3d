/*
 * Picks one cache root on first use and hands out named subdirectories directly under it, creating
 * them on disk when needed. The root is chosen once under double-checked locking. External app
 * cache comes first, then a gifshow folder on external storage, then internal cache. The
 * candidates that lose have their .cache and .files folders deleted in the background. getFilesDir
 * is the .files subdirectory fetched through getDir, so it also triggers root selection.
 */
package com.kwai.moved.utility.cache;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.utility.Log;
import com.velbeno.utility.async.BackgroundTask;
import com.velbeno.utility.function.Provider;
import com.velbeno.utility.io.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheDirManager {

  private static final CacheDirManager INSTANCE = new CacheDirManager();


  /**
   * Holder for a lazily initialized value.
   */
  interface Slot<T> {

    T get();

    void set(T t);
  }

  /**
   * The chosen root, set once through lazyInit; volatile so the unlocked first check sees a fully
   * published value.
   */
  @GuardedBy("mCacheFiles")
  private volatile File cacheDir;

  /**
   * The root's .files subdirectory, kept after the first lookup.
   */
  @GuardedBy("mTmpFiles")
  private volatile File filesDir;
  /**
   * Maps each subdirectory name to its File; the map also serves as the lock for choosing the
   * root.
   */
  @GuardedBy("mCacheFiles")
  private final Map<String, File> cacheFiles;
  /**
   * In the shown code this map is used only as the lock in resolveFilesDir.
   */
  @GuardedBy("mTmpFiles")
  private final Map<String, File> tmpFiles;


  private CacheDirManager() {
    FileFilter filter = file -> !".warmup".equals(file.getName()) && !".awesome_cache".equals(file.getName())
        && !".busy".equals(file.getName());

    cacheFiles = new HashMap<>();
    new HashMap<>();
    new HashMap<>();
    tmpFiles = new HashMap<>();
    new HashMap<>();


    new ArrayList<>();

  }


  /**
   * The unlocked check skips the lock once the slot is filled, and the second check inside the
   * lock stops two threads from both running the factory.
   */
  private File lazyInit(Object lock, Slot<File> slot, Provider<File> factory) {

    if (slot.get() == null) {
      synchronized (lock) {
        if (slot.get() == null) {
          slot.set(factory.get());
        }
      }
    }

    return slot.get();
  }

  private File getOrCreateDir(Map<String, File> dirs, File root, String name) {
    File existed = null;

    if (existed == null) {
      // Lookup and creation happen under the map's lock, so two threads asking for the same name
      // get the same File.
      synchronized (dirs) {
        existed = dirs.get(name);
        if (existed == null) {
          File dir = new File(root, name);
          if (!dir.exists()) {
            dir.mkdirs();
          }
          dirs.put(name, existed = dir);
        }
      }
    }

    // Checked on every call, so a subdirectory deleted after it was stored in the map is created
    // again.
    if (!existed.exists()) {
      existed.mkdirs();
    }
    return existed;
  }


  public static CacheDirManager getInstance() {
    return INSTANCE;
  }


  private File resolveCacheDir() {
    return lazyInit(cacheFiles, new Slot<File>() {
      @Override
      public File get() {
        return cacheDir;
      }

      @Override
      public void set(File file) {
        cacheDir = file;
      }
    }, () -> chooseCacheRoot());
  }


  private File resolveFilesDir() {
    if (filesDir == null) {
      synchronized (tmpFiles) {
        if (filesDir == null) {
          filesDir = getDir(".files");
        }
      }
    }
    return filesDir;
  }


  private boolean isUsableDir(File path) {
    return FileUtils.exists(path) && path.isDirectory();
  }

  private File chooseCacheRoot() {
    Context context = AlbumSdkInner.getApplication();

    // Candidates are added in order of preference, and the loop below takes the first usable one.
    List<File> others = new ArrayList<>(6);


    // External candidates are considered only while external storage is mounted.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File path = Environment.getExternalStorageDirectory();

      if (path != null) {
        File root = null;

        try {
          root = context.getExternalCacheDir();
        } catch (NullPointerException e) {
          e.printStackTrace();
        }

        // When getExternalCacheDir returns null or throws, the standard app-specific external
        // cache path is built by hand.
        if (root == null) {
          root = new File(
              path.getPath()
                  + "/Android/data/"
                  + context.getPackageName()
                  + "/cache/"
          );
        }


        others.add(root);
        others.add(new File(path, "gifshow"));
      }
    }
    File path = context.getCacheDir();

    if (path == null) {// fall back to the default internal cache path
      path = new File(Environment.getDataDirectory().getPath()
              + "/data/"
              + context.getPackageName()
              + "/cache/");
    }
    others.add(path);

    // A candidate wins if it exists as a directory and can hold both .cache and .files; one whose
    // subfolder cannot be created is skipped.
    for (File other : others) {

      File path1 = other;
      if (other != null && isUsableDir(path1)) {
        File cache = new File(other, ".cache");
        File files = new File(other, ".files");
        if (!cache.exists() && !cache.mkdir()) {
          Log.error("initdir", "cache parent exist but sub dir create err " + cache.getAbsolutePath());
          continue;
        } else if (!files.exists() && !files.mkdir()) {
          Log.error("initdir", "cache parent exist but sub dir create err " + files.getAbsolutePath());
          continue;
        }
          Log.info("initdir", "use cache " + other.getAbsolutePath());

        // Clean the cache dirs of the candidates that were not chosen.
        others.remove(other);
        AlbumSdkInner.getThemeConfig().getScheduler().schedule(new BackgroundTask() {

          @Override
          protected void doRun() {
            for (File other : others) {
              if (other != null) {
                Log.info("initdir", "delete cache in " + other.getAbsolutePath());
                FileUtils.deleteQuietly(new File(other, ".cache"));
                FileUtils.deleteQuietly(new File(other, ".files"));
              }
            }
          }
        });
        return other;
      }
    }
    // When no candidate works, the internal cache path is returned anyway, with no guarantee that
    // its subfolders exist.
    Log.error("initdir", "cache dir init err");

    return path;
  }

  /**
   * Get or create a subdir in cache dir.
   */
  @NonNull
  public File getDir(@NonNull String name) {
    // Called only to make sure cacheDir is set before it is read directly on the next line.
    resolveCacheDir();

    return getOrCreateDir(cacheFiles, cacheDir, name);
  }


  @NonNull
  public File getFilesDir() {
   return resolveFilesDir();
  }
}
