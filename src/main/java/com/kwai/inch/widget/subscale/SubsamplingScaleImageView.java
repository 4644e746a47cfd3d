package com.kwai.inch.widget.subscale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The zoomable image view of the app's subsampling package: the served library's view, fed from
 * this package's {@link ImageSource}, remembering the bitmap it shows. The app keeps ownership of
 * that bitmap (the view never recycles it).
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    /** Told when the view's scale or centre changes. */
    public interface OnStateChangedListener
            extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnStateChangedListener {
    }

    private Bitmap srcBitmap;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImage(ImageSource source) {
        srcBitmap = source.getBitmap();
        setImage(com.davemorrissey.labs.subscaleview.ImageSource.cachedBitmap(srcBitmap));
    }

    /** The bitmap shown, or null before the first image. */
    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    /** The part of the source image now on screen, in source pixels; null until the image is ready. */
    public RectF getBitmapVisibleRect() {
        if (!isReady()) {
            return null;
        }
        Rect rect = new Rect();
        visibleFileRect(rect);
        return new RectF(rect);
    }

    /** Drops the shown image and the zoom state, ready for the next image. */
    public void reset() {
        srcBitmap = null;
        recycle();
    }
}
