/*
 * Starts CompositionActivity for a result from a plain host activity, passing the picture through
 * setPendingBitmap, then presses the editor's buttons and reads the result intent. A second test
 * recreates the editor and checks its fragment is back in place. A third starts one
 * PictureRenderAnimator animation over another. The I/O scheduler is swapped for trampoline so
 * background work runs inline, and tearDown resets RxJavaPlugins so the swap does not carry into
 * later tests.
 */
package com.kwai.component.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;


import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The composition editor turns the picture it is given and hands the result back to its caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompositionActivityTest {

    @After
    public void tearDown() {
        // RxJavaPlugins hooks are static and would otherwise stay in place for the rest of the
        // process.
        RxJavaPlugins.reset();
    }

    /**
     * Advances the main looper's clock by 500 ms five times, 2.5 s in all, running posted work and
     * animation frames that fall due in that time.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void turnedRightThePictureComesBackWithItsLeftHalfOnTop() {
        // Trampoline runs I/O-scheduled work on the calling thread, so loading and saving finish
        // within the looper steps of settle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A 200x200 picture with its left half red (x 0 to 100) and its right half blue (x 100 to
        // 200).
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawRect(0, 0, 100, 200, paint(Color.RED));
        canvas.drawRect(100, 0, 200, 200, paint(Color.BLUE));

        // The picture is handed over through setPendingBitmap before start, not put in the intent;
        // this test keeps that order.
        CompositionActivity.Companion.setPendingBitmap(picture);
        CompositionActivity.Companion.start(host, 1f, null);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // start asks for the result with request code 100.
        assertEquals(100, started.requestCode);

        CompositionActivity editor = Robolectric.buildActivity(CompositionActivity.class, started.intent)
                .setup().get();
        settle();
        editor.findViewById(R.id.btn_rotate_right).performClick();
        settle();
        editor.findViewById(R.id.nav_save).performClick();
        settle();

        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        Bitmap saved = BitmapFactory.decodeFile(result.getStringExtra("clip_picture_path"));
        assertNotNull(saved);
        assertNotNull(result.getSerializableExtra("clip_record"));
        // A quarter turn clockwise moves the left half to the top. The point three quarters across
        // and a quarter down lies in the top half and must be red; the point a quarter across and
        // three quarters down lies in the bottom half and must be blue. Thresholds rather than
        // exact colors leave room for small changes from saving and decoding the file.
        int top = saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 4);
        int bottom = saved.getPixel(saved.getWidth() / 4, saved.getHeight() * 3 / 4);
        assertTrue("top is red: " + Integer.toHexString(top), Color.red(top) > 200 && Color.blue(top) < 60);
        assertTrue("bottom is blue: " + Integer.toHexString(bottom), Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }

    /** Recreated (after a rotation, say), the editor has its layout again and its page back in it. */
    @Test
    public void aRecreatedEditorShowsItsPageAgain() {
        // A non-square 200x100 picture this time.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CompositionActivity.Companion.setPendingBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        CompositionActivity.Companion.start(host, 1f, null);
        ActivityController<CompositionActivity> controller = Robolectric.buildActivity(
                CompositionActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
        settle();

        // recreate destroys and rebuilds the activity as a configuration change would; the
        // fragment manager is expected to restore the fragment tagged CompositionFragment.
        controller.recreate();
        settle();

        CompositionActivity editor = controller.get();
        View frame = editor.findViewById(R.id.content_frame);
        assertNotNull(frame);
        Fragment page = editor.getSupportFragmentManager().findFragmentByTag("CompositionFragment");
        assertNotNull(page);
        // The restored fragment's root view must sit directly inside the new content_frame, not in
        // some other container.
        assertSame(frame, page.requireView().getParent());
        assertNotNull(editor.findViewById(R.id.nav_save));
    }

    /** A render animation started while one runs still plays, and its caller hears of its end once, at the end. */
    @Test
    public void aRenderAnimationStartedOverAnotherRunsToItsEnd() {
        // The animator is built here on a fresh CompositionBridge, with no editor activity
        // running.
        PictureRenderAnimator animator = new PictureRenderAnimator(new CompositionBridge());
        int[] first = new int[2];
        int[] second = new int[2];
        // Each listener counts progress calls in slot 0 and end calls in slot 1.
        animator.startRenderAnimation(true, counting(first));
        animator.startRenderAnimation(true, counting(second));
        // Starting the second animation ends the first at once: first's end count is already 1
        // while second has not yet ended.
        assertEquals(1, first[1]);
        assertEquals(0, second[1]);
        assertTrue(animator.isAnimating());

        // After settling, the second animation has progressed and ended exactly once, and the
        // first was not ended a second time.
        settle();
        assertTrue(second[0] > 0);
        assertEquals(1, second[1]);
        assertEquals(1, first[1]);
    }

    /** Counts progress calls in seen[0] and end calls in seen[1]. */
    private static PictureRenderAnimator.RenderAnimatorListener counting(int[] seen) {
        return new PictureRenderAnimator.RenderAnimatorListener() {
            @Override public void onRenderProgress() { seen[0]++; }
            @Override public void onRenderEnd() { seen[1]++; }
        };
    }

    /**
     * A fresh Paint for each color, used to fill the two halves of the picture.
     */
    private static android.graphics.Paint paint(int color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        return paint;
    }
}
