package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers configurers from subclasses and applies each one, in list order, to the builder passed
 * to applyOptions.
 */
public abstract class BaseAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

  /**
   * Subclasses append to the given empty list. The order they add items in is the order the items
   * are applied.
   */
  @Nullable
  protected abstract void collectModules(@NonNull List<GlideConfigurer> modules);

  private void applyModules(Context context, com.bumptech.glide.GlideBuilder builder) {
    // A new list is built on every call, so configurers are gathered again each time applyOptions runs.
    List<GlideConfigurer> modules = new ArrayList<>();
    collectModules(modules);
    for (GlideConfigurer module : modules) {
      module.applyOptions(context, builder);
    }
  }

  /**
   * Overrides must call super, or the collected configurers are never applied.
   */
  @CallSuper
  @Override
  public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    applyModules(context, builder);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }
}
