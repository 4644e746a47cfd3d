/*
 * Starts HomeActivity against the backend server and checks the home filter pager. Its item count
 * must equal the size of the server's "vip/product" list, the full-screen background recycler must
 * not be shown, and a click on the title's next arrow must move the pager by one. The frames
 * helper advances the main looper and draws the window, so the pager and the card slides settle
 * before each check.
 */
package com.kwai.inch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.drarotro.inch.R;
import com.kwai.inch.widget.AutoTextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** The HOME card shows one filter card per catalogue filter; the next arrow moves to the next filter. */
@RunWith(RobolectricTestRunner.class)
public class HomeFilterPagerTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void oneCardPerFilterAndTheArrowMovesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start(app);
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = screen.get();
        frames(home);
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        // The expected count is the length of the list the server holds under "vip/product", which
        // gives one pager card per entry.
        assertEquals(((java.util.List<?>) server.store.get("vip/product")).size(), pager.getAdapter().getItemCount());
        assertFalse(home.findViewById(R.id.recycler_full_background).isShown()); // the closed photo preview hides no card
        AutoTextView title = home.findViewById(R.id.ae_filter_name);
        int first = pager.getCurrentItem();
        // Child 2 of the AutoTextView is the next arrow and child 1 the previous one, the same
        // children CellCardFactoryTest reads.
        title.getChildAt(2).performClick(); // the next arrow
        frames(home);
        assertEquals(first + 1, pager.getCurrentItem());
        screen.pause().stop().destroy(); // its view model lets go of the filter scope before the app ends
    }

    private static void frames(HomeActivity activity) throws InterruptedException {
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        // Sixty steps of 16 ms of looper time, each followed by a draw of the decor view into a
        // 320x480 bitmap, make about one second of frames.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
            Thread.sleep(1);
        }
    }
}
