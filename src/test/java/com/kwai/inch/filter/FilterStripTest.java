package com.kwai.inch.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drarotro.inch.R;
import com.kwai.inch.ViewIds;
import com.kwai.inch.home.HomeActivity;
import com.kwai.inch.home.HomeDeepLinkTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * On the home card a horizontal drag shows the filter strip over the card, it hides 2 s after
 * the finger lifts; a tap on a filter in it selects that filter and the home pager shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterStripTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void dragShowsTheStripWhichHidesAfterTwoSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(app);
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = screen.get();
        TopLevelFilterFragment strip = home.getTopLevelFilterFragment();
        View container = strip.requireView().findViewById(ViewIds.filterContainer);
        idle(1000);
        assertFalse(container.isShown());

        long t = drag(strip);
        assertTrue(container.isShown());

        strip.dispatchTouch(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 610, 0));
        idle(1500);
        assertTrue(container.isShown()); // still shown 1.5 s after the finger lifts
        idle(1000);
        assertFalse(container.isShown());

        drag(strip);
        FilterViewModel filters = new ViewModelProvider(home).get(FilterViewModel.class);
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        int target = pager.getCurrentItem() == 1 ? 0 : 1; // two free filters
        RecyclerView list = container.findViewById(ViewIds.recycler_view);
        list.findViewHolderForAdapterPosition(target).itemView.performClick();
        idle(500);
        String id = filters.getFilterList().getValue().get(target).getMaterialId();
        assertEquals(id, filters.getSelectedFilterLiveData().getValue().getMaterialId());
        assertEquals(id, HomeDeepLinkTest.shownFilter(pager));
        screen.pause().stop().destroy(); // its view model lets go of the filter scope before the app ends
    }

    @Test
    public void aHideWithinTheFadeInDelayKeepsTheStripHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(app);
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        TopLevelFilterFragment strip = screen.get().getTopLevelFilterFragment();
        View container = strip.requireView().findViewById(ViewIds.filterContainer);
        idle(1000);
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        strip.dispatchTouch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 610, 0));
        strip.hideFilterImmediately(); // e.g. the camera gets ready before the fade-in's 100 ms delay ends
        idle(3000); // also lets the home start's requests end before the next test
        assertFalse(container.isShown());
        screen.pause().stop().destroy();
    }

    private static long drag(TopLevelFilterFragment strip) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        strip.dispatchTouch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 610, 0));
        idle(500); // the fade-in starts after 100 ms and lasts 150 ms
        return t;
    }

    private static void idle(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
