package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.content.Context;

/**
 * DefaultAppGlideModule skips extra configurers equal to one already added, so equals decides what
 * counts as a duplicate.
 */
public interface GlideConfigurer {

  /**
   * Applies options to the given Glide builder.
   */
  void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder);
}
