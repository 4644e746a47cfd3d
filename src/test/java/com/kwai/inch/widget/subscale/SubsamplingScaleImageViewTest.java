/*
 * Drives the image view through a 200 by 100 bitmap in a 400 by 400 view. It checks that the
 * visible rectangle is unset before an image, covers the whole bitmap once fitted, narrows to a
 * quarter of the width after a four-times zoom, and is unset again, along with the bitmap, after
 * reset.
 */
package com.kwai.inch.widget.subscale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The album preview reads which part of the photo is on screen, and clears the view between photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubsamplingScaleImageViewTest {

    /**
     * Forces an exact 400 by 400 measure and layout, then draws once onto an offscreen bitmap of
     * that size; the test calls it after each change, before it reads the rectangle.
     */
    private static void show(SubsamplingScaleImageView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void visibleRectFollowsTheZoomAndResetClearsThePhoto() {
        SubsamplingScaleImageView view = new SubsamplingScaleImageView(RuntimeEnvironment.getApplication());
        assertNull(view.getBitmapVisibleRect());
        view.setImage(ImageSource.of(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        show(view);
        // The rectangle is in bitmap pixels: once fitted, all 200 by 100 of them are in view.
        assertEquals(new RectF(0, 0, 200, 100), view.getBitmapVisibleRect());

        // Zoomed to four times its fitted size about the centre, a quarter of the width shows.
        view.setMaxScale(100);
        // The raised maximum keeps four times the minimum scale within the limit; (100, 50) is the
        // bitmap's middle.
        view.setScaleAndCenter(view.getMinScale() * 4, new PointF(100, 50));
        show(view);
        RectF zoomed = view.getBitmapVisibleRect();
        // Fitted, the view shows the full 200-pixel width, so four times that scale shows 200 / 4
        // = 50, within one pixel.
        assertEquals(50f, zoomed.width(), 1f);
        assertTrue(zoomed.contains(100, 50));

        view.reset();
        assertNull(view.getSrcBitmap());
        assertNull(view.getBitmapVisibleRect());
    }
}
