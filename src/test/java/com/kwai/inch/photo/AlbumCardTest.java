/*
 * Exercises the home screen's ALBUM card against a MediaStore provider holding two JPEGs written
 * to the cache dir. openAlbumCard starts the server, grants read permissions, inserts the photos
 * and slides the screen to the card. The tests then click views and advance frames with frames,
 * which idles the main looper 16 ms at a time and draws the window, so that sliding cards and
 * posted work move on. The first test saves two prints and reads them back from
 * AlbumRecordManager. The second changes the film in batch mode. The third sends an undecodable
 * file straight to FilterImageLoader. Singletons outlive a test, so counts are taken relative to a
 * before value and the loader is reset.
 */
package com.kwai.inch.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.inch.camera.CaptureFragment;
import com.kwai.inch.camera.CaptureScreenTest;
import com.kwai.inch.db.album.AlbumEntity;
import com.kwai.inch.home.CardPage;
import com.kwai.inch.home.HomeActivity;
import com.kwai.inch.model.FilterModel;
import com.kwai.inch.photo.adapter.ImportPreviewAdapter;
import com.kwai.inch.photo.filter.FilterImageLoader;
import com.kwai.inch.photo.filter.ImportPreviewState;
import com.kwai.inch.result.AlbumRecordManager;
import androidx.lifecycle.ViewModelProvider;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.AlbumActivityTest.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.BackendServer;

