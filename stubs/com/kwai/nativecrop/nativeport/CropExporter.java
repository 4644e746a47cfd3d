// Stand-in for the XT engine's crop exporter (native in the engine): draws the input picture with
// the transform handler's geometry onto a canvas-sized bitmap with android.graphics and, when asked
// to crop, keeps only the crop window. The input's pixels come from the texture store of the GL
// stand-in (GlTextureUtils).
package com.kwai.nativecrop.nativeport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.kwai.nativecrop.proto.Xt;

import graphics.opengl.util.GlTextureUtils;

public class CropExporter {
    private final XTCornerPinFilter filter;

    private CropExporter(XTCornerPinFilter filter) {
        this.filter = filter;
    }

    public static CropExporter create(XTCornerPinFilter filter) {
        return new CropExporter(filter);
    }

    /** Null when the input texture holds no picture or the area is empty. */
    public Bitmap export(Xt.XTCropExportParam param) {
        Bitmap input = GlTextureUtils.bitmapOf(param.getInputTexture());
        XTTransformHandler handler = filter.handler;
        if (input == null || handler.canvasWidth <= 0 || handler.canvasHeight <= 0) {
            return null;
        }
        RectF area = param.getCorpArea() ? new RectF(handler.cropWindow)
                : new RectF(0, 0, handler.canvasWidth, handler.canvasHeight);
        int width = Math.round(area.width()), height = Math.round(area.height());
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The texture holds the picture upside down (it was flipped for GL); turn it back.
        Matrix draw = new Matrix();
        draw.setScale(input.getWidth() / (float) handler.inputWidth, -input.getHeight() / (float) handler.inputHeight);
        draw.postTranslate(0, input.getHeight());
        Matrix inverseScale = new Matrix();
        draw.invert(inverseScale);
        Matrix m = new Matrix(inverseScale);
        m.postConcat(handler.matrix);
        m.postTranslate(-area.left, -area.top);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(input, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
