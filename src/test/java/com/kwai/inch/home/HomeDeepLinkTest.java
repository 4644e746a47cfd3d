package com.kwai.inch.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.drarotro.inch.R;
import com.kwai.inch.config.SharePreferenceUtils;
import com.kwai.inch.filter.FilterViewModel;
import com.kwai.inch.model.FilterModel;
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
 * HomeActivity's intent data "photos?filterId=X" or "home?filterId=X" (host and query only: the
 * code names no scheme), at start or on a running screen, opens that card and selects filter X: the
 * view model's selection and the home pager's card.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeepLinkTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void linksOpenTheirCardAndSelectTheFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(app);
        SharePreferenceUtils.INSTANCE.setLastSelectFilter("1001"); // the filter shown before any link
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, link("photos", "1002")).setup();
        HomeActivity home = screen.get();
        // the link runs 300 ms in; the catalogue comes from the stand-in server on the io thread
        follow(home, CardPage.RESULT, "1002");
        screen.newIntent(link("home", "1001")); // a link that reaches the running screen
        follow(home, CardPage.HOME, "1001");
        screen.pause().stop().destroy(); // its view model lets go of the filter scope before the app ends
    }

    private static Intent link(String host, String filterId) {
        Uri uri = new Uri.Builder().authority(host).appendQueryParameter("filterId", filterId).build();
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setData(uri);
    }

    private static void follow(HomeActivity home, CardPage card, String filterId) throws InterruptedException {
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        for (int i = 0; i < 600 && (shownCard(home) != card || !filterId.equals(shownFilter(pager))); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getContentGroupFragment().getSlideLayout().computeScroll(); // a frame: the card slide settles
            Thread.sleep(5);
        }
        assertEquals(card, home.getCurrentCardPage());
        assertEquals(filterId, new ViewModelProvider(home).get(FilterViewModel.class).getSelectedFilterLiveData().getValue().getMaterialId());
        assertEquals(filterId, shownFilter(pager));
    }

    public static String shownFilter(ViewPager2 pager) {
        FilterModel model = ((HomeFilterCellAdapter) pager.getAdapter()).getFilterModel(pager.getCurrentItem());
        return model == null ? null : model.getMaterialId();
    }

    private static CardPage shownCard(HomeActivity home) {
        CardPageSlideView shown = home.getContentGroupFragment().getSlideLayout().getShownSlideView();
        return shown == null ? null : shown.getCardPage();
    }
}