/** Two photos of the device show in the ALBUM card, the newest picked as it opens; both picked, Save prints them into the album table and Next goes to RESULT. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumCardTest {
    /**
     * Fill colour of every test photo; the saved prints are checked to contain it.
     */
    private static final int PHOTO = 0xff3366cc;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /**
     * Writes a 300x400 JPEG of PHOTO into the cache dir and registers it as an image row in the
     * "Camera" bucket; a larger added value makes the photo the newer one.
     */
    private void putPhoto(String name, long added) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The home screen slid to the ALBUM card, with two device photos: a.jpg and the newer b.jpg. */
    private ActivityController<HomeActivity> openAlbumCard() throws Exception {
        BackendServer.start(app);
        // Without these grants the album could not query the device's images and videos.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Registering the provider under MediaStore.AUTHORITY routes the inserts below and the
        // card's queries to the same in-memory store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        putPhoto("a.jpg", 100L);
        putPhoto("b.jpg", 200L);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = screen.get();
        // Sixty frames let the first screen settle; after showCardPage another sixty let the slide
        // to ALBUM finish.
        frames(home, 60);
        home.getContentGroupFragment().showCardPage(CardPage.ALBUM, true);
        frames(home, 60);
        return screen;
    }

    @Test
    public void twoDevicePhotosArePickedAndSavedIntoTheAlbumTable() throws Exception {
        ActivityController<HomeActivity> screen = openAlbumCard();
        HomeActivity home = screen.get();
        assertEquals(CardPage.ALBUM, home.getCurrentCardPage());

        RecyclerView grid = home.findViewById(com.drarotro.inch.R.id.photo_page).findViewById(com.drarotro.inch.R.id.album_view_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        AlbumAssetViewModel album = new ViewModelProvider(home).get(AlbumAssetViewModel.class);
        // b.jpg was added at 200 against 100 for a.jpg, so it is the one picked as the card opens.
        assertEquals(1, album.getSelectedItems().size()); // the card picks the newest photo as it opens
        assertEquals(app.getCacheDir() + "/b.jpg", album.getSelectedItems().get(0).getPath());

        // batch mode, the older photo picked too, Save: both are printed into the album table
        View picker = home.getContentGroupFragment().getChildFragmentManager().findFragmentByTag("ImportPageFragment").requireView();
        picker.findViewById(com.drarotro.inch.R.id.batch_process_btn).performClick();
        frames(home, 20); // the preview takes the posted batch mode
        // The second cell holds the photo not yet picked; clicking it brings the selection to two,
        // as the assert shows.
        grid.getLayoutManager().findViewByPosition(1).findViewById(com.drarotro.inch.R.id.media_preview).performClick();
        frames(home, 20);
        assertEquals(2, album.getSelectedItems().size());
        CaptureFragment capture = (CaptureFragment) home.getContentGroupFragment().getChildFragmentManager()
                .findFragmentByTag(CaptureFragment.class.getSimpleName());
        // Album records are stored per filter material id, so the selected filter's id picks the
        // table rows to count.
        String filterId = capture.getFilterViewModel().getSelectedFilterLiveData().getValue().getMaterialId();
        int before = AlbumRecordManager.getInstance().loadRecords(filterId).size(); // the app's singletons outlive a test
        picker.findViewById(com.drarotro.inch.R.id.print).performClick();
        // Saving is asynchronous: up to 300 rounds of three frames run until two more rows exist
        // than before.
        for (int i = 0; i < 300 && AlbumRecordManager.getInstance().loadRecords(filterId).size() < before + 2; i++) {
            frames(home, 3);
        }
        assertEquals(before + 2, AlbumRecordManager.getInstance().loadRecords(filterId).size());
        // The two new rows are taken as the last two, after the before count left by earlier runs.
        for (AlbumEntity print : AlbumRecordManager.getInstance().loadRecords(filterId).subList(before, before + 2)) { // each is the whole photo on the filter's ground
            // A record can exist before its image file is written, so each is polled for up to 200
            // rounds of 50 ms.
            for (int i = 0; i < 200 && !CaptureScreenTest.written(print); i++) {
                Thread.sleep(50);
            }
            // Both the remote id and the local path must point to an image holding the photo's
            // colour on the filter's ground.
            CaptureScreenTest.assertPrint(print.getRemoteId(), PHOTO, CaptureScreenTest.ground(filterId));
            CaptureScreenTest.assertPrint(print.getPath(), PHOTO, CaptureScreenTest.ground(filterId));
        }
        picker.findViewById(com.drarotro.inch.R.id.next_page_btn).performClick();
        frames(home, 60);
        assertEquals(CardPage.RESULT, home.getCurrentCardPage());
        screen.pause().stop().destroy();
        for (AlbumEntity print : AlbumRecordManager.getInstance().loadRecords(filterId)) {
            AlbumRecordManager.getInstance().saveRecord(print); // the delete: the table outlives the test
        }
    }

    /** Batch mode, two photos picked, then the film is changed: the preview keeps its two pages and draws both with the new film. */
    @Test
    public void aFilmChangeInBatchModeRedrawsThePickedPhotos() throws Exception {
        ActivityController<HomeActivity> screen = openAlbumCard();
        HomeActivity home = screen.get();
        Fragment page = home.getContentGroupFragment().getChildFragmentManager().findFragmentByTag("ImportPageFragment");
        page.requireView().findViewById(com.drarotro.inch.R.id.batch_process_btn).performClick();
        frames(home, 20);
        RecyclerView grid = home.findViewById(com.drarotro.inch.R.id.photo_page).findViewById(com.drarotro.inch.R.id.album_view_list);
        grid.getLayoutManager().findViewByPosition(1).findViewById(com.drarotro.inch.R.id.media_preview).performClick();
        frames(home, 20);
        ImportPreviewFragment preview = (ImportPreviewFragment) page.getChildFragmentManager().findFragmentByTag("ImportPreviewFragment");
        // Two picked photos give two preview pages.
        assertEquals(2, preview.getPreviewCount());

        CaptureFragment capture = (CaptureFragment) home.getContentGroupFragment().getChildFragmentManager()
                .findFragmentByTag(CaptureFragment.class.getSimpleName());
        FilterModel before = capture.getFilterViewModel().getSelectedFilterLiveData().getValue();
        // selectNext switches the view model to the next filter, as a swipe would.
        capture.getFilterViewModel().selectNext(); // the swipe to the next film
        frames(home, 20);
        FilterModel film = capture.getFilterViewModel().getSelectedFilterLiveData().getValue();
        assertNotEquals(before, film);
        assertEquals(2, preview.getPreviewCount()); // no page without a photo
        // Each page's view holder keeps the filter it drew with; all of them must now hold the new
        // film.
        ImportPreviewAdapter pages = (ImportPreviewAdapter) ((ViewPager) preview.requireView().findViewById(com.drarotro.inch.R.id.recycler_pager)).getAdapter();
        for (int i = 0; i < 2; i++) {
            assertEquals(film, pages.getViewHolder(i).getFilterModel());
        }
        screen.pause().stop().destroy();
    }

    /** A picked file that is no photo: the preview loader hands the decode error to the page's onError and takes the next. */
    @Test
    public void aFileThatCannotBeDecodedReachesTheErrorCallback() throws Exception {
        // A file of plain text bytes under a .jpg name, so decoding it fails.
        File file = new File(app.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a photo".getBytes());
        }
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The state carries the path and both callbacks; only onError records anything, so the
        // wait ends on the error alone.
        ImportPreviewState option = new ImportPreviewState();
        option.setPath(file.getPath());
        option.setOnSuccess(result -> kotlin.Unit.INSTANCE);
        option.setOnError(e -> { error.set(e); return kotlin.Unit.INSTANCE; });
        // destroy clears whatever an earlier test left queued in the shared loader before this
        // submit.
        FilterImageLoader.getInstance().destroy(); // the loader is a singleton that outlives a test
        FilterImageLoader.getInstance().submit(option);
        for (int i = 0; i < 300 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("the decode error did not reach onError", error.get());
        // After the error the loader is no longer loading, so a failed decode leaves no job stuck
        // in progress.
        assertFalse(FilterImageLoader.getInstance().isLoading());
    }

    /** Frames of the screen: the cards slide as the screen draws them. */
    private static void frames(Activity activity, int count) throws InterruptedException {
        // One bitmap is reused for every draw; only the drawing matters, as it drives the
        // animations.
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            // 16 ms per round is about one frame at 60 fps, so the count is roughly the number of
            // frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
            Thread.sleep(1);
        }
    }
}
