package com.kwai.modules.imageloader.impl.strategy.glide.f;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.k.g;
import com.bumptech.glide.load.k.n;
import com.bumptech.glide.load.k.o;
import com.bumptech.glide.load.k.r;

import java.io.InputStream;

/**
 * Hands a UrlProvider model to the parent class as a URL string built by the provider itself.
 */
public class QiniuGlideLoader extends com.bumptech.glide.load.k.y.a<UrlProvider> {

  public QiniuGlideLoader(n<g, InputStream> urlLoader) {
    super(urlLoader);
  }

  @Override
  protected String f(UrlProvider model, int width, int height, Options options) {
    // The width and height reach buildUrl unchanged, so the provider decides whether they go into
    // the URL.
    return model.buildUrl(width, height, options);
  }

  @Override
  public boolean a(UrlProvider model) {
    return model.supportsSizing();
  }

  /**
   * The default factory for {@link QiniuGlideLoader}s.
   */
  public static final class Factory implements o<UrlProvider, InputStream> {

    @Override
    public n<UrlProvider, InputStream> c(r multiFactory) {
      // Each call builds a new loader around the loader the multi-factory returns.
      return new QiniuGlideLoader(multiFactory.d(g.class, InputStream.class));
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }
}
