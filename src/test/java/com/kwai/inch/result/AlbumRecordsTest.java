package com.kwai.inch.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.kwai.inch.db.album.AlbumEntity;
import com.kwai.inch.model.FilterModel;
import com.kwai.inch.utils.SaveResult;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A shot saved for a filter shows in that filter's result list, newest first; delete removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class AlbumRecordsTest {

    @Test
    public void aSavedShotShowsAndDeleteRemovesIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        app.globals.AppGlobalsKt.setGlobalContext(application);
        FilterModel mono = new FilterModel();
        mono.setMaterialId("1001");
        FilterModel warm = new FilterModel();
        warm.setMaterialId("1002");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        AlbumRecordManager records = AlbumRecordManager.getInstance();

        AlbumEntity first = records.saveResult(new SaveResult(bitmap, "in/1.png", "out/1.png", "share/1.png"), mono, "a");
        waitForRows("1001", 1); // rows go in on a worker thread: one shot after the other
        Thread.sleep(5);
        AlbumEntity second = records.saveResult(new SaveResult(bitmap, "in/2.png", "out/2.png", "share/2.png"), mono, "b");
        Thread.sleep(5); // rows are deleted by their time stamp: shots of one millisecond go together
        records.saveResult(new SaveResult(bitmap, "in/3.png", "out/3.png", "share/3.png"), warm, "c");
        waitForRows("1001", 2);
        waitForRows("1002", 1);

        ResultViewModel results = new ResultViewModel(application);
        results.loadFilterBitmaps(mono);
        ShadowLooper.idleMainLooper();
        List<AlbumEntity> shown = results.getAlbumRecords().getList();
        assertEquals(2, shown.size());
        assertEquals("share/2.png", shown.get(0).getPath()); // newest first
        assertEquals("in/1.png", shown.get(1).getUrl());

        results.saveRecord(shown.get(0)); // the delete the result screen confirms
        ShadowLooper.idleMainLooper();
        List<AlbumEntity> left = records.loadRecords("1001");
        assertEquals(1, left.size());
        assertEquals(first.getTimestamp(), left.get(0).getTimestamp());
        assertEquals(1, results.getAlbumRecords().size());
        assertEquals(1, records.loadRecords("1002").size());
        assertTrue(second.getTimestamp() > first.getTimestamp());
    }

    private static void waitForRows(String filterId, int count) throws InterruptedException {
        for (int i = 0; i < 200 && AlbumRecordManager.getInstance().loadRecords(filterId).size() < count; i++) {
            Thread.sleep(10);
        }
    }
}
