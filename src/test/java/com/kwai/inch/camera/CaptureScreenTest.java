package com.kwai.inch.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** J13/J14 on the capture card as the app's start opens it. */
@RunWith(RobolectricTestRunner.class)
public class CaptureScreenTest {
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

    /** A filter as the catalogue sends it: paid ones stay unusable, as nothing is ever paid. */
    private static FilterModel filter(boolean usable) {
        ProcessorConfig config = new ProcessorConfig();
        config.setOriginData("{\"process\":[\"crop\"],\"crop\":{\"ratio\":0.75}}");
        config.setPath("/");
        FilterModel filter = new FilterModel();
        filter.setMaterialId(usable ? "1001" : "1003");
        filter.setCanUse(usable ? 1 : 0);
        filter.setProcessConfig(config);
        return filter;
    }

    private void shoot(CaptureFragment capture, FilterModel filter) {
        capture.getFilterViewModel().getSelectedFilterLiveData().setValue(filter);
        shadowOf(Looper.getMainLooper()).idle();
        capture.requireView().findViewById(ViewIds.btn_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * J14: the shutter's pay check stops a paid filter (the pay stand-in never marks one usable)
     * and sends a logged-out user to login; a free filter's shot is saved as internal, external
     * and share files, recorded in the album table and shown first in RESULT.
     */
    @Test
    public void aPaidShotIsRefusedAndAFreeShotIsSavedAndRecorded() throws Exception {
        CaptureFragment capture = open();
        FilterModel paid = filter(false), free = filter(true);
        shoot(capture, paid);
        assertNull(capture.getCaptureViewModel().getProcessingLiveData().getValue()); // the shot never started
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AlbumRecordManager.getInstance().loadRecords(paid.getMaterialId()).isEmpty());

        shoot(capture, free);
        assertNull(shadowOf(home).getNextStartedActivity());
        List<AlbumEntity> records = AlbumRecordManager.getInstance().loadRecords(free.getMaterialId());
        for (int i = 0; i < 200 && (records.isEmpty() || !new File(records.get(0).getPath()).exists()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            records = AlbumRecordManager.getInstance().loadRecords(free.getMaterialId());
        }
        AlbumEntity shot = records.get(0);
        assertTrue(new File(shot.getUrl()).length() > 0);
        assertTrue(new File(shot.getRemoteId()).length() > 0);
        assertTrue(new File(shot.getPath()).exists());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // the print slides in and leaves for RESULT
        assertEquals(shot.getTimestamp(), AlbumRecordManager.getInstance().getRecordsLiveData().get(0).getTimestamp());
    }

    /** J13: the zoom button steps through whole levels up to the camera's maximum, then back to 1. */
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

    /** J13: the beauty button is kept in its pref, and a reopened camera starts from the saved choice. */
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
