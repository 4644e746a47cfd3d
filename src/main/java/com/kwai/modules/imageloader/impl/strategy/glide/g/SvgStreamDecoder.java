/*
 * Decodes an InputStream into a parsed SVG, but only when the request sets
 * RESOURCE_TO_STANDARD_VECTOR. The stream is copied first, then parsed, and the requested width
 * and height are written into the BITMAP_SIZE option. SvgBitmapDecoder reads that option to size
 * its bitmap, so the decode step has to run before the transcode step.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.g;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.kwai.common.android.ImageSize;
import com.kwai.common.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream 转换为 SVG 解码器
 */
public class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG> {

  private InputStream readStream(InputStream source) throws IOException {
    return IoUtils.copyStream(source);
  }

  @Override
  @Nullable
  public Resource<SVG> decode(InputStream source, int width,
                                     int height, Options options) throws IOException {
    // The source stream is copied first; if copying fails, the error is printed and rethrown so the
    // load fails.
    InputStream in = null;
    try {
      try {
        in = readStream(source);
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
      SVG svg;
      // If the copy returns null, the original stream is parsed directly instead.
      if (in != null) {
        svg = SVG.getFromInputStream(in);
      } else {
        svg = SVG.getFromInputStream(source);
      }
      // Glide's width and height may be Target.SIZE_ORIGINAL (Integer.MIN_VALUE); the transcoders
      // treat that value as an unspecified side.
      options.set(SvgOptions.BITMAP_SIZE, new ImageSize(width, height));
      return new com.bumptech.glide.load.resource.SimpleResource<>(svg);
    } catch (SVGParseException ex) {
      // Wrapping the parse error in an IOException makes Glide treat the failure as a failed
      // decode.
      throw new IOException("Cannot load SVG from stream", ex);
    }
  }

  @Override
  public boolean handles(InputStream source,
                                   Options options) throws IOException {
    // The option defaults to false, so unless a request opts in, the InputStream goes to the other
    // registered decoders.
    return options.get(SvgOptions.RESOURCE_TO_STANDARD_VECTOR);
  }
}
