/*
 * Runs a native pitch estimation over a project, shifted by a time offset; the project is built
 * from one track asset or one audio asset, or is given directly. start creates the native object
 * under the instance lock, then passes the serialized project to native code. Native code calls
 * back onError with serialized error bytes, or onFinished with a cancelled flag and a time. Both
 * callbacks post to the main looper, where the native object is released and then the listener is
 * told, under the same instance lock that start and cancel take.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

@KeepClassWithPublicMembers
public class AudioPitchEstimator {

  /**
   * Volatile because start reads it outside the lock when making the native call; zero means not
   * started or already released.
   */
  private  volatile long               nativeHandle = 0;
  private  AudioPitchEstimatorListener listener     = null;
  private  EditorSdk2.VideoEditorProject        project      = null;
  private  double                      timeOffset   = 0;
  private final Handler mainHandler;

  private native static long newNativeAudioPitchEstimator();
  private native static void deleteNativeAudioPitchEstimator(long ptr);
  private native static void cancelNative(long ptr);
  private native void getProjectAudioPitchNative(long ptr, byte[] project, double timeOffset);

  public AudioPitchEstimator(Context context, EditorSdk2.TrackAsset trackAsset, double offset, AudioPitchEstimatorListener listener) {
    // Callbacks are posted to the application's main looper, whatever thread native code calls
    // them on.
    mainHandler = new Handler(context.getApplicationContext().getMainLooper());
    project = new EditorSdk2.VideoEditorProject();
    // A one-element array, so the project holds just this asset.
    project.trackAssets = new EditorSdk2.TrackAsset[1];
    project.trackAssets[0] = trackAsset;
    timeOffset = offset;
    this.listener = listener;
  }

  public AudioPitchEstimator(Context context, EditorSdk2.AudioAsset audioAsset, double offset, AudioPitchEstimatorListener listener) {
    mainHandler = new Handler(context.getApplicationContext().getMainLooper());
    project = new EditorSdk2.VideoEditorProject();
    project.audioAssets = new EditorSdk2.AudioAsset[1];
    project.audioAssets[0] = audioAsset;
    timeOffset = offset;
    this.listener = listener;
  }

  public AudioPitchEstimator(Context context, EditorSdk2.VideoEditorProject video_editor_project, double offset, AudioPitchEstimatorListener listener) {
    mainHandler = new Handler(context.getApplicationContext().getMainLooper());
    project = video_editor_project;
    timeOffset = offset;
    this.listener = listener;
  }

  @Keep
  private void onError(byte[] data) {
    EditorSdk2.EditorSdkError editorSdkError = null;
    try {
      editorSdkError = EditorSdk2.EditorSdkError.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      EditorSdkLogger.e("AudioPitchEstimator", "Failed to deserialized from native error data!", e);
      e.printStackTrace();
    }

    // If parsing fails, the native object is released at once on the calling thread and the
    // listener is not notified.
    if (editorSdkError == null) {
      release();
      return;
    }

    final EditorSdk2.EditorSdkError error = editorSdkError;
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        synchronized (AudioPitchEstimator.this) {
          // Releasing before notifying means nativeHandle is already zero inside the listener, so
          // start may be called again from there.
          release();
          if (listener != null) {
            listener.onError(new AudioPitchEstimatorException(error.type, error.code, error.message));
          }
        }
      }
    });
  }

  @Keep
  private void onFinished(boolean cancelled, double finishedTime) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        synchronized (AudioPitchEstimator.this) {
          release();
          if (listener != null) {
            if (cancelled) {
              listener.onCancelled();
            } else {
              listener.onFinished(finishedTime);
            }
          }
        }
      }
    });
  }

  public synchronized void cancel() {
    // Cancelling before start or after release only logs.
    if (nativeHandle == 0) {
      EditorSdkLogger.e("AudioPitchEstimator", "has not been started!");
      return;
    }

    cancelNative(nativeHandle);
  }

  public void start() {
    synchronized (this) {
      if (nativeHandle != 0) {
        EditorSdkLogger.e("AudioPitchEstimator", "Already started, check your codes!!!!!");
        return;
      }

      nativeHandle = newNativeAudioPitchEstimator();
    }

    // This call runs outside the lock, so cancel on another thread is not held back by start while
    // it runs.
    getProjectAudioPitchNative(nativeHandle, MessageNano.toByteArray(project), timeOffset);
  }

  private synchronized void release() {
    if (nativeHandle != 0) {
      deleteNativeAudioPitchEstimator(nativeHandle);
      nativeHandle = 0;
    }
  }
}
