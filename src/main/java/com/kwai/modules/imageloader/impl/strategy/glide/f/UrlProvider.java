/*
 * Builds the URL to fetch for a requested size and tells the loader whether it should accept the
 * model.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.f;

import com.bumptech.glide.load.Options;

public interface UrlProvider {

  String buildUrl(int targetWidth, int targetHeight, Options options);

  boolean supportsSizing();
}
