/*
 * Lays out an OverlayView at 1000x2000 with a square target ratio kept, sends a down-move-up drag
 * from one corner, then reads getCropViewRect and the rects passed to the change listener. The
 * check callback given to square decides whether a new frame is taken. One that accepts everything
 * lets the corner move; one that demands more than 800 px of width keeps the old frame.
 */
package com.kwai.component.clip.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The composition editor's crop frame: dragging a corner resizes it within what the check allows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class OverlayViewTest {
    /**
     * Each rect the listener receives, in order; the first test expects exactly one entry for its
     * one drag.
     */
    private final List<RectF> taken = new ArrayList<>();

    /**
     * The view is laid out before the ratio is set, and the tests expect the square frame to span
     * the full 1000 px width, centered vertically: 0,500 to 1000,1500.
     */
    private OverlayView square(OverlayView.OnCropCheckCallback check) {
        OverlayView view = new OverlayView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
        view.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH);
        view.setTargetAspectRatio(1f, false);
        view.setKeepTargetAspectRatio(true);
        view.setOnCropCheckCallback(check);
        view.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override public void onCropRectChanged(RectF cropRect) { taken.add(cropRect); }
            @Override public void onCropStarted() { }
        });
        return view;
    }

    /**
     * Three events 10 ms apart; the move jumps straight to the end point in a single step.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void draggingACornerKeepsTheSquareAndReportsTheNewFrame() {
        OverlayView view = square(rect -> true);
        assertEquals(new RectF(0, 500, 1000, 1500), view.getCropViewRect());

        // The corner moves from (1000,1500) toward (600,1300). Keeping the square with the left
        // and top edges fixed gives a width of 600 and a bottom of 500+600=1100, not 1300.
        drag(view, 1000, 1500, 600, 1300); // bottom-right corner in

        assertEquals(new RectF(0, 500, 600, 1100), view.getCropViewRect());
        assertEquals(1, taken.size());
    }

    @Test
    public void aFrameTheCheckRefusesIsNotTaken() {
        OverlayView view = square(rect -> rect.width() > 800);

        // Moving the top-left corner to (500,700) would make the frame 500 wide, below the check's
        // 800, so the frame stays as it was.
        drag(view, 0, 500, 500, 700); // top-left corner in, to a 500 wide frame

        assertEquals(new RectF(0, 500, 1000, 1500), view.getCropViewRect());
        // After the refused drag, the view still takes a new touch on the top-right corner.
        assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 500, 0)));
    }
}
