// Stand-in for the XT crop engine's native library (the natives of the project's
// XTCornerPinCropUtils), as a Robolectric shadow: each native call the app makes works on the
// geometry of the transform handler that the handle names (see XTTransformHandler).
package com.kwai.nativecrop.nativeport;

import android.graphics.RectF;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.nativecrop.proto.Xt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * No native code runs here: under Robolectric each native method of XTCornerPinCropUtils lands on
 * these methods, which look up the transform handler by its handle, throw IllegalStateException
 * when none is registered, and pass rectangles as Xt.XTRect bytes.
 */
@Implements(XTCornerPinCropUtils.class)
public class ShadowXTCornerPinCropUtils {

    private static XTTransformHandler handler(long handle) {
        XTTransformHandler handler = XTTransformHandler.of(handle);
        if (handler == null) {
            throw new IllegalStateException("no crop engine for handle " + handle);
        }
        return handler;
    }

    private static RectF rect(byte[] data) {
        try {
            Xt.XTRect r = Xt.XTRect.parseFrom(data);
            return new RectF(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Implementation
    protected void nativeSetCanvasSize(long handle, int w, int h) {
        handler(handle).setCanvasSize(w, h);
    }

    @Implementation
    protected void nativeSetContentSizeAndCropWindow(long handle, int w, int h) {
        handler(handle).setContentSize(w, h);
    }

    @Implementation
    protected void nativeSetCropWindow(long handle, byte[] data) {
        handler(handle).setCropWindow(rect(data));
    }

    @Implementation
    protected byte[] nativeCropWindow(long handle) {
        RectF r = handler(handle).cropWindow;
        return Xt.XTRect.newBuilder().setLeft(r.left).setTop(r.top).setRight(r.right).setBottom(r.bottom)
                .build().toByteArray();
    }

    @Implementation
    protected float nativeGetScaleIntensity(long handle) {
        return handler(handle).getScaleIntensity();
    }

    @Implementation
    protected boolean nativeIsContentInsideCropWindow(long handle) {
        return handler(handle).isContentInsideCropWindow();
    }
}
