/*
 * Opens a video through a native decoder handle and reports its display size and rotation. Width
 * and height are swapped when the rotation is 90 or 270 degrees. The static block sets up the
 * editor SDK's JNI before any instance is built. Size and rotation are read lazily from native
 * code under one lock. close releases the handle once, after which the getters return values
 * already cached or 0.
 */
package com.kwai.moved.videoprocessor;

import com.kwai.moved.utility.AlbumEnv;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.media.MediaDecoderNativeWrapper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Simple Video decoder
 */
public class VideoDecoder implements Closeable {

    static {
        EditorSdk2Utils.initJni(AlbumSdkInner.getApplication(), AlbumEnv.getLibraryLoader(), null);
    }

    private final Object lock = new Object();
    /**
     * Native decoder handle; 0 means it has been closed.
     */
    private long nativeHandle;
    /**
     * For width, height and rotation, 0 means not yet read, so a real rotation of 0 is queried
     * again on each call.
     */
    private int width;
    private int height;
    private int rotation;

    /**
     * The requested width and height go only to the native open; the fields stay 0, so the getters
     * still ask the decoder.
     */
    public VideoDecoder(File videoFile, int width, int height) throws IOException {
        this.nativeHandle = MediaDecoderNativeWrapper.open(videoFile.getAbsolutePath(), width, height);
    }

    public int getWidth() {
        if (width == 0) {
            synchronized (lock) {
                if (nativeHandle != 0) {
                    // A 1920x1080 stream with rotation 90 reports width 1080 and height 1920.
                    if (getRotation() % 180 == 90) {
                        height = MediaDecoderNativeWrapper.getWidth(nativeHandle);
                        width = MediaDecoderNativeWrapper.getHeight(nativeHandle);
                    } else {
                        height = MediaDecoderNativeWrapper.getHeight(nativeHandle);
                        width = MediaDecoderNativeWrapper.getWidth(nativeHandle);
                    }
                }
            }
        }
        return width;
    }

    /**
     * Fills both fields at once, so whichever getter runs first also caches the other value.
     */
    public int getHeight() {
        if (height == 0) {
            synchronized (lock) {
                if (nativeHandle != 0) {
                    if (getRotation() % 180 == 90) {
                        height = MediaDecoderNativeWrapper.getWidth(nativeHandle);
                        width = MediaDecoderNativeWrapper.getHeight(nativeHandle);
                    } else {
                        height = MediaDecoderNativeWrapper.getHeight(nativeHandle);
                        width = MediaDecoderNativeWrapper.getWidth(nativeHandle);
                    }
                }
            }
        }
        return height;
    }

    public int getRotation() {
        if (rotation == 0) {
            synchronized (lock) {
                if (nativeHandle != 0) {
                    rotation = MediaDecoderNativeWrapper.getRotation(nativeHandle);
                }
            }
        }
        return rotation;
    }

    @Override
    public void close() {
        synchronized (lock) {
            if (nativeHandle != 0) {
                try {
                    MediaDecoderNativeWrapper.close(nativeHandle);
                } finally {
                    // The handle is cleared even if the native close throws, so it is never closed
                    // twice.
                    nativeHandle = 0;
                }

            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Closes decoders that were never closed explicitly; calling close again has no effect
        // once the handle is 0.
        try {
            close();
        } finally {
            super.finalize();
        }
    }
}
