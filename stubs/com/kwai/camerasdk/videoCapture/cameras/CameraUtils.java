// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Resolution;

/** Geometry helpers of the camera sessions. */
public final class CameraUtils {
    public static RectF toSensorRect(Rect activeArray) {
        return activeArray == null ? new RectF() : new RectF(activeArray);
    }

    /**
     * Maps the camera's crop onto the surface: mirrored if asked, rotated by the display rotation,
     * then scaled to fill (CENTER) or to fit the surface.
     */
    public static Matrix createTransformMatrix(boolean mirror, int rotation, int extraRotation, Resolution surface,
                                               Resolution size, Resolution cropSize, DisplayLayout layout, RectF sensorRect) {
        Matrix m = new Matrix();
        if (surface == null || cropSize == null || cropSize.width == 0 || cropSize.height == 0) return m;
        float cx = surface.width / 2f, cy = surface.height / 2f;
        if (mirror) m.postScale(-1, 1, cx, cy);
        int degrees = (rotation + extraRotation) % 360;
        if (degrees != 0) m.postRotate(degrees, cx, cy);
        boolean sideways = degrees % 180 != 0;
        float w = sideways ? cropSize.height : cropSize.width, h = sideways ? cropSize.width : cropSize.height;
        float sx = surface.width / w, sy = surface.height / h;
        float s = layout == DisplayLayout.CENTER ? Math.max(sx, sy) : Math.min(sx, sy);
        m.postScale(s / sx, s / sy, cx, cy);
        return m;
    }
}
