/*
 * Hosts small BFragment subclasses in a Robolectric FragmentActivity. It checks two things: that a
 * page using the eager helper writes two "page" log records, one on resume and one when paused,
 * and that a page's back-press callback is enabled only while the page is attached. The first test
 * catches the records by installing a Logger2 sink before the page is added.
 */
package com.kwai.modules.middleware.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import log.core.LogSink;
import log.core.Logger2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** A page with the eager helper reports its page on resume and again when it stops on pause. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BFragmentTest {

    /**
     * Turns on the eager helper and returns a plain View, so the page needs no layout resource.
     */
    public static class EagerPage extends BFragment {
        @Override
        protected boolean useEagerHelper() {
            return true;
        }

        @Override
        public String getPageName() {
            return "EagerTestPage";
        }

        @Override
        protected View onViewInflated(View inflatedView, LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    /**
     * Differs only in its page name, so its records never match the first test's log filter.
     */
    public static class BackPage extends EagerPage {
        @Override
        public String getPageName() {
            return "BackTestPage";
        }
    }

    @Test
    public void eagerHelperRecordsTheStopWhenThePagePauses() throws Exception {
        // A CopyOnWriteArrayList, since the sink's write can run on the logger's own thread.
        List<String> pages = new CopyOnWriteArrayList<>();
        // Installs a sink that keeps only "page" records for EagerTestPage; it must be in place
        // before the page resumes, or the first record is missed.
        Logger2.setup(new LogSink() {
            @Override
            public void start(HandlerThread handlerThread, String processName, Context context) {
            }

            @Override
            public void write(int level, String tag, String message, Throwable throwable, long timeMillis,
                              long threadId, String threadName) {
                if ("page".equals(tag) && "EagerTestPage".equals(message)) {
                    pages.add(message);
                }
            }
        }, "main", RuntimeEnvironment.getApplication());

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EagerPage()).commitNow();
        controller.pause();
        // Advances the shadow clock by 200 ms and sleeps 20 ms per round, up to 100 rounds, until
        // both records arrive.
        for (int i = 0; i < 100 && pages.size() < 2; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            Thread.sleep(20);
        }

        assertEquals("one record on resume and one on the stop at pause", 2, pages.size());
    }

    /** On a plain host the page takes back presses while it is there, and no more once removed. */
    @Test
    public void aRemovedPageNoLongerTakesBackPresses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BackPage page = new BackPage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The callback is enabled only once the page has been added to the activity.
        page.setBackPressEnabled(true);
        assertTrue(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Removing the page takes its callback out of the dispatcher, leaving none enabled.
        assertFalse(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
    }
}
