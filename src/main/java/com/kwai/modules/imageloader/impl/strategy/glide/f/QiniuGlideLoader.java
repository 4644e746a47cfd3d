/*
 * Lets Glide load UrlProvider models by asking each model for a size-specific URL and delegating
 * the fetch to the registered GlideUrl-to-InputStream loader. Glide's base URL loader calls getUrl
 * with the target size, wraps the returned string in a GlideUrl and passes it to the wrapped
 * loader.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.f;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class QiniuGlideLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader<UrlProvider> {

  public QiniuGlideLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    super(urlLoader);
  }

  @Override
  protected String getUrl(UrlProvider model, int width, int height, Options options) {
    // The options argument is passed through unchanged, so any use of it is up to the provider.
    return model.buildUrl(width, height, options);
  }

  @Override
  public boolean handles(UrlProvider model) {
    // When this returns false, Glide skips this loader for the model and tries other loaders
    // registered for the same type.
    return model.supportsSizing();
  }

  /**
   * The default factory for {@link QiniuGlideLoader}s.
   */
  public static final class Factory implements ModelLoaderFactory<UrlProvider, InputStream> {

    @Override
    public ModelLoader<UrlProvider, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The wrapped loader comes from the multi factory, so this class only builds URLs and leaves
      // fetching to the GlideUrl pipeline.
      return new QiniuGlideLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
