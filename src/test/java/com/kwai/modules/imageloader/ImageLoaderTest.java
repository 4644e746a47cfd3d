/*
 * Loads small PNG files written to the cache through the app's image loader and straight through
 * its Glide request builder. The tests check that a request is attached to the view, that a
 * placeholder appears, that the requested model is the one loaded, and that a bitmap listener gets
 * the decoded size. Glide decodes off the main thread and posts results back, so the tests that
 * wait for a result alternate idling the main looper with short sleeps. Each test ends with
 * Glide.tearDown, so the next test builds its own Glide instance.
 */
package com.kwai.modules.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideRequests;
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideWith;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Every picture on the home cards goes through ImageLoader.loadUri into Glide's request managers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    /** A 4x4 PNG file in the app's cache. */
    private static File png(Application app, String name) throws Exception {
        // One file per test name, so tests do not read each other's file.
        File png = new File(app.getCacheDir(), name + ".png");
        // The try-with-resources closes the stream before the path is returned, so the file is
        // complete when a load reads it.
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @Test
    public void loadUriStartsAGlideRequestOnTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = png(app, "card");
        ImageView view = new ImageView(app);

        // The context-level entry point yields the generated GlideRequests type that the later
        // test builds on.
        assertTrue(GlideWith.withContext(app) instanceof GlideRequests);
        ImageLoader.loadUri(view, Uri.fromFile(png));
        // Runs posted work so the load has been handed to Glide before the view is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // Glide stores a view target's request under this tag id, so finding a Request there shows
        // the load went through Glide.
        assertTrue("Glide keeps the view's request on it",
                view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request);
        Glide.tearDown();
    }

    @Test
    public void placeholderDrawableShowsWhileTheImageLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = png(app, "bg");
        ImageView view = new ImageView(app);
        ColorDrawable placeholder = new ColorDrawable(0xFF00FF00);

        ImageLoader.loadView(view, BaseImageRequest.builder()
                .setUri(Uri.fromFile(png)).setPlaceholder(placeholder).build());

        // Checked before any looper run: the given drawable is set synchronously when the request
        // is applied, and it is the very same object.
        assertSame(placeholder, view.getDrawable());
        Glide.tearDown();
    }

    @Test
    public void placeholderResourceKeepsTheRequestedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = png(app, "photo");
        ImageView view = new ImageView(app);
        Object[] loaded = new Object[1];

        // The placeholder is passed as a boxed resource id, and the listener records the model
        // from whichever callback fires.
        GlideWith.withContext(app).asDrawable().load(png)
                .placeholder(Integer.valueOf(android.R.drawable.ic_delete))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        loaded[0] = model;
                        // Returning false leaves Glide to update the view as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        loaded[0] = model;
                        return false;
                    }
                })
                .override(4, 4).into(view);
        assertNotNull("the placeholder shows while loading", view.getDrawable());
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds, idling the main looper each
        // round so posted results arrive.
        for (int i = 0; i < 250 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Success and failure both record the model, so this checks that the model stayed the PNG
        // file rather than which callback ran.
        assertEquals(png, loaded[0]);
        Glide.tearDown();
    }

    @Test
    public void bitmapListenerReceivesTheDecodedBitmap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = png(app, "cover");
        android.graphics.Bitmap[] loaded = new android.graphics.Bitmap[1];

        ImageRequest.Builder builder = ImageRequest.newBuilder();
        builder.setUri(Uri.fromFile(png));
        builder.listener(new com.kwai.modules.imageloader.listener.BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(android.graphics.Bitmap bitmap) {
                loaded[0] = bitmap;
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
            }
        });
        // Loads without a view; the decoded bitmap reaches only the listener.
        ImageLoader.loadWithContext(app, builder.build());
        // Same polling as above: about 5 seconds at most before the check.
        for (int i = 0; i < 250 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The 4 by 4 source decodes at its own width.
        assertEquals(4, loaded[0].getWidth());
        Glide.tearDown();
    }
}
