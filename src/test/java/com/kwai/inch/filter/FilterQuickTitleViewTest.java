/*
 * Builds the title view directly, taps its back and shop views, and checks the flags its listener
 * received and their order.
 */
package com.kwai.inch.filter;

import static org.junit.Assert.assertEquals;

import com.kwai.inch.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The filter list's title bar hands its back and shop taps to the listener its holder sets. */
@RunWith(RobolectricTestRunner.class)
public class FilterQuickTitleViewTest {

    @Test
    public void backAndShopTapsReachTheListener() {
        FilterQuickTitleView title = new FilterQuickTitleView(RuntimeEnvironment.getApplication(), null);
        List<Boolean> jumpShop = new ArrayList<>();
        title.setClickListener(shop -> {
            jumpShop.add(shop);
            // The Kotlin function type must return Unit, so the Java lambda returns Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        title.findCachedView(ViewIds.goBack).performClick();
        title.findCachedView(ViewIds.goShop).performClick();
        // Back must report false and shop true, in tap order.
        assertEquals(Arrays.asList(false, true), jumpShop);
    }
}
