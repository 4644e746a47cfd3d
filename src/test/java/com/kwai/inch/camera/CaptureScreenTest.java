package com.kwai.inch.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.kwai.inch.ViewIds;
import com.kwai.inch.config.SharePreferenceUtils;
import com.kwai.inch.db.InchDataBase;
import com.kwai.inch.db.album.AlbumEntity;
import com.kwai.inch.home.CardPage;
import com.kwai.inch.home.HomeActivity;
import com.kwai.inch.login.LoginActivity;
import com.kwai.inch.model.FilterModel;
import com.kwai.inch.processor.config.ProcessorConfig;
import com.kwai.inch.result.AlbumRecordManager;
import com.kwai.inch.widget.FadeLinearLayout;
import com.kwai.inch.widget.FadeTextView;
import com.kwai.inch.widget.seekbar.VerticalSeekBar;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.BackendServer;
import standin.backend.HomeEndpoints;

/** The camera controls and the shot on the capture card as the app's start opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureScreenTest {
    /** The camera stand-in's frames are plain grey. */
    private static final int PHOTO = 0xff808080;
    /** The colour grounds of the Mono, Warm and Film materials. */
    private static final int MONO = 0xff5a5a5a, WARM = 0xffdc965a, FILM = 0xff3c6e5a;

    /** The colour ground of a material by its id. */
    public static int ground(String materialId) {
        return Map.of("1001", MONO, "1002", WARM, "1003", FILM).get(materialId);
    }

    private HomeActivity home;
    private org.robolectric.android.controller.ActivityController<HomeActivity> screen;

    @After
    public void stopServer() {
        screen.pause().stop().destroy(); // its view model lets go of the filter scope before the app ends
        BackendServer.stop();
        clearAlbum();
    }

    /** The album database outlives each test's app here (a static), so each test starts and ends with it empty. */
    private static void clearAlbum() {
        InchDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /** Opens the app's home and its CAPTURE card. */
    private CaptureFragment open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(app);
        clearAlbum();
        SharePreferenceUtils.INSTANCE.setAlbumSavePath(""); // its prefs outlive each test's app: DCIM is found anew in this one's storage
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        home.getContentGroupFragment().showCardPage(CardPage.CAPTURE, false);
        CaptureFragment capture = (CaptureFragment) home.getContentGroupFragment().getChildFragmentManager()
                .findFragmentByTag(CaptureFragment.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { } // drop what the start opened
        return capture;
    }

    /** The filter of this id in the card's list, once the list holds it with the given usability. */
    private static FilterModel listed(CaptureFragment capture, String materialId, int canUse) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<FilterModel> list = capture.getFilterViewModel().getFilterList().getValue();
            for (FilterModel filter : list == null ? List.<FilterModel>of() : list) {
                if (filter.getMaterialId().equals(materialId) && filter.getCanUse() == canUse) {
                    return filter;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(materialId + " is not listed");
    }

    /** A paid filter as the catalogue sends it: unusable, as nothing is ever paid. */
    private static FilterModel paidFilter() {
        ProcessorConfig config = new ProcessorConfig();
        config.setOriginData("{\"process\":[\"crop\"],\"crop\":{\"ratio\":0.75}}");
        config.setPath("/");
        FilterModel filter = new FilterModel();
        filter.setMaterialId("1003");
        filter.setCanUse(0);
        filter.setProcessConfig(config);
        return filter;
    }

    private void shoot(CaptureFragment capture, FilterModel filter) {
        capture.getFilterViewModel().getSelectedFilterLiveData().setValue(filter);
        shadowOf(Looper.getMainLooper()).idle();
        capture.requireView().findViewById(ViewIds.btn_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The album row of the shot once its DCIM and share copies are written. */
    private static AlbumEntity saved(FilterModel filter) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<AlbumEntity> records = AlbumRecordManager.getInstance().loadRecords(filter.getMaterialId());
            if (!records.isEmpty() && written(records.get(0))) {
                return records.get(0);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no saved shot of " + filter.getMaterialId());
    }

    /** The share copy is copied from the DCIM one once that is written. */
    public static boolean written(AlbumEntity print) {
        File external = new File(print.getRemoteId()), share = new File(print.getPath());
        return external.length() > 0 && share.length() == external.length();
    }

    /**
     * A saved print is the whole photo on the filter's colour ground: a 4:5 canvas, the 3:4
     * photo inside an even margin of a tenth of the canvas's height.
     */
    public static void assertPrint(String path, int photo, int ground) {
        Bitmap print = BitmapFactory.decodeFile(path);
        int w = print.getWidth(), h = print.getHeight(), margin = h / 10;
        assertEquals(path + " is " + w + "x" + h, 0.8f, w / (float) h, 0.01f);
        assertColor(ground, print.getPixel(margin / 2, h / 2));
        assertColor(ground, print.getPixel(w / 2, h - margin / 2));
        assertColor(photo, print.getPixel(w / 2, h / 2));
        assertColor(photo, print.getPixel(margin + 4, margin + 4));
        assertColor(photo, print.getPixel(w - margin - 5, h - margin - 5));
    }

    /** Each channel within what the JPEG leaves of it. */
    private static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            int a = (expected >> shift) & 0xff, b = (actual >> shift) & 0xff;
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), Math.abs(a - b) <= 8);
        }
    }

    /**
     * The shutter's pay check stops a paid filter (the pay stand-in never marks one usable)
     * and sends a logged-out user to login; a shot with Mono is saved as internal, external and
     * share files (the print: the whole photo on Mono's ground), recorded in the album table and
     * shown first in RESULT.
     */
    @Test
    public void aPaidShotIsRefusedAndAFreeShotIsSavedAndRecorded() throws Exception {
        CaptureFragment capture = open();
        FilterModel paid = paidFilter(), free = listed(capture, "1001", 1);
        shoot(capture, paid);
        assertNull(capture.getCaptureViewModel().getProcessingLiveData().getValue()); // the shot never started
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AlbumRecordManager.getInstance().loadRecords(paid.getMaterialId()).isEmpty());

        shoot(capture, free);
        assertNull(shadowOf(home).getNextStartedActivity());
        AlbumEntity shot = saved(free);
        assertTrue(new File(shot.getUrl()).length() > 0);
        assertPrint(shot.getRemoteId(), PHOTO, ground(free.getMaterialId()));
        assertPrint(shot.getPath(), PHOTO, ground(free.getMaterialId()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // the print slides in and leaves for RESULT
        assertEquals(shot.getTimestamp(), AlbumRecordManager.getInstance().getRecordsLiveData().get(0).getTimestamp());
    }

    /** Film (crop and ground, no turn) bought by the user, as the server lists it: its print too is the whole photo on its ground. */
    @Test
    @SuppressWarnings("unchecked")
    public void aShotWithABoughtFilmIsPrintedOnItsGround() throws Exception {
        List<?> products = (List<?>) BackendServer.start(RuntimeEnvironment.getApplication()).store.get(HomeEndpoints.PRODUCTS);
        for (Object product : products) {
            if ("1003".equals(((Map<?, ?>) product).get("materialId"))) {
                ((Map<String, Object>) product).put("canUse", 1);
            }
        }
        CaptureFragment capture = open();
        FilterModel film = listed(capture, "1003", 1);
        shoot(capture, film);
        AlbumEntity shot = saved(film);
        assertPrint(shot.getRemoteId(), PHOTO, ground(film.getMaterialId()));
        assertPrint(shot.getPath(), PHOTO, ground(film.getMaterialId()));
    }

    /** The zoom button steps through whole levels up to the camera's maximum, then back to 1. */
    @Test
    public void theZoomButtonStepsThroughWholeLevels() throws Exception {
        CaptureFragment capture = open();
        TextView zoom = capture.requireView().findViewById(ViewIds.focus_btn);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            seen.append(zoom.getText()).append(' ');
        }
        assertEquals("2.0x 3.0x 4.0x 5.0x 6.0x 7.0x 8.0x 1.0x ", seen.toString());
    }

    /**
     * A focus tap shows the exposure bar; a drag that starts on its thumb while the bar fades
     * out keeps the bar up (the capture card applies a drag's exposure only while the bar is shown).
     */
    @Test
    public void aDragOnTheFadingExposureBarKeepsItUp() throws Exception {
        CaptureFragment capture = open();
        android.view.View focus = capture.requireView().findViewById(ViewIds.focus_expose_fl);
        VerticalSeekBar bar = capture.requireView().findViewById(ViewIds.exposure_seek_bar);
        float x = focus.getWidth() / 2f, y = focus.getHeight() / 2f;
        focus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        focus.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); // the tap is a single one
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        bar.hide(); // the fade-out its timer starts
        float thumbX = bar.getWidth() / 2f, thumbY = bar.getHeight() / 2f; // progress 50: the thumb is mid-bar
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, thumbX, thumbY, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, thumbX, thumbY - 20, 0));
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals(android.view.View.VISIBLE, bar.getVisibility()); // the drag restarted the hide timer
    }

    /** The face tip and the landscape tip on the card fade in when asked to, and out again. */
    @Test
    public void theTipsFadeInAndOut() throws Exception {
        CaptureFragment capture = open();
        FadeTextView face = capture.requireView().findViewById(ViewIds.fit_human_tips_tv);
        FadeLinearLayout landscape = capture.requireView().findViewById(ViewIds.h_capture_tips_ll);
        face.fadeIn();
        landscape.fadeIn();
        assertEquals(android.view.View.VISIBLE, face.getVisibility());
        assertEquals(android.view.View.VISIBLE, landscape.getVisibility());
        face.fadeOut();
        landscape.fadeOut();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the 400 ms fade
        assertEquals(android.view.View.INVISIBLE, face.getVisibility());
        assertEquals(android.view.View.INVISIBLE, landscape.getVisibility());
    }

    /** The beauty button is kept in its pref, and a reopened camera starts from the saved choice. */
    @Test
    public void theBeautyChoiceIsSaved() throws Exception {
        CaptureFragment capture = open();
        android.view.View beauty = capture.requireView().findViewById(ViewIds.beauty_btn);
        boolean was = beauty.isSelected();
        beauty.performClick();
        assertEquals(!was, SharePreferenceUtils.INSTANCE.isBeautyEnabled());
        beauty.setSelected(was);
        capture.releaseAll(); // the camera closes and reopens as when the app comes back
        capture.initWesteros();
        assertEquals(!was, beauty.isSelected());
    }
}
