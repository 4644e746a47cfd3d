/*
 * Drives the share panel inside a bare `FragmentActivity`. The test writes a small file under the
 * app's files folder and shows the panel over `android.R.id.content`. It then clicks the system
 * entry and reads the chooser Robolectric recorded, with its wrapped `ACTION_SEND`. A back press
 * must run the dismiss callback and remove the fragment. After each test, FileProvider's static
 * path cache is cleared through reflection.
 */
package com.kwai.inch.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.drarotro.inch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share panel shows its entries; the system entry opens ACTION_SEND; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {

    /** FileProvider keeps the folders of the first test that used it; each test has folders of its own. */
    @After
    public void forgetFileProviderFolders() throws Exception {
        // Reflection on the private static `sCache`; a renamed field makes `getDeclaredField`
        // throw and fails the teardown.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void systemEntrySendsThePhotoAndBackClosesThePanel() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The file sits in the activity's files folder; a FileProvider can only hand out a file
        // lying under one of its configured paths.
        File photo = new File(activity.getFilesDir(), "print/shared.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Three bytes are enough, since only the intent is checked, never the image.
            out.write(new byte[] {1, 2, 3});
        }
        // A one-element array, because the lambda cannot assign a local variable.
        boolean[] dismissed = new boolean[1];
        ShareFragment.Companion.show(activity.getSupportFragmentManager(), android.R.id.content,
                photo.getPath(), () -> { dismissed[0] = true; return Unit.INSTANCE; });
        // Idling the main looper runs the fragment transaction so the panel's views exist before
        // the click.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.more).performClick();
        // The system entry starts a chooser that wraps the actual send intent in `EXTRA_INTENT`.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());

        // Back goes through the activity's dispatcher, where the panel is expected to have
        // registered its own callback.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);
        // The panel must be gone from the manager under the tag it was shown with.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ShareFragment"));
    }
}
