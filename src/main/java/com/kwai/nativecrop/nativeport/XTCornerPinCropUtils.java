/*
 * Java front for native crop state reached through a long handle. wrap is the only way to get an
 * instance, and it returns null for a zero handle. Each public method forwards to a matching
 * native method. Rectangles and points cross to the native side as protobuf bytes from toByteArray
 * and come back through parseFrom. Every call first checks that the handle is nonzero; if it is
 * zero, the call does nothing or returns a fixed fallback of null, false or 1f.
 */
package com.kwai.nativecrop.nativeport;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.nativecrop.proto.Xt;

public class XTCornerPinCropUtils {

    /**
     * Private so that instances come only from wrap.
     */
    private XTCornerPinCropUtils() {
    }

    /**
     * The handle is stored before the zero check, but a zero handle still yields null, so callers
     * must handle a null result.
     */
    static XTCornerPinCropUtils wrap(long nativeHandle) {
        XTCornerPinCropUtils utils = new XTCornerPinCropUtils();
        utils.nativeHandle = nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }
        return utils;
    }

    /**
     * Opaque value passed as the first argument to every native call; it is set once in wrap and
     * never changed here.
     */
    private long nativeHandle;

    public void setCropWindow(Xt.XTRect rect) {
        if (nativeHandle != 0) {
            // With a nonzero handle, a null rect throws NullPointerException at toByteArray before
            // the native call.
            nativeSetCropWindow(nativeHandle, rect.toByteArray());
        }
    }

    public void setNormalizationCropWindow(Xt.XTRect rect) {
        if (nativeHandle != 0) {
            // Same serialisation path as setCropWindow, but through the normalisation variant of
            // the native setter.
            nativeSetNormalizationCropWindow(nativeHandle, rect.toByteArray());
        }
    }

    public void setNormalizationVisibleWindow(Xt.XTRect rect) {
        if (nativeHandle != 0) {
            // Normalisation counterpart of setVisibleWindow, using the same protobuf encoding.
            nativeSetNormalizationVisibleWindow(nativeHandle, rect.toByteArray());
        }
    }

    public void setVisibleWindow(Xt.XTRect rect) {
        if (nativeHandle != 0) {
            // Encodes the rect with toByteArray and passes the bytes on unchanged.
            nativeSetVisibleWindow(nativeHandle, rect.toByteArray());
        }
    }

    /**
     * FloatRange is only a lint check; values outside -1..1 reach the native call unchanged.
     */
    public void skew(@FloatRange(from = -1, to = 1) float skewX, @FloatRange(from = -1, to = 1) float skewY) {
        if (nativeHandle != 0) {
            nativeSkew(nativeHandle, skewX, skewY);
        }
    }

    public void startAnimation() {
        if (nativeHandle != 0) {
            // Forwards with no arguments; any animation state lives on the native side.
            nativeStartAnimation(nativeHandle);
        }
    }

    /**
     * Each native method takes the handle first. Structured inputs and outputs are
     * protobuf-encoded byte arrays, while scalars are passed directly.
     */
    private native float nativeCalculateScale(long nativeHandle, byte[] data);

    private native byte[] nativeCanvasSize(long nativeHandle);

    private native boolean nativeCheckContentInside(long nativeHandle, byte[] data);

    private native boolean nativeCheckPointInside(long nativeHandle, byte[] data);

    private native byte[] nativeContentSize(long nativeHandle);

    private native byte[] nativeControlPoints(long nativeHandle);

    private native byte[] nativeCropWindow(long nativeHandle);

    private native void nativeEndAnimation(long nativeHandle);

    private native void nativeFitContentToCropWindow(long nativeHandle);

    private native void nativeFitCropWindowToVisibleWindow(long nativeHandle);

    private native void nativeFlipCanvas(long nativeHandle, boolean isV);

    private native float nativeGetScaleIntensity(long nativeHandle);

    private native long nativeInit();

    private native boolean nativeIsContentInsideCropWindow(long nativeHandle);

    private native void nativeMarkAnimationEnd(long nativeHandle);

    private native void nativeMarkAnimationStart(long nativeHandle);

    private native void nativeMoveContent(long nativeHandle, float x, float y);

    private native byte[] nativeNormalizationControlPoints(long nativeHandle);

    private native byte[] nativeNormalizationCropWindow(long nativeHandle);

    private native byte[] nativeNormalizationVisibleWindow(long nativeHandle);

    private native void nativeRelease(long nativeHandle);

    private native void nativeReset(long nativeHandle);

    private native void nativeRotateCanvasLeft90(long nativeHandle);

    private native void nativeRotateCanvasRight90(long nativeHandle);

    private native void nativeRotateContent(long nativeHandle, float degree, float x, float y);

    private native void nativeRunAnimation(long nativeHandle, float fraction);

    private native void nativeScaleContent(long nativeHandle, float intensity, float anchorX, float anchorY);

    private native void nativeSetCanvasSize(long nativeHandle, int w, int h);

    private native void nativeSetContentSizeAndCropWindow(long nativeHandle, int w, int h);

    private native void nativeSetCropWindow(long nativeHandle, byte[] data);

    private native void nativeSetNormalizationCropWindow(long nativeHandle, byte[] data);

    private native void nativeSetNormalizationVisibleWindow(long nativeHandle, byte[] data);

    private native void nativeSetVisibleWindow(long nativeHandle, byte[] data);

    private native void nativeSkew(long nativeHandle, float skewX, float skewY);

    private native void nativeStartAnimation(long nativeHandle);

    private native byte[] nativeVisibleWindow(long nativeHandle);

    @Nullable
    public Xt.XTRect getVisibleWindow() {
        if (nativeHandle != 0) {
            byte[] data = nativeVisibleWindow(nativeHandle);
            Xt.XTRect rect = null;
            try {
                rect = Xt.XTRect.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            return rect;
        }
        return null;
    }

    public float calculateScale(Xt.XTRect rect) {
        if (nativeHandle != 0) {
            // Returns 1f when there is no handle.
            return nativeCalculateScale(nativeHandle, rect.toByteArray());
        }
        return 1f;
    }

    public boolean checkContentInside(Xt.XTRect rect) {
        if (nativeHandle != 0) {
            // False when there is no handle, so a missing handle reads as not inside.
            return nativeCheckContentInside(nativeHandle, rect.toByteArray());
        }
        return false;
    }

    public boolean checkPointInside(Xt.XTPoint point) {
        if (nativeHandle != 0) {
            // The point is encoded with toByteArray, like the rects; false without a handle.
            return nativeCheckPointInside(nativeHandle, point.toByteArray());
        }
        return false;
    }

    @Nullable
    public Xt.XTPointArray getControlPoints() {
        if (nativeHandle != 0) {
            byte[] data = nativeControlPoints(nativeHandle);
            Xt.XTPointArray pointArray;
            try {
                pointArray = Xt.XTPointArray.parseFrom(data);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return pointArray;
        }
        return null;
    }

    @Nullable
    public Xt.XTRect getCropWindow() {
        if (nativeHandle != 0) {
            byte[] data = nativeCropWindow(nativeHandle);
            Xt.XTRect rect = null;
            try {
                rect = Xt.XTRect.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            return rect;
        }
        return null;
    }

    public void endAnimation() {
        if (nativeHandle != 0) {
            nativeEndAnimation(nativeHandle);
        }
    }

    public void fitContentToCropWindow() {
        if (nativeHandle != 0) {
            nativeFitContentToCropWindow(nativeHandle);
        }
    }

    public void fitCropWindowToVisibleWindow() {
        if (nativeHandle != 0) {
            nativeFitCropWindowToVisibleWindow(nativeHandle);
        }
    }

    public void flipCanvas(boolean isV) {
        if (nativeHandle != 0) {
            nativeFlipCanvas(nativeHandle, isV);
        }
    }

    /**
     * Returns 1f without a handle, the same fallback as calculateScale.
     */
    public float getScaleIntensity() {
        if (nativeHandle != 0) {
            return nativeGetScaleIntensity(nativeHandle);
        }
        return 1f;
    }

    public boolean isContentInsideCropWindow() {
        // False without a handle, like the other inside checks.
        if (nativeHandle != 0) {
            return nativeIsContentInsideCropWindow(nativeHandle);
        }
        return false;
    }

    public void markAnimationEnd() {
        if (nativeHandle != 0) {
            nativeMarkAnimationEnd(nativeHandle);
        }
    }

    public void markAnimationStart() {
        if (nativeHandle != 0) {
            nativeMarkAnimationStart(nativeHandle);
        }
    }

    public void moveContent(float tx, float ty) {
        // tx and ty are forwarded as given; no conversion happens here.
        if (nativeHandle != 0) {
            nativeMoveContent(nativeHandle, tx, ty);
        }
    }

    @Nullable
    public Xt.XTPointArray getNormalizationControlPoints() {
        if (nativeHandle != 0) {
            byte[] data = nativeNormalizationControlPoints(nativeHandle);
            Xt.XTPointArray pointArray;
            try {
                pointArray = Xt.XTPointArray.parseFrom(data);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return pointArray;
        }
        return null;
    }

    @Nullable
    public Xt.XTRect getNormalizationCropWindow() {
        if (nativeHandle != 0) {
            byte[] data = nativeNormalizationCropWindow(nativeHandle);
            Xt.XTRect rect = null;
            try {
                rect = Xt.XTRect.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            return rect;
        }
        return null;
    }

    @Nullable
    public Xt.XTRect getNormalizationVisibleWindow() {
        if (nativeHandle != 0) {
            byte[] data = nativeNormalizationVisibleWindow(nativeHandle);
            Xt.XTRect rect = null;
            try {
                rect = Xt.XTRect.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            return rect;
        }
        return null;
    }

    public void reset() {
        if (nativeHandle != 0) {
            nativeReset(nativeHandle);
        }
    }

    public void rotateCanvasLeft90() {
        if (nativeHandle != 0) {
            nativeRotateCanvasLeft90(nativeHandle);
        }
    }

    public void rotateCanvasRight90() {
        if (nativeHandle != 0) {
            nativeRotateCanvasRight90(nativeHandle);
        }
    }

    /**
     * The degree value and the anchor ax, ay become the native degree, x and y arguments
     * unchanged.
     */
    public void rotateContent(float degree, float ax, float ay) {
        if (nativeHandle != 0) {
            nativeRotateContent(nativeHandle, degree, ax, ay);
        }
    }

    /**
     * The fraction is not clamped here; the range annotation is only a lint check.
     */
    public void runAnimation(@FloatRange(from = 0, to = 1) float fraction) {
        if (nativeHandle != 0) {
            nativeRunAnimation(nativeHandle, fraction);
        }
    }

    public void scaleContent(float intensity, float anchorX, float anchorY) {
        if (nativeHandle != 0) {
            nativeScaleContent(nativeHandle, intensity, anchorX, anchorY);
        }
    }

    /**
     * Width and height are forwarded as ints with no validation of zero or negative sizes.
     */
    public void setCanvasSize(int w, int h) {
        if (nativeHandle != 0) {
            nativeSetCanvasSize(nativeHandle, w, h);
        }
    }

    /**
     * Like setCanvasSize, the sizes are passed through unchecked.
     */
    public void setContentSizeAndCropWindow(int w, int h) {
        if (nativeHandle != 0) {
            nativeSetContentSizeAndCropWindow(nativeHandle, w, h);
        }
    }

}
