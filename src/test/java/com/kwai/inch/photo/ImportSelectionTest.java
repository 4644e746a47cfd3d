/*
 * Checks the album import against a MediaStore provider filled only with rows, whose paths are
 * never read as files. QMediaRepository reads those rows, and the rest of the work checks
 * selection rules. ImportViewModel toggles a photo when it is picked twice. AlbumAssetViewModel
 * replaces the pick in one mode and appends unique picks in the other. The repository keeps its
 * first result until reset or until a named album is queried.
 */
package com.kwai.inch.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.velbeno.gifshow.album.AlbumActivityTest.MediaStoreProvider;
import com.velbeno.gifshow.album.repo.QMediaRepository;
import com.velbeno.gifshow.models.QMedia;

import com.velbeno.gifshow.album.selected.interact.AlbumSelectControllerImpl;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ALBUM card's import: photos of the device's media store, picked and unpicked. */
@RunWith(RobolectricTestRunner.class)
public class ImportSelectionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only a row is inserted; no file exists at the path, which these tests compare as a string.
     */
    private void putPhoto(String path, long added) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void theImportStaysBusyUntilEveryPickedPhotoIsUnpicked() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        putPhoto("/sdcard/DCIM/Camera/a.jpg", 100L);
        putPhoto("/sdcard/DCIM/Camera/b.jpg", 200L);
        // The list comes back newest first: the assert below finds a.jpg left after photos.get(0)
        // was unpicked, so photos.get(0) is b.jpg.
        List<QMedia> photos = new QMediaRepository(app.getContentResolver()).queryMediaList(1, null);
        ImportViewModel importViewModel = new ImportViewModel(app);
        assertTrue(importViewModel.isEmpty());

        importViewModel.updateSelectedMedia(photos.get(0));
        importViewModel.updateSelectedMedia(photos.get(1));
        // A second update with the same photo removes it, leaving only photos.get(1), which is
        // a.jpg.
        importViewModel.updateSelectedMedia(photos.get(0)); // picked again: unpicked

        assertFalse(importViewModel.isEmpty());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", importViewModel.getSelectedMedia().get(0).getPath());
        // Unpicking the last photo left empties the import again.
        importViewModel.updateSelectedMedia(photos.get(1));
        assertTrue(importViewModel.isEmpty());
    }

    /** The album's picks as the ALBUM card drives them: single mode keeps the last pick, batch mode every pick once, in order. */
    @Test
    public void batchModeKeepsEveryPickAndSingleModeOnlyTheLast() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        putPhoto("/sdcard/DCIM/Camera/a.jpg", 100L);
        putPhoto("/sdcard/DCIM/Camera/b.jpg", 200L);
        putPhoto("/sdcard/DCIM/Camera/c.jpg", 300L);
        List<QMedia> photos = new QMediaRepository(app.getContentResolver()).queryMediaList(1, null);
        AlbumOptionHolder options = new AlbumOptionHolder();
        AlbumAssetViewModel album = new AlbumAssetViewModel(options, new AlbumSelectControllerImpl(options));
        // While this is enabled, each selectMedia replaces the pick, so only photos.get(1)
        // remains.
        album.setSelectAllEnabled(true); // single mode, as the card opens
        album.selectMedia(photos.get(0));
        album.selectMedia(photos.get(1));
        assertEquals(Arrays.asList(photos.get(1)), album.getSelectedItems());

        album.setSelectAllEnabled(false); // batch mode
        // From here picks are appended after the one kept from single mode.
        album.selectMedia(photos.get(2));
        album.selectMedia(photos.get(0));
        // A photo already picked is refused with false, and the list stays as it was.
        assertFalse(album.selectMedia(photos.get(2)));
        assertEquals(Arrays.asList(photos.get(1), photos.get(2), photos.get(0)), album.getSelectedItems());
        // Deselecting removes only that photo and keeps the order of the others.
        album.deselectMedia(photos.get(2));
        assertEquals(Arrays.asList(photos.get(1), photos.get(0)), album.getSelectedItems());
    }

    @Test
    public void aPhotoTakenMeanwhileShowsOnceTheImportResetsTheAlbum() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        putPhoto("/sdcard/DCIM/Camera/a.jpg", 100L);
        QMediaRepository repository = new QMediaRepository(app.getContentResolver());
        // This first query is kept by the repository and returned again by later queries with a
        // null album.
        assertEquals(1, repository.queryMediaList(1, null).size());

        putPhoto("/sdcard/DCIM/Camera/b.jpg", 200L);
        // Still one: the kept result does not see b.jpg.
        assertEquals(1, repository.queryMediaList(1, null).size());
        assertEquals(2, repository.queryMediaList(1, "Camera").size()); // one album is read anew
        // After reset the store is read again, and the newest photo, b.jpg, comes first.
        repository.reset();
        assertEquals("/sdcard/DCIM/Camera/b.jpg", repository.queryMediaList(1, null).get(0).getPath());
    }
}
