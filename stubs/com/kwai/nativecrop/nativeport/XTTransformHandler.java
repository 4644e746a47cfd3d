// Stand-in for the XT crop engine's transform handler (native in the engine). It keeps the
// geometry the engine would: where the input picture lies on the canvas (a Matrix from input
// pixels to canvas pixels), the crop window and the visible window (canvas pixels). Calls that
// take normalised values are fractions of the canvas. Every change is reported to the bridge
// manager's listeners (crop window and the picture's four corners, both normalised), and
// CropExporter draws the result from the same geometry with android.graphics.
package com.kwai.nativecrop.nativeport;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.kwai.nativecrop.proto.Xt;
import com.kwai.nativecrop.view.RenderQueue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class XTTransformHandler {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, XTTransformHandler> HANDLES = new ConcurrentHashMap<>();

    final long handle = NEXT_HANDLE.getAndIncrement();
    private final XTEffectRenderProcessor processor;
    private final XTCornerPinFilter cropFilter;
    final Matrix matrix = new Matrix();
    final RectF cropWindow = new RectF();
    private final RectF visibleWindow = new RectF();
    int inputWidth, inputHeight, canvasWidth, canvasHeight;
    private float baseScale = 1f;
    private boolean animating;

    private XTTransformHandler(RenderQueue queue, XTEffectRenderProcessor processor) {
        this.processor = processor;
        this.cropFilter = new XTCornerPinFilter(this);
        HANDLES.put(handle, this);
        if (processor != null) {
            processor.attach(this);
        }
    }

    public static XTTransformHandler create(RenderQueue queue, XTEffectRenderProcessor processor) {
        return new XTTransformHandler(queue, processor);
    }

    static XTTransformHandler of(long handle) {
        return HANDLES.get(handle);
    }

    public XTCornerPinFilter getCropFilter() {
        return cropFilter;
    }

    void release() {
        HANDLES.remove(handle);
    }

    /** Input and canvas sizes; a change of either puts the picture back, fitted and centred. */
    void updateSize(int iw, int ih, int cw, int ch) {
        boolean changed = iw != inputWidth || ih != inputHeight || cw != canvasWidth || ch != canvasHeight;
        inputWidth = iw;
        inputHeight = ih;
        canvasWidth = cw;
        canvasHeight = ch;
        if (changed) {
            resetGeometry();
        }
    }

    void setCanvasSize(int cw, int ch) {
        updateSize(inputWidth, inputHeight, cw, ch);
    }

    void setContentSize(int iw, int ih) {
        updateSize(iw, ih, canvasWidth, canvasHeight);
    }

    private void resetGeometry() {
        matrix.reset();
        visibleWindow.set(0, 0, canvasWidth, canvasHeight);
        if (inputWidth > 0 && inputHeight > 0 && canvasWidth > 0 && canvasHeight > 0) {
            matrix.setRectToRect(new RectF(0, 0, inputWidth, inputHeight), visibleWindow, Matrix.ScaleToFit.CENTER);
        }
        baseScale = matrix.mapRadius(1f);
        cropWindow.set(contentBounds());
        notifyChanged();
    }

    /** aspect is the view's width over height; the canvas keeps its width. */
    public void reset(float aspect, Xt.XTSizeI inputSize) {
        if (aspect > 0 && canvasWidth > 0) {
            canvasHeight = Math.round(canvasWidth / aspect);
        }
        inputWidth = inputSize.getWidth();
        inputHeight = inputSize.getHeight();
        resetGeometry();
    }

    private RectF contentBounds() {
        RectF r = new RectF(0, 0, inputWidth, inputHeight);
        matrix.mapRect(r);
        return r;
    }

    private float[] corners() {
        float[] p = {0, 0, inputWidth, 0, inputWidth, inputHeight, 0, inputHeight};
        matrix.mapPoints(p);
        return p;
    }

    private RectF norm(float l, float t, float w, float h) {
        return new RectF(l * canvasWidth, t * canvasHeight, (l + w) * canvasWidth, (t + h) * canvasHeight);
    }

    public void setNormalizationCropWindow(float l, float t, float w, float h) {
        cropWindow.set(norm(l, t, w, h));
        notifyChanged();
    }

    public void setNormalizationVisibleWindow(float l, float t, float w, float h) {
        visibleWindow.set(norm(l, t, w, h));
    }

    void setCropWindow(RectF rect) {
        cropWindow.set(rect);
        notifyChanged();
    }

    public void scale(float factor, float x, float y) {
        matrix.postScale(factor, factor, x * canvasWidth, y * canvasHeight);
        notifyChanged();
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        notifyChanged();
    }

    /** radians, turned about the normalised anchor. */
    public void rotateContent(float radians, float x, float y) {
        matrix.postRotate((float) Math.toDegrees(radians), x * canvasWidth, y * canvasHeight);
        notifyChanged();
    }

    public void rotateCanvasLeft90() {
        rotateCanvas(-90);
    }

    public void rotateCanvasRight90() {
        rotateCanvas(90);
    }

    /** Turns the picture and the crop window together about the crop window's centre. */
    private void rotateCanvas(float degrees) {
        float cx = cropWindow.centerX(), cy = cropWindow.centerY();
        matrix.postRotate(degrees, cx, cy);
        Matrix turn = new Matrix();
        turn.setRotate(degrees, cx, cy);
        turn.mapRect(cropWindow);
        fitCropWindowToVisibleWindow(false);
    }

    /** horizontal true mirrors left to right, false top to bottom, about the crop window's centre. */
    public void flipCanvas(boolean horizontal) {
        matrix.postScale(horizontal ? -1 : 1, horizontal ? 1 : -1, cropWindow.centerX(), cropWindow.centerY());
        notifyChanged();
    }

    /** Skews by the given amounts (-1..1 is -45..45 degrees of shear at half strength). */
    public void skew(float skewX, float skewY) {
        matrix.postSkew(skewX / 2f, skewY / 2f, cropWindow.centerX(), cropWindow.centerY());
        notifyChanged();
    }

    /** The crop window's corners in input pixels. */
    private float[] cropInInput() {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {cropWindow.left, cropWindow.top, cropWindow.right, cropWindow.top,
                cropWindow.right, cropWindow.bottom, cropWindow.left, cropWindow.bottom};
        inverse.mapPoints(p);
        return p;
    }

    private static RectF bounds(float[] p) {
        RectF r = new RectF(p[0], p[1], p[0], p[1]);
        for (int i = 2; i < p.length; i += 2) {
            r.union(p[i], p[i + 1]);
        }
        return r;
    }

    public boolean isContentInsideCropWindow() {
        RectF b = bounds(cropInInput());
        float e = 0.5f;
        return b.left >= -e && b.top >= -e && b.right <= inputWidth + e && b.bottom <= inputHeight + e;
    }

    /** Enlarges and moves the picture, as little as it can, until it covers the crop window. */
    public void fitContentToCropWindow(boolean updateState) {
        if (inputWidth <= 0 || inputHeight <= 0 || cropWindow.isEmpty()) {
            return;
        }
        RectF b = bounds(cropInInput());
        float s = Math.max(b.width() / inputWidth, b.height() / inputHeight);
        if (s > 1f) {
            matrix.preScale(s, s, b.centerX(), b.centerY());
            b = bounds(cropInInput());
        }
        float dx = b.left < 0 ? b.left : (b.right > inputWidth ? b.right - inputWidth : 0);
        float dy = b.top < 0 ? b.top : (b.bottom > inputHeight ? b.bottom - inputHeight : 0);
        matrix.preTranslate(dx, dy);
        notifyChanged();
    }

    /** Scales the crop window, with the picture, to the largest size centred in the visible window. */
    public void fitCropWindowToVisibleWindow(boolean updateState) {
        if (cropWindow.isEmpty() || visibleWindow.isEmpty()) {
            notifyChanged();
            return;
        }
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(cropWindow), visibleWindow, Matrix.ScaleToFit.CENTER);
        matrix.postConcat(fit);
        fit.mapRect(cropWindow);
        notifyChanged();
    }

    public float getScaleIntensity() {
        return baseScale == 0 ? 1f : matrix.mapRadius(1f) / baseScale;
    }

    public void markAnimationStart() {
        animating = true;
    }

    public void markAnimationEnd() {
        animating = false;
    }

    public void startAnimation() {
        animating = true;
    }

    public void endAnimation() {
        animating = false;
    }

    /** Changes are applied at once, so each step only redraws the final state. */
    public void runAnimation(float fraction, boolean reverse) {
        notifyChanged();
    }

    public void requestSaveTransformState() {
        if (processor != null) {
            processor.getBridgeManager().getDispatcher().dispatchTransformState(getTransformState());
        }
    }

    Xt.XTTransformState getTransformState() {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(buffer);
            float[] values = new float[9];
            matrix.getValues(values);
            for (int i = 0; i < 9; i++) {
                out.writeFloat(i + 1, values[i]);
            }
            out.writeFloat(10, cropWindow.left);
            out.writeFloat(11, cropWindow.top);
            out.writeFloat(12, cropWindow.right);
            out.writeFloat(13, cropWindow.bottom);
            out.flush();
            return Xt.XTTransformState.parseFrom(buffer.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void restoreTransformPageStateSync(Xt.XTTransformState state) {
        float[] values = new float[13];
        try {
            CodedInputStream in = CodedInputStream.newInstance(state.toByteArray());
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                int field = tag >>> 3;
                if (field >= 1 && field <= 13) {
                    values[field - 1] = in.readFloat();
                } else {
                    in.skipField(tag);
                }
            }
        } catch (IOException e) {
            return;
        }
        float[] m = new float[9];
        System.arraycopy(values, 0, m, 0, 9);
        matrix.setValues(m);
        cropWindow.set(values[9], values[10], values[11], values[12]);
        notifyChanged();
    }

    void notifyChanged() {
        if (processor == null || canvasWidth <= 0 || canvasHeight <= 0) {
            return;
        }
        XTBridgeManager.Dispatcher dispatcher = processor.getBridgeManager().getDispatcher();
        dispatcher.dispatchTransform(cropWindow.left / canvasWidth, cropWindow.top / canvasHeight,
                cropWindow.width() / canvasWidth, cropWindow.height() / canvasHeight);
        float[] p = corners();
        Xt.XTPointArray.Builder points = Xt.XTPointArray.newBuilder();
        for (int i = 0; i < p.length; i += 2) {
            points.addPoints(Xt.XTPoint.newBuilder().setX(p[i] / canvasWidth).setY(p[i + 1] / canvasHeight).build());
        }
        dispatcher.dispatchPoints(points.build());
    }
}
