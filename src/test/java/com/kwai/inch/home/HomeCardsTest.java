package com.kwai.inch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** The home screen slides to a card (also at once, as a link does), back steps back through the cards, and at HOME asks first. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void backStepsBackThroughTheCardsThenAsksBeforeLeaving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(app);
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = screen.get();
        frames(home);
        assertEquals(CardPage.HOME, home.getCurrentCardPage());
        home.getContentGroupFragment().showCardPage(CardPage.CAPTURE, true);
        frames(home);
        assertEquals(CardPage.CAPTURE, home.getCurrentCardPage());
        home.getContentGroupFragment().showCardPage(CardPage.RESULT, true);
        frames(home);
        assertEquals(CardPage.RESULT, home.getCurrentCardPage());

        home.onBackPressed();
        frames(home);
        assertEquals(CardPage.CAPTURE, home.getCurrentCardPage());
        // the album link from CAPTURE brings HOME up at once (no slide), then the album over it
        screen.newIntent(new Intent(app, HomeActivity.class).setData(new Uri.Builder().authority("album").build()));
        frames(home);
        assertEquals(CardPage.ALBUM, home.getCurrentCardPage());
        home.onBackPressed();
        frames(home);
        assertEquals(CardPage.HOME, home.getCurrentCardPage());
        home.getContentGroupFragment().showCardPage(CardPage.CAPTURE, true); // the camera button's call
        frames(home);
        assertEquals(CardPage.CAPTURE, home.getCurrentCardPage());
        home.onBackPressed();
        frames(home);
        assertEquals(CardPage.HOME, home.getCurrentCardPage());

        home.onBackPressed(); // the first press at HOME only asks
        assertEquals(app.getString(com.drarotro.inch.R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        screen.pause().stop().destroy(); // its view model lets go of the filter scope before the app ends
    }

    /** A second of frames: the cards slide as the screen draws them. */
    private static void frames(Activity activity) throws InterruptedException {
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
            Thread.sleep(1);
        }
    }
}
