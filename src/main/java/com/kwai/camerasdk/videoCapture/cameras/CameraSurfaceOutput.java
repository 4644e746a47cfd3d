/*
 * Delivers camera frames from a GPU texture, a YUV ImageReader, or both to a FrameSink that passes
 * VideoFrames to a FrameCallback. getOutputSurfaces creates the needed helpers for the configured
 * output type and returns their camera surfaces. It also stores the preview size that later frames
 * use for their dimensions, so it must run before any frame arrives. Each helper registers this
 * object as its listener on the given handler, so frame callbacks and the texture-release callback
 * all run on that handler's thread. Texture frames are throttled to one in flight at a time
 * through textureInUse and frameReady. enableOutput and disableOutput only gate publishing.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.render.GlTextures;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.YuvFrameBufferReader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@TargetApi(21)
public class CameraSurfaceOutput implements ImageReader.OnImageAvailableListener, SurfaceTexture.OnFrameAvailableListener {
  private EglBase.Context eglContext;
  private CameraOutputDataType outputType;
  /**
   * Once set, texture frames are ignored and YUV images are closed unread; nothing in this class
   * clears it again.
   */
  private boolean released = false;

  private Handler handler;


  private FrameCallback listener;

  private boolean outputEnabled = false;
  private FrameSink frameSink;
  private ImageReaderHelper imageReaderHelper;
  private SurfaceTextureHelper surfaceTextureHelper;
  private YuvFrameBufferReader imageConverter;

  private Resolution previewSize;

  /**
   * True from publishing a texture frame until its textureNotUsedRunnable has run on the handler.
   * While it is true, no new image is latched into the shared texture that the consumer may still
   * be reading.
   */
  private boolean textureInUse = false;
  /**
   * Records that the SurfaceTexture has a frame that has not yet been latched. A frame that
   * arrives while the texture is in use waits here and is dispatched once the texture is returned.
   */
  private boolean frameReady = false;

  public CameraSurfaceOutput(EglBase.Context eglContext, CameraOutputDataType outputType, Handler handler) {
    this.eglContext = eglContext;
    this.outputType = outputType;
    this.handler = handler;
    this.listener = null;
  }

  private FrameSink getFrameSink() {
    if (frameSink == null) {
      // The flag is true only when both a texture and a YUV stream are produced. The current
      // listener may still be null; setListener later passes the new callback to the sink.
      frameSink = new FrameSink(outputType == CameraOutputDataType.kCameraOutputDataTypeBothYuvAndTexture,
              listener);
    }
    return frameSink;
  }

  private ImageReaderHelper getImageReaderHelper() {
    if (imageReaderHelper == null) {
      Log.i("SurfaceHelper", "Create ImageReaderHelper");
      imageReaderHelper = new ImageReaderHelper();
      // Makes onImageAvailable run on the handler thread.
      imageReaderHelper.setImageListener(this, handler);
    }
    return imageReaderHelper;
  }

  private SurfaceTextureHelper getSurfaceTextureHelper() {
    if (surfaceTextureHelper == null) {
      Log.i("SurfaceHelper", "Create SurfaceTextureHelper");
      surfaceTextureHelper = new SurfaceTextureHelper(eglContext);
      surfaceTextureHelper.setFrameListener(this, handler);
    }
    return surfaceTextureHelper;
  }

  private YuvFrameBufferReader getImageConverter() {
    if (imageConverter == null) {
      imageConverter = new YuvFrameBufferReader();
    }
    return imageConverter;
  }

  public void release() {
    released = true;
    if (imageReaderHelper != null) {
      imageReaderHelper.release();
      imageReaderHelper = null;
    }
    if (surfaceTextureHelper != null) {
      surfaceTextureHelper.release();
      surfaceTextureHelper = null;
    }
  }

  /**
   * The texture surface is added before the ImageReader surface when both are produced. Each
   * helper resizes or reuses its buffers for the given size.
   */
  public List<Surface> getOutputSurfaces(Resolution previewSize) {
    this.previewSize = previewSize;
    List<Surface> surfaces = new ArrayList<>();
    if (outputType != CameraOutputDataType.kCameraOutputDataTypeBothYuvAndTexture) {
      surfaces.add(outputType == CameraOutputDataType.kCameraOutputDataTypeTexture ?
              getSurfaceTextureHelper().prepareSurface(previewSize) : getImageReaderHelper().prepareSurface(previewSize));
    } else {
      surfaces.add(getSurfaceTextureHelper().prepareSurface(previewSize));
      surfaces.add(getImageReaderHelper().prepareSurface(previewSize));
    }
    return surfaces;
  }

  public void setListener(FrameCallback callback) {
    this.listener = callback;
    this.getFrameSink().setListener(callback);
  }
  public void enableOutput() {
    outputEnabled = true;
  }

  public void disableOutput() {
    outputEnabled = false;
    // textureInUse is left unchanged, so a frame that is still held is returned through its
    // runnable as usual.
    getFrameSink().reset();
  }

  @Override
  public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    if (released) {
      return;
    }
    if (surfaceTexture == null) {
      return;
    }
    frameReady = true;

    dispatchTexture();
  }

  /**
   * This is called both when a new frame arrives and when the consumer returns the texture.
   * Whichever call finds a pending frame and a free texture latches it.
   */
  private void dispatchTexture() {
    if (!released
        && frameReady
        && !textureInUse) {
      try {
        // updateTexImage writes into the texture bound in the current EGL context, so the helper's
        // context must be made current on this thread first.
        getSurfaceTextureHelper().eglBase.makeCurrent();
        getSurfaceTextureHelper().surfaceTexture.updateTexImage();
        frameReady = false;
        // The SurfaceTexture timestamp is in nanoseconds and is converted to milliseconds. The
        // frame size comes from the stored preview size.
        VideoFrame videoFrame = VideoFrame.fromTexture(getSurfaceTextureHelper().textureId, true, previewSize.getWidth(),
                previewSize.getHeight(), TimeUnit.NANOSECONDS.toMillis(getSurfaceTextureHelper().surfaceTexture.getTimestamp()));

        // The frame's consumer runs this when it is done with the texture. Posting to the handler
        // keeps the flag change and the next dispatch on the same thread as onFrameAvailable.
        videoFrame.textureNotUsedRunnable = new Runnable() {
          @Override
          public void run() {
            handler.post(new Runnable() {
              @Override
              public void run() {
                textureInUse = false;
                dispatchTexture();
              }
            });
          }
        };

        // With output disabled, the frame has still been latched but is dropped. textureInUse
        // stays false, so the next frame is dispatched at once.
        if (outputEnabled) {
          textureInUse = true;
          getFrameSink().publish(videoFrame);
        }
      } catch (Exception e) {
        if (this.listener != null) {
          this.listener.onError(e);
        }
      }
    }
  }

  @Override
  public void onImageAvailable(ImageReader imageReader) {
    // The image is acquired before the released check so that it is closed rather than left queued
    // in the reader after release.
    Image image = imageReader.acquireNextImage();
    if (image == null) {
      return;
    }
    if (released) {
      image.close();
      return;
    }

    long timeStamp = image.getTimestamp();
    FrameBuffer frame = null;
    try {
      // If conversion fails, the error is reported and this image produces no frame.
      frame = getImageConverter().readFrame(image, previewSize);
    } catch (Exception e) {
      if (this.listener != null) {
        this.listener.onError(e);
      }
      return;
    }

    int pixelLayout = getImageConverter().getPixelLayout();
    // The width comes from the converter's last read, while the height comes from the stored
    // preview size.
    VideoFrame videoFrame = VideoFrame.fromCpuFrame(frame, getImageConverter().getLastWidth(),
            previewSize.getHeight(), pixelLayout, TimeUnit.NANOSECONDS.toMillis(timeStamp));
    if (outputEnabled) {
      getFrameSink().publish(videoFrame);
    }
  }


  /**
   * Owns an EGL context shared with the given one, plus an OES texture and the SurfaceTexture and
   * Surface built on it. If construction throws, the fields after the failing step stay null.
   */
  private class SurfaceTextureHelper {

    public int textureId;
    public EglBase eglBase;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    SurfaceTextureHelper(EglBase.Context eglContext) {
      try {
        eglBase = EglBase.create(eglContext);
        // A dummy pbuffer surface lets the context be made current without a window.
        eglBase.createDummyPbufferSurface();
        eglBase.makeCurrent();
        // textureId是在当前线程生成的
        textureId = GlTextures.generateTexture();
        // OES纹理方式附加到context上
        surfaceTexture = new SurfaceTexture(textureId);
        surface = new Surface(surfaceTexture);
      } catch (Exception e) {
        Log.e("ImageReaderHelper", "Create SurfaceTextureHelper Failed: " + e);
      }
    }

    /**
     * The context is made current first so that deleteTexture runs in the context that created the
     * texture. It is detached before the EglBase itself is released.
     */
    public void release() {
      if (eglBase == null) {
        return;
      }
      try {
        eglBase.makeCurrent();

        surface.release();
        surfaceTexture.release();

        GlTextures.deleteTexture(textureId);
        eglBase.detachCurrent();
        eglBase.release();
      } catch (Exception e) {
        Log.e("ImageReaderHelper", "Release egl base error occured: " + e);
      }
    }

    public Surface prepareSurface(Resolution previewSize) {
      // This sets the size of the buffers the camera writes into this surface.
      surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
      return surface;
    }

    public void setFrameListener(SurfaceTexture.OnFrameAvailableListener listener, Handler handler) {
      surfaceTexture.setOnFrameAvailableListener(listener, handler);
    }
  }

  private class ImageReaderHelper {
    private ImageReader imageReader;
    private ImageReader.OnImageAvailableListener imageListener;
    private Handler handler;

    void release() {
      if (imageReader != null) {
        imageReader.close();
        imageReader = null;
      }
    }

    /**
     * Reuses the reader when its size already matches. Otherwise it closes the reader and creates
     * a new YUV_420_888 reader that holds at most 2 images. The stored listener is then attached
     * again so that a new reader also reports to it.
     */
    Surface prepareSurface(Resolution previewSize) {
      if (imageReader == null) {
        imageReader = ImageReader.newInstance(previewSize.getWidth(),
                previewSize.getHeight(), ImageFormat.YUV_420_888,
                2);
      } else {
        if (imageReader.getWidth() != previewSize.getWidth()
                || imageReader.getHeight() != previewSize.getHeight()) {
          imageReader.close();

          imageReader = ImageReader.newInstance(previewSize.getWidth(),
                  previewSize.getHeight(), ImageFormat.YUV_420_888,
                  2);
        }
      }
      if (imageListener != null) {
        imageReader.setOnImageAvailableListener(imageListener, handler);
      }
      return imageReader.getSurface();
    }
    /**
     * The listener is kept so that readers created later by prepareSurface get it too.
     */
    public void setImageListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
      imageListener = listener;
      this.handler = handler;

      if (imageReader != null) {
        imageReader.setOnImageAvailableListener(listener, handler);
      }
    }
  }

  public interface FrameCallback {
    void onFrame(VideoFrame frame);

    void onError(Exception e);
  }
}
