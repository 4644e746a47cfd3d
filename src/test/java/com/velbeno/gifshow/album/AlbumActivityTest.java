/*
 * Drives the album picker and its embedded grid against an in-memory media store registered for
 * MediaStore.AUTHORITY. A test that needs media grants the read-media permissions, registers
 * MediaStoreProvider, inserts rows through putPhoto and routes RxJava's io scheduler to
 * trampoline, so loading runs on the test thread before the main looper is idled. Results are read
 * back from adapter counts, simulated clicks and the activity's result intent. tearDown undoes the
 * scheduler override after every test, and QMediaPagingTest reuses the same provider.
 */
package com.velbeno.gifshow.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.inch.photo.config.AlbumConfigHolder;
import com.kwai.inch.photo.config.PhotoPatternConfig;

import com.velbeno.gifshow.album.vm.viewdata.MediaItem;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The stand-alone album picker lists the device's media and hands back what the user marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class AlbumActivityTest {

    @After
    public void tearDown() {
        // Removes the io scheduler handler that some tests install; without this, later tests in
        // the same JVM would still run io work on trampoline.
        RxJavaPlugins.reset();
    }

    /**
     * Inserts one image row into the images external URI, setting only the path, bucket name and
     * date-added columns. It must run after setupContentProvider so the row lands in
     * MediaStoreProvider.
     */
    private static void putPhoto(Application app, String path, String bucket, long added) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket);
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The device's media store, holding what is inserted into it, per content URI. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are keyed by the exact content URI, so a query on any other URI, such as the video
         * URI, sees an empty table. The map belongs to the provider instance.
         */
        private final Map<Uri, List<ContentValues>> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores selection, args and sort order, so rows come back in insert order and any
         * filtering or sorting must be done by the code under test. For example, after two inserts
         * a query for [_ID, DATA] yields (1, a.jpg) and (2, b.jpg), and a column that was never
         * stored comes back null.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // getOrDefault turns an unknown URI into an empty cursor rather than a lookup failure.
            List<ContentValues> table = rows.getOrDefault(uri, new ArrayList<>());
            for (int i = 0; i < table.size(); i++) {
                Object[] values = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    // _ID is never stored; it is derived from the row's position as i + 1, which
                    // matches the id that insert returned for that row.
                    values[c] = MediaStore.MediaColumns._ID.equals(columns[c]) ? i + 1 : table.get(i).get(columns[c]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = rows.computeIfAbsent(uri, u -> new ArrayList<>());
            table.add(values);
            // The appended id is the table's new size, so the first insert returns .../1 and the
            // second .../2.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * delete and update change nothing and report zero rows, so rows can only ever be added.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * a.jpg is added at 100 and b.jpg at 200, in separate buckets; two picks are then made and
     * their order in the result is checked.
     */
    @Test
    public void returnsThePickedMediaStoreItemsInPickOrder() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        putPhoto(app, "/sdcard/DCIM/Camera/a.jpg", "Camera", 100L);
        putPhoto(app, "/sdcard/Pictures/b.jpg", "Pictures", 200L);
        // The media query now runs synchronously on subscription, and idling the main looper
        // delivers its results to the views.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        KAlbum.init(app, new AlbumConfig.Builder().build());

        // The multi-select extra lets the second click add to the picks; the result then holds
        // both items.
        Intent intent = new Intent(app, AlbumActivity.class).putExtra("album_enable_multi_select", true);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The album list holds three entries even though only two buckets were inserted.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.album_view_list)).getAdapter().getItemCount());
        // The grid is ordered newest first, so b.jpg (200) sits at position 0 and a.jpg (100) at
        // position 1; clicking 1 and then 0 picks a first and b second.
        grid.getChildAt(1).performClick(); // a.jpg, the older one, shown second
        grid.getChildAt(0).performClick();
        activity.findViewById(R.id.next_step).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        @SuppressWarnings("unchecked")
        List<MediaItem> picked = (List<MediaItem>) shadow.getResultIntent().getSerializableExtra("album_data_list");
        assertEquals(2, picked.size());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", picked.get(0).getPath());
        assertEquals("/sdcard/Pictures/b.jpg", picked.get(1).getPath());
    }

    /**
     * With no permission granted, no provider registered and no scheduler override, the picker
     * must request a permission, show an empty grid and stay open.
     */
    @Test
    public void withoutMediaPermissionItAsksAndListsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        KAlbum.init(app, new AlbumConfig.Builder().build());

        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, new Intent(app, AlbumActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void embeddedAlbumListsOnlyPicturesOfTheImportPatterns() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Three rows go in: a jpg in Camera, a txt file in Camera and a png under an app's
        // files/assets path. The patterns used below must let only one of them through.
        putPhoto(app, "/sdcard/DCIM/Camera/a.jpg", "Camera", 100L);
        putPhoto(app, "/sdcard/DCIM/Camera/notes.txt", "Camera", 200L);
        putPhoto(app, "/sdcard/Android/data/x/files/assets/logo.png", "assets", 300L);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Unlike the other tests, this one initialises KAlbum with AlbumConfigHolder's shared
        // config, and takes the image and asset patterns from PhotoPatternConfig.
        KAlbum.init(app, AlbumConfigHolder.albumConfig);
        AlbumHostConfig.Builder config = new AlbumHostConfig.Builder()
                .setPickerOptions(AlbumPickerOptions.Companion.createBuilder().build());
        config.setLimitOption(AlbumLimitOption.builder().setImagePatterns(PhotoPatternConfig.instance.getImagePatterns())
                .setAssetPatterns(PhotoPatternConfig.instance.getAssetPatterns()).build());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the looper is
        // idled and the grid is read from the host.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AlbumFragmentFactory.create(host, config.build()).getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
