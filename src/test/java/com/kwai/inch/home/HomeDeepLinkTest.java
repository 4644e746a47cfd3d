package com.kwai.inch.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kwai.inch.filter.FilterViewModel;
import com.kwai.inch.widget.CardPageSlideView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.viewmodel.koin.KoinExtKt;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.jvm.JvmClassMappingKt;
import standin.backend.BackendServer;

/**
 * J8: HomeActivity's intent data "photos?filterId=X" (host and query only: the code names no
 * scheme) opens the result card and selects filter X once the catalogue has loaded.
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
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        FilterViewModel filters = KoinExtKt.getViewModel(KoinContextHandler.INSTANCE.get(), home,
                JvmClassMappingKt.getKotlinClass(FilterViewModel.class), null, null);

        // the link runs 300 ms in; the catalogue comes from the stand-in server on the io thread
        for (int i = 0; i < 600 && (shownCard(home) != CardPage.RESULT || !selected(filters, "1002")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getContentGroupFragment().getSlideLayout().computeScroll(); // a frame: the card slide settles
            Thread.sleep(5);
        }
        assertEquals(CardPage.RESULT, shownCard(home));
        assertEquals("1002", filters.getSelectedFilterLiveData().getValue().getMaterialId());
    }

    private static boolean selected(FilterViewModel filters, String id) {
        return filters.getSelectedFilterLiveData().getValue() != null
                && id.equals(filters.getSelectedFilterLiveData().getValue().getMaterialId());
    }

    private static CardPage shownCard(HomeActivity home) {
        CardPageSlideView shown = home.getContentGroupFragment().getSlideLayout().getShownSlideView();
        return shown == null ? null : shown.getCardPage();
    }
}
