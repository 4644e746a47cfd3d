/*
 * Decodes the frames of a video project through a native decoder. The project either comes from a
 * file list, which EditorSdk2Utils turns into a project, or is passed in directly. open lazily
 * serializes the project into a native handle, and readPairCount and readOneFrame then query that
 * handle. close frees the handle and zeroes it, so a later open builds a new one. Results are int
 * codes, and the Java side uses DecodeErrorCode ordinals.
 */
package com.kwai.video.editorsdk2.decoder;

import com.google.protobuf.nano.MessageNano;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;

@KeepClassWithPublicMembers
public class FrameDecoder {

  private native int openNative(long nativeHandle);
  private native int readPairCountNative(long nativeHandle);
  private native int readOneFrameNative(long nativeHandle, FrameInfo frameInfo);
  private native void closeNative(long nativeHandle);
  private native long newNativeDecoder(int outputWidth, int outputHeight, int mode, byte[] projectBytes);

  public FrameDecoder(int outputWidth, int outputHeight, int mode, String[] fileArray) {
    final EditorSdk2.VideoEditorProject project;
    height = outputHeight;
    width = outputWidth;
    decodeMode = mode;
    try {
      project = EditorSdk2Utils.createProjectWithFileArray(fileArray);
    } catch (IOException e) {
      e.printStackTrace();
      this.project = null;
      return;
    } catch (EditorSdk2InternalErrorException e) {
      e.printStackTrace();
      this.project = null;
      return;
    }
    this.project = project;
  }

  public FrameDecoder(int outputWidth, int outputHeight, int mode, EditorSdk2.VideoEditorProject project) {
    height = outputHeight;
    width = outputWidth;
    decodeMode = mode;
    this.project = project;
  }

  public int open() {
    if (nativeHandle == 0) {
      if (this.project == null) {
        return DecodeErrorCode.ERROR_INVALID_STATES.ordinal();
      }
      // The native decoder is created once per handle from the project serialized as protobuf
      // bytes; width, height and mode are passed along unchanged.
      nativeHandle = newNativeDecoder(width, height, decodeMode, MessageNano.toByteArray(this.project));
    }
    // Covers a native creation that returned zero.
    if (nativeHandle == 0) {
      return DecodeErrorCode.ERROR_INVALID_STATES.ordinal();
    }
    return this.openNative(nativeHandle);
  }

  public int readPairCount() {
    if (nativeHandle == 0) {
      return -1;
    }
    return this.readPairCountNative(nativeHandle);
  }

  /**
   * Returns null before open; otherwise the native result code is stored in ret, so callers check
   * ret before trusting the other fields.
   */
  public FrameInfo readOneFrame() {
    if (nativeHandle == 0) {
      return null;
    }
    FrameInfo frameInfo = new FrameInfo();
    int ret = readOneFrameNative(nativeHandle, frameInfo);
    frameInfo.ret = ret;
    return frameInfo;
  }

  public void close() {
    if (nativeHandle == 0) {
      return;
    }
    closeNative(nativeHandle);
    nativeHandle = 0;
  }

  private int width;
  private int height;
  private int decodeMode;
  private EditorSdk2.VideoEditorProject project;
  private long nativeHandle = 0;
}
