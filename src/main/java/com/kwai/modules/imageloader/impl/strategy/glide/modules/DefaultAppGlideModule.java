/*
 * Configures Glide through the base class's configurer loop plus one optional static hook. When
 * Glide calls applyOptions, the base class asks collectModules for the bitmap pool, disk cache,
 * memory cache and exception handler configurers and any extras, and applies them in that order.
 * Only after that does the hook receive the builder. Both static fields are read at call time, so
 * addModule and setListener must run before Glide calls these methods.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Registry;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.config.BitmapPoolModule;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.config.DiskCacheModule;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.config.ExceptionHandlerModule;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.config.MemoryCacheModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds four built-in configurers, then any registered through addModule. One optional hook joins
 * registerComponents, applyOptions and isManifestParsingEnabled.
 */
public class DefaultAppGlideModule extends BaseAppGlideModule {

  /**
   * Static, so modules added here are seen by every instance. They are applied only if added
   * before applyOptions runs.
   */
  private static List<GlideConfigurer> extraModules = new ArrayList<>();
  /**
   * One hook at most. Null, the starting value, means every hook call below is skipped and
   * manifest parsing falls back to the base class's false.
   */
  private static GlideModuleHook listener = null;

  /**
   * Duplicates are detected by equals through contains, so adding the same configurer twice keeps
   * one entry in its first position.
   */
  public static void addModule(GlideConfigurer module) {
    if (!extraModules.contains(module)) {
      extraModules.add(module);
    }
  }

  public static void setListener(GlideModuleHook hook) {
    listener = hook;
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide,
      @NonNull Registry registry) {
    super.registerComponents(context, glide, registry);
    // The hook is read once into a local, so the null check and the call use the same hook even if
    // setListener runs in between.
    GlideModuleHook hook = listener;
    if (hook != null) {
      hook.registerComponents(context, glide, registry);
    }
  }

  @Override
  public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    super.applyOptions(context, builder);
    GlideModuleHook hook = listener;
    if (hook != null) {
      hook.applyGlideOptions(context, builder);
    }
  }

  @Override
  public boolean isManifestParsingEnabled() {
    GlideModuleHook hook = listener;
    if (hook != null) {
      return hook.isEnabled();
    }
    return super.isManifestParsingEnabled();
  }

  /**
   * The built-in configurers always come first and the extras follow in the order they were added,
   * so an extra's builder settings are applied after the built-ins.
   */
  @Nullable
  @Override
  protected void collectModules(@NonNull List<GlideConfigurer> modules) {
    modules.add(new BitmapPoolModule());
    modules.add(new DiskCacheModule());
    modules.add(new MemoryCacheModule());
    modules.add(new ExceptionHandlerModule());
    if (!extraModules.isEmpty()) {
      modules.addAll(extraModules);
    }
  }

  public interface GlideModuleHook {

    boolean isEnabled();

    void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide,
        @NonNull Registry registry);

    void applyGlideOptions(Context context, com.bumptech.glide.GlideBuilder builder);
  }
}
