package com.kwai.inch.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Sharing a photo opens the system sheet with ACTION_SEND and a content URI of the file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the manifest's InchApplication is not in the build yet
public class ShareUtilsTest {

    @Test
    public void sharingAPhotoSendsItsContentUri() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(activity.getFilesDir(), "print/shot.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        ShareUtils.ShareInfo info = new ShareUtils.ShareInfo();
        info.setType(ShareUtils.ShareInfo.Type.PIC);
        info.setPath(photo.getPath());

        ShareUtils.INSTANCE.share(activity, info);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A file outside the provider's folders has no content URI: nothing is started.
        // (FileProvider keeps its folders per process, so this stays in the same test.)
        info.setPath("/proc/not-shared.png");
        ShareUtils.INSTANCE.share(activity, info);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
