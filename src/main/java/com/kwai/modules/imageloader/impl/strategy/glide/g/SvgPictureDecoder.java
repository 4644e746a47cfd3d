/*
 * Wraps a parsed SVG as a PictureDrawable by recording it into a Picture, so no bitmap is
 * allocated and the options, including BITMAP_SIZE, are ignored.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.g;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

/**
 * SVG to {@link android.graphics.drawable.PictureDrawable} 解码器
 */
public class SvgPictureDecoder implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder<SVG, PictureDrawable> {

  @Override
  public Resource<PictureDrawable> transcode(Resource<SVG> resource,
                                                         Options options) {
    Picture picture = resource.get().renderToPicture();
    PictureDrawable pictureDrawable = new PictureDrawable(picture);
    // A SimpleResource does no pooling, so releasing it only drops the reference to the drawable.
    return new com.bumptech.glide.load.resource.SimpleResource<>(pictureDrawable);
  }
}
