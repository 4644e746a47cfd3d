/*
 * Copies YUV_420_888 camera images into pooled byte buffers as tightly packed planes. readFrame
 * lazily creates a pool sized for the given resolution and rebuilds it when an acquired buffer's
 * remaining size no longer matches. It then hands the image to copyPlanes. copyPlanes detects
 * interleaved chroma from the plane pixel strides, records that layout and the width for later
 * queries, copies Y then the chroma data, and closes the image.
 */
package com.kwai.camerasdk.videoCapture;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Build;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.BufferPool;
import com.kwai.camerasdk.utils.ByteBufferUtils;
import com.kwai.camerasdk.utils.Resolution;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class YuvFrameBufferReader {
  private BufferPool<FrameBuffer> bufferPool;
  private int lastWidth = 0;
  private int pixelLayout = 0;

  private void allocateBufferPool(int width, int height) {
    // YUV_420_888 reports 12 bits per pixel, so the size is width*height*1.5 bytes. A 1280x720
    // frame gives 921600*12/8 = 1382400 bytes.
    FrameBufferFactory bufferFactory = new FrameBufferFactory(width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8);
    bufferPool = new BufferPool<>(bufferFactory);
  }

  public int getPixelLayout() {
    return pixelLayout;
  }

  public int getLastWidth() {
    return lastWidth;
  }
  public FrameBuffer readFrame(Image image, Resolution resolution) {
    if (bufferPool == null) {
      allocateBufferPool(resolution.getWidth(), resolution.getHeight());
    }
    FrameBuffer frameBuffer = bufferPool.acquire();
    // A buffer whose remaining bytes differ from the expected size, as after a resolution change,
    // causes the whole pool to be replaced and a fresh buffer to be taken from the new pool.
    if (frameBuffer.byteBuffer.remaining() != resolution.getWidth() * resolution.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8) {
      Log.w("YUVFrameBufferReader", "frame buffer size is not equal to rowStride * height!!! Try to recreate frameBufferPool");
      allocateBufferPool(resolution.getWidth(), resolution.getHeight());
      frameBuffer = bufferPool.acquire();
    }
    copyPlanes(image, resolution, frameBuffer);
    return frameBuffer;
  }

  // pixelLayout: 2 = interleaved chroma read from the V plane, 1 = interleaved chroma read from the U plane,
  // 0 = three separate planes.
  public void copyPlanes(Image image, Resolution resolution, FrameBuffer frameBuffer) {
    Image.Plane yPlane = image.getPlanes()[0];
    Image.Plane uPlane = image.getPlanes()[1];
    Image.Plane vPlane = image.getPlanes()[2];
    int rowStride = yPlane.getRowStride();
    // The V plane is tested first; with pixel stride 2 all chroma is taken from that single plane.
    // When rows are padded (rowStride larger than width), copyRows keeps width bytes per row, over
    // height/2 chroma rows.
    if (vPlane.getPixelStride() == 2) {
      pixelLayout = 2;
      if (resolution.getWidth() == rowStride) {
        ByteBufferUtils.copy(frameBuffer.byteBuffer, yPlane.getBuffer());
        ByteBufferUtils.copy(frameBuffer.byteBuffer, vPlane.getBuffer());
      } else {
        ByteBufferUtils.copyRows(frameBuffer.byteBuffer, resolution.getWidth(), yPlane.getBuffer(), rowStride, resolution.getHeight());
        ByteBufferUtils.copyRows(frameBuffer.byteBuffer, resolution.getWidth(), vPlane.getBuffer(), rowStride, resolution.getHeight() / 2);
      }
    } else if (uPlane.getPixelStride() == 2) {
      pixelLayout = 1;
      if (resolution.getWidth() == rowStride) {
        ByteBufferUtils.copy(frameBuffer.byteBuffer, yPlane.getBuffer());
        ByteBufferUtils.copy(frameBuffer.byteBuffer, uPlane.getBuffer());
      } else {
        ByteBufferUtils.copyRows(frameBuffer.byteBuffer, resolution.getWidth(), yPlane.getBuffer(), rowStride, resolution.getHeight());
        ByteBufferUtils.copyRows(frameBuffer.byteBuffer, resolution.getWidth(), uPlane.getBuffer(), rowStride, resolution.getHeight() / 2);
      }
    } else {
      pixelLayout = 0;
      if (resolution.getWidth() == rowStride) {
        ByteBufferUtils.copy(frameBuffer.byteBuffer, yPlane.getBuffer());
        ByteBufferUtils.copy(frameBuffer.byteBuffer, uPlane.getBuffer());
        ByteBufferUtils.copy(frameBuffer.byteBuffer, vPlane.getBuffer());
      } else {
        ByteBufferUtils.copyRows(frameBuffer.byteBuffer, resolution.getWidth(), yPlane.getBuffer(), rowStride, resolution.getHeight());
        // Separate planes hold half-width rows, so each row copies width/2 bytes using that
        // plane's own row stride. For example, a 1280x720 frame yields 640-byte rows over 360
        // rows.
        ByteBufferUtils.copyRows(frameBuffer.byteBuffer, resolution.getWidth() / 2, uPlane.getBuffer(), uPlane.getRowStride(), resolution.getHeight() / 2);
        ByteBufferUtils.copyRows(frameBuffer.byteBuffer, resolution.getWidth() / 2, vPlane.getBuffer(), vPlane.getRowStride(), resolution.getHeight() / 2);
      }
    }
    lastWidth = resolution.getWidth();
    // The image is closed here, so callers must not use it after this method returns.
    image.close();
  }
}
