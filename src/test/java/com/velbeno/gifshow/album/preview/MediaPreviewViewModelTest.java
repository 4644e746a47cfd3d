/*
 * Checks how MediaPreviewViewModel keeps its picks. The model starts on index 2 of three items;
 * each selectOrUnSelect on an unpicked item appends it to the selected list, and unpicking one
 * removes it so the later picks shift down one place.
 */
package com.velbeno.gifshow.album.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbeno.gifshow.models.QMedia;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The preview's picks keep the order they were made in; unpicking one moves the later ones up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaPreviewViewModelTest {
    /**
     * Each id yields a distinct image whose path is "/sdcard/DCIM/<id>.jpg".
     */
    private static QMedia media(long id) {
        return new QMedia(id, "/sdcard/DCIM/" + id + ".jpg", 0L, QMedia.TYPE_IMAGE, "DCIM", id, null);
    }

    @Test
    public void unpickingMovesLaterPicksUp() {
        QMedia a = media(1), b = media(2), c = media(3);
        // The trailing 2 is the starting current index, so the first selectOrUnSelect picks c.
        MediaPreviewViewModel model = new MediaPreviewViewModel(Arrays.asList(
                new MediaPreviewInfo(a, -1), new MediaPreviewInfo(b, -1), new MediaPreviewInfo(c, -1)), 2);
        model.selectOrUnSelect();              // c first
        model.updateCurrentMedia(0);
        model.selectOrUnSelect();              // then a
        model.updateCurrentMedia(1);
        model.selectOrUnSelect();              // then b
        assertEquals(Arrays.asList(c, a, b), model.getSelectedMediaList());
        // The select index is the current item's zero-based place in the selected list: b is third
        // in [c, a, b], so the index is 2.
        assertEquals(2, model.getCurrentMediaSelectIndex());

        model.updateCurrentMedia(2);
        model.selectOrUnSelect();              // unpick c
        assertFalse(model.isCurrentMediaSelected());
        assertEquals(Arrays.asList(a, b), model.getSelectedMediaList());
        model.updateCurrentMedia(0);
        assertTrue(model.isCurrentMediaSelected());
        // After c is removed, a moves from position 1 to position 0.
        assertEquals(0, model.getCurrentMediaSelectIndex());

        // Index 7 is past the three items, so the current index keeps its previous value of 0.
        model.updateCurrentMedia(7);           // outside the list: stays put
        assertEquals(0, model.getCurrentMediaIndex());
    }
}
