/*
 * Saves a 40×20 bitmap through PictureSaveUtil, using a filter whose config sets an internal
 * background of 00ff00 and an external one of #ff0000. It then decodes the files to check that the
 * transparent half was filled with the matching colour and that the opaque half was kept. Native
 * graphics mode is used so the bitmaps hold real pixels and the files decode to them.
 */
package com.kwai.inch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.kwai.inch.model.FilterModel;
import com.kwai.inch.processor.ProcessResult;
import com.kwai.inch.processor.config.ProcessorConfig;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A shot is saved as the internal, external and share copies, each on its own background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSaveUtilTest {
    @Test
    public void savingABitmapWritesTheThreeCopies() throws Exception {
        // Sets the global context before any save code runs.
        app.globals.AppGlobalsKt.setGlobalContext(RuntimeEnvironment.getApplication());
        // One colour is written without a leading '#' and one with it, and the empty process list
        // adds no processing steps.
        String json = "{\"process\":[],\"backgroundColor\":{\"internal\":\"00ff00\",\"external\":\"#ff0000\"}}";
        ProcessorConfig config = new ProcessorConfig();
        config.setOriginData(json);
        config.setPath("/");
        FilterModel filter = new FilterModel();
        filter.setProcessConfig(config);
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888); // left half stays transparent
        // setPixels with offset 0, stride 20, x 20, y 0 and a 20×20 size fills columns 20 to 39
        // with opaque blue.
        photo.setPixels(blue(20 * 20), 0, 20, 20, 0, 20, 20);

        // blockingFirst blocks the test thread until the first SaveResult is emitted on an io
        // thread.
        SaveResult saved = PictureSaveUtil.INSTANCE.saveBitmap(new ProcessResult(photo, null), filter)
                .subscribeOn(Schedulers.io()).blockingFirst();

        File share = new File(saved.getShareFile());
        // Waits up to 100 rounds of 50 ms, about 5 s.
        for (int i = 0; i < 100 && !share.exists(); i++) {
            Thread.sleep(50); // the external and share copies are written after the result is emitted
        }
        assertTrue(share.exists());
        Bitmap internal = BitmapFactory.decodeFile(saved.getInternalFile());
        Bitmap external = BitmapFactory.decodeFile(saved.getExternalFile());
        assertEquals(40, external.getWidth());
        // Pixel (5, 10) lies in the transparent left half, so it shows the internal background
        // colour, green.
        assertTrue(Color.green(internal.getPixel(5, 10)) > 200 && Color.red(internal.getPixel(5, 10)) < 60);
        // The same pixel in the external copy shows that copy's red background instead.
        assertTrue(Color.red(external.getPixel(5, 10)) > 200 && Color.green(external.getPixel(5, 10)) < 60);
        // Pixel (35, 10) lies in the blue half and keeps its colour.
        assertTrue(Color.blue(external.getPixel(35, 10)) > 200);
        // Equal lengths show that the share file matches the external copy byte for byte in size.
        assertEquals(new File(saved.getExternalFile()).length(), share.length());
    }

    /**
     * Returns n opaque blue ARGB pixels.
     */
    private static int[] blue(int n) {
        int[] px = new int[n];
        java.util.Arrays.fill(px, Color.BLUE);
        return px;
    }
}
