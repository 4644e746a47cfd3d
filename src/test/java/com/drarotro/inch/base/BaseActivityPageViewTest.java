/*
 * Creates two BaseActivity subclasses and counts the page events that reach Kanas: one with the
 * page id SETTINGS, and one whose id is empty and must report nothing.
 */
package com.drarotro.inch.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each BaseActivity with a page id reports its page view; one without reports none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class BaseActivityPageViewTest {
    /**
     * Overrides usesSystemContentView to true and gives the page id SETTINGS; every other
     * BaseActivity hook keeps its default.
     */
    public static class NamedPage extends BaseActivity {
        @Override
        protected boolean usesSystemContentView() {
            return true;
        }

        @Override
        public String getPageId() {
            return "SETTINGS";
        }
    }

    /**
     * Inherits NamedPage's setup and changes only the page id, to empty, so any difference in
     * reporting comes from the id alone.
     */
    public static class UnnamedPage extends NamedPage {
        @Override
        public String getPageId() {
            return "";
        }
    }

    @Test
    public void pageViewReachesTheAnalyticsSdk() {
        Kanas.get().events.clear();
        // The unnamed page is created first, so if it reported anything its event would be at
        // index 0 and both the count and the name check would fail.
        Robolectric.buildActivity(UnnamedPage.class).create();
        Robolectric.buildActivity(NamedPage.class).create();
        assertEquals(1, Kanas.get().events.size());
        assertEquals("SETTINGS", ((Page) Kanas.get().events.get(0)).name);
    }
}
