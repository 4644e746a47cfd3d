/*
 * Checks the photo processors end to end on Robolectric's native graphics. Each test writes the
 * files a filter's config points at into a temporary folder, parses the config JSON, and runs the
 * built steps through a pipeline whose executors run inline, so the result is ready as soon as
 * `process` returns. The assertions read single pixels at spots derived from the config's
 * fractions of the output size. The last test checks that a factory gives null when its section is
 * missing from the config.
 */
package com.kwai.inch.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.json.GsonUtils;
import com.kwai.inch.pipeline.PipelineResult;
import com.kwai.inch.processor.config.ProcessorConfig;
import com.kwai.inch.processor.config.ProcessorConfigMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A filter's process.json drives the print: rotation, then border, then the EXIF label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessorPipelineTest {
    /**
     * A fresh folder for each test, removed afterwards; its root, with a trailing separator,
     * becomes the config path that the relative file names in the JSON are read against.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Robolectric's file-descriptor interceptor (BitmapFactory.decodeFile closes its stream
     * through it) reflects into java.io, which JDK 17 keeps closed unless the test JVM gets
     * --add-opens java.base/java.io=ALL-UNNAMED; until the build's argLine has it, open it here.
     */
    private static final String JSON = "{\"process\":[\"rotation\",\"border\",\"text\"],"
            + "\"rotation\":{\"request\":\"vertical\"},"
            + "\"border\":{\"image\":\"frame.png\",\"position\":\"0.1,0.1\",\"size\":\"0.8,0.8\"},"
            + "\"text\":{\"center\":\"0.5,0.9\",\"sourceType\":\"exif\",\"fontSize\":300,"
            + "\"renderSize\":\"2000,600\",\"bgFile\":\"label.png\"}}";

    /**
     * Writes a bitmap as PNG, creating the `border/` or `text/` subfolder first, since the
     * temporary root starts empty. The quality of 100 is ignored by PNG, which is lossless, so
     * pixel values come back exactly.
     */
    private static void save(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The steps in the config's order, each made by its factory as the processor registry does. */
    private static List<NamedProcessor> steps(ProcessorConfig config) {
        // Built by hand rather than through the config mapper, so the order rotation, border, text
        // holds whatever the mapper does.
        List<NamedProcessor> steps = new ArrayList<>();
        // Each factory gets its step name and the whole config; the last test shows that border
        // gives null when its named section is absent.
        steps.add(OrientationProcessor.Companion.getFactory().create("rotation", config));
        steps.add(BorderProcessor.Companion.getFactory().create("border", config));
        steps.add(TextProcessor.Companion.getFactory().create("text", config));
        return steps;
    }

    /**
     * Runs the steps on one photo and hands back the pipeline's result.
     */
    private PipelineResult<Bitmap> print(List<NamedProcessor> steps, Bitmap photo) {
        ProcessorContext state = new ProcessorContext();
        // A fixed label on the shared context, present for every step of the run, including the
        // first test's `exif` text step.
        state.setLabel("f/1.8 1/120");
        // A direct executor runs each task on the calling thread, so the callback has already set
        // `out` when `process` returns. With a real thread pool, `out.get()` could still be null.
        Executor now = Runnable::run;
        ProcessorPipeline pipeline = ProcessorPipeline.Companion.create(now, now);
        pipeline.addProcessors(steps);
        AtomicReference<PipelineResult<Bitmap>> out = new AtomicReference<>();
        // The Kotlin callback type needs a return value, hence `Unit.INSTANCE`.
        pipeline.process(state, photo, result -> { out.set(result); return Unit.INSTANCE; });
        return out.get();
    }

    @Test
    public void rotationBorderAndTextShapeThePrint() throws Exception {
        // The processors run against the app's global context, so it is set before any file is
        // decoded.
        app.globals.AppGlobalsKt.setGlobalContext(RuntimeEnvironment.getApplication());
        String path = dir.getRoot().getPath() + File.separator;
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        // A 300x300 white frame with a 240x240 transparent hole from (30,30) to (270,270). That
        // hole matches the border's position 0.1 and size 0.8 of 300.
        frame.setPixels(new int[240 * 240], 0, 240, 30, 30, 240, 240); // transparent window
        save(frame, new File(path + "border/frame.png"));
        Bitmap label = Bitmap.createBitmap(20, 6, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.RED);
        save(label, new File(path + "text/label.png"));
        // The raw JSON is also written as `process.json` in the config folder, beside the two
        // images.
        Files.write(new File(path + "process.json").toPath(), JSON.getBytes("UTF-8"));

        ProcessorConfig config = GsonUtils.fromJson(JSON, ProcessorConfig.class);
        // Besides the parsed fields, the config keeps the raw JSON and the folder its file names
        // are relative to.
        config.setOriginData(JSON);
        config.setPath(path);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);

        // The 200x100 blue photo turned `vertical` is 100x200, then laid into the frame's window.
        PipelineResult<Bitmap> result = print(steps(config), photo);

        assertNull(result.getError());
        Bitmap printed = result.getValue();
        assertNotNull(printed);
        // The landscape photo was turned upright (100x200) and then laid in the 300x300 border.
        assertEquals(300, printed.getWidth());
        assertEquals(300, printed.getHeight());
        // (5,5) lies in the white margin outside the 30-pixel hole.
        assertEquals(Color.WHITE, printed.getPixel(5, 5));
        // (150,150) is the centre of the window, where the photo shows through.
        assertEquals(Color.BLUE, printed.getPixel(150, 150));
        // The label is centred at 90% of the height.
        assertEquals(Color.RED, printed.getPixel(150, 270));
    }

    /** The text of a label with a background image is printed on top of that background. */
    @Test
    public void aLabelsTextShowsOverItsBackground() throws Exception {
        // Set here too, because each test may run without the other.
        app.globals.AppGlobalsKt.setGlobalContext(RuntimeEnvironment.getApplication());
        String path = dir.getRoot().getPath() + File.separator;
        Bitmap background = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.RED);
        // Only the label background is needed; this config has no border step.
        save(background, new File(path + "text/label.png"));
        // With `normal` as source type, the label prints `defaultText`, not EXIF data.
        String json = "{\"process\":[\"text\"],\"text\":{\"center\":\"0.5,0.5\",\"sourceType\":\"normal\","
                + "\"defaultText\":\"HHHH\",\"fontSize\":100,\"renderSize\":\"400,200\",\"bgFile\":\"label.png\"}}";
        ProcessorConfig config = GsonUtils.fromJson(json, ProcessorConfig.class);
        config.setOriginData(json);
        config.setPath(path);
        // A 4032x400 photo with the render box 400x200 centred at (0.5,0.5) gives the box x
        // 1816..2216, y 100..300, the region the loops scan.
        Bitmap photo = Bitmap.createBitmap(4032, 400, Bitmap.Config.ARGB_8888); // drawn at its own size

        Bitmap printed = print(List.of(TextProcessor.Companion.getFactory().create("text", config)), photo).getValue();

        int white = 0;
        // Counts white pixels inside the box; text drawn over the red background is expected to be
        // white.
        for (int x = 1816; x < 2216; x++) {
            for (int y = 100; y < 300; y++) {
                white += printed.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        // (1820,105) is 4 pixels in from the box's top-left corner, where only the background
        // shows.
        assertEquals(Color.RED, printed.getPixel(1820, 105));
        assertTrue("white text pixels: " + white, white > 500);
    }

    /** A print laid sideways by a "horizontal" step is turned back upright by a later "auto" step. */
    @Test
    public void anAutoStepTurnsASidewaysPrintBackUpright() {
        // The second section's key, `rotationOut`, is not a processor name; the mapper builds it
        // as a rotation step because it is listed in `process`.
        String json = "{\"process\":[\"rotation\",\"rotationOut\"],"
                + "\"rotation\":{\"request\":\"horizontal\"},\"rotationOut\":{\"request\":\"auto\"}}";
        ProcessorConfig config = GsonUtils.fromJson(json, ProcessorConfig.class);
        config.setOriginData(json);
        config.setPath(dir.getRoot().getPath() + File.separator);
        // The capture source is set before building, so both rotation steps are made for a camera
        // shot.
        config.setSource(ProcessorConfig.Source.CAPTURE);
        Bitmap photo = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        int[] red = new int[100 * 100];
        java.util.Arrays.fill(red, Color.RED);
        // Red top half and blue bottom half, so an upside-down or sideways result fails the pixel
        // checks below.
        photo.setPixels(red, 0, 100, 0, 0, 100, 100); // red top half

        // Here the mapper builds the steps from the `process` list, unlike the hand-built list
        // above.
        PipelineResult<Bitmap> result = print(ProcessorConfigMapper.INSTANCE.buildProcessors(config), photo);

        Bitmap printed = result.getValue();
        // 100x200 again: the `horizontal` step laid it sideways, and `auto` turned it back
        // upright.
        assertEquals(100, printed.getWidth());
        assertEquals(200, printed.getHeight());
        // (50,20) in the top half must be red and (50,180) blue, which rules out a 180-degree
        // turn.
        assertEquals(Color.RED, printed.getPixel(50, 20));
        assertEquals(Color.BLUE, printed.getPixel(50, 180));
    }

    @Test
    public void aStepWithoutItsConfigIsNotMade() {
        // `process` lists `border`, but there is no `border` section.
        String json = "{\"process\":[\"border\"]}";
        ProcessorConfig config = GsonUtils.fromJson(json, ProcessorConfig.class);
        config.setOriginData(json);
        config.setPath(dir.getRoot().getPath() + File.separator);
        // The factory returns null rather than a step with empty settings.
        assertNull(BorderProcessor.Companion.getFactory().create("border", config));
    }
}
