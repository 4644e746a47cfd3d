package com.kwai.inch.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kwai.inch.config.SharePreferenceUtils;
import com.kwai.inch.widget.CardPageSlideView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * J8: HomeActivity's intent data "photos?filterId=X" (host and query only: the code names no
 * scheme) opens the result card and selects filter X (kept until the catalogue has it).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeepLinkTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void photosLinkOpensTheResultCardAndSelectsTheFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(app);
        Uri link = new Uri.Builder().authority("photos").appendQueryParameter("filterId", "1002").build();
        Intent intent = new Intent(app, HomeActivity.class).setData(link);
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = screen.get();
        // the link runs 300 ms in; the catalogue comes from the stand-in server on the io thread
        for (int i = 0; i < 600 && (shownCard(home) != CardPage.RESULT || !"1002".equals(SharePreferenceUtils.INSTANCE.getLastSelectFilter())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getContentGroupFragment().getSlideLayout().computeScroll(); // a frame: the card slide settles
            Thread.sleep(5);
        }
        assertEquals(CardPage.RESULT, shownCard(home));
        // the catalogue is empty until the built-in materials are installed: the id is kept for it
        assertEquals("1002", SharePreferenceUtils.INSTANCE.getLastSelectFilter());
        screen.pause().stop().destroy(); // its view model lets go of the filter scope before the app ends
    }

    private static CardPage shownCard(HomeActivity home) {
        CardPageSlideView shown = home.getContentGroupFragment().getSlideLayout().getShownSlideView();
        return shown == null ? null : shown.getCardPage();
    }
}
