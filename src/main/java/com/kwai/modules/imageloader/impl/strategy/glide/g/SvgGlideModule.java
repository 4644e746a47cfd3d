package com.kwai.modules.imageloader.impl.strategy.glide.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;
import com.kwai.modules.imageloader.impl.strategy.glide.g.g.a.AndroidResourceLoader;
import com.kwai.modules.imageloader.impl.strategy.glide.g.g.a.VectorBitmapDecoder;

import java.io.InputStream;

/**
 * SVG Registry glide 模块，用于 SVG 解码
 */
public class SvgGlideModule extends com.bumptech.glide.module.LibraryGlideModule {

  /**
   * Both bitmap decoders share Glide's bitmap pool, so their bitmaps return to it.
   */
  @Override
  public void registerComponents(@NonNull Context context, Glide glide,
                              Registry registry) {
    // SVG to PictureDrawable
    registry.register(SVG.class, PictureDrawable.class, new SvgPictureDecoder());
    // SVG to Bitmap
    registry.register(SVG.class, Bitmap.class, new SvgBitmapDecoder(glide.getBitmapPool()));
    // VectorDrawableCompat to Bitmap
    registry.register(VectorDrawableCompat.class, Bitmap.class, new VectorBitmapDecoder(glide
        .getBitmapPool()));

    // SVG Resource
    // decode InputStream data into SVG
    registry.prepend(InputStream.class, SVG.class, new SvgStreamDecoder());

    // VectorDrawableCompat Resource
    // decode android.resource Uri into VectorDrawableCompat
    registry.append(Uri.class, VectorDrawableCompat.class, new AndroidResourceLoader(context));
  }
}
