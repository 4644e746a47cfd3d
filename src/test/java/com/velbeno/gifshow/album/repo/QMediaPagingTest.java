/*
 * Checks QMediaRepository paging over the shared MediaStoreProvider. Three Camera photos p1 to p3
 * with date-added 100, 200 and 300 are inserted, and loadMediaToCache must report true before any
 * pages are read. Each getNextPageMedia call with a page size of 2 advances the cursor: p3 and p2
 * come first, then p1, then nothing. resetPaging rewinds the cursor to the start.
 */
package com.velbeno.gifshow.album.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.velbeno.gifshow.album.AlbumActivityTest.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ALBUM card's grid pages through the device's photos, newest first, until none are left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class QMediaPagingTest {
    @Test
    public void pagesEndAndStartAgainAfterReset() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 3; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/p" + i + ".jpg");
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
            row.put(MediaStore.MediaColumns.DATE_ADDED, 100L * i);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        QMediaRepository repository = new QMediaRepository(app.getContentResolver());
        // blockingFirst waits for the cache load and requires its first emission to be true.
        assertTrue(repository.loadMediaToCache(1, 2).blockingFirst());

        // Every getNextPageMedia call consumes a page. This first one returns [p3, p2], with p3 on
        // top because it has the largest date-added value.
        assertEquals("/sdcard/DCIM/p3.jpg", repository.getNextPageMedia(1, null, 2).get(0).getPath());
        assertEquals(1, repository.getNextPageMedia(1, null, 2).size());
        assertTrue(repository.getNextPageMedia(1, null, 2).isEmpty());
        // A bucket with no rows yields an empty page.
        assertTrue(repository.getNextPageMedia(1, "Screenshots", 2).isEmpty());
        repository.resetPaging();
        // After the reset, filtering by "Camera" starts again from the first page of two.
        assertEquals(2, repository.getNextPageMedia(1, "Camera", 2).size());
        assertEquals(1, repository.queryMediaList(1, 1).blockingGet().getList().size());
    }
}
