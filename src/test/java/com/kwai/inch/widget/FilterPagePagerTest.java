package com.kwai.inch.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.drarotro.inch.R;
import com.kwai.inch.databinding.HomeFilterPageBinding;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's binder mapper binds the filter page layout; its pager turns the page once a drag
 * passes half a page, and a drag at the first page's edge turns nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class FilterPagePagerTest {

    @Test
    public void dragPastHalfAPageSelectsTheNextPage() {
        List<Integer> selected = new ArrayList<>();
        AEViewPager pager = laidOutPager(selected, "a", "b", "c");

        drag(pager, 500, 900); // rightwards at the first page: nothing to go back to
        assertEquals(0, pager.getCurrentItem());
        drag(pager, 900, 500); // 400 px of 1000: not yet half a page
        assertEquals(0, pager.getCurrentItem());
        drag(pager, 900, 300); // 600 px: past half a page
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList(0, 1), selected);
    }

    /** A drag that the parent takes over (a cancel) snaps back to its page, not left between pages. */
    @Test
    public void aCancelledDragSnapsBackToItsPage() {
        AEViewPager pager = laidOutPager(new ArrayList<>(), "a", "b");

        long t = SystemClock.uptimeMillis();
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 800, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 600, 800, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_CANCEL, 600, 800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pager.getMScrollX());
    }

    /** The AE filter page makes one page per folder under /inchp and turns to the sixth without a crash. */
    @Test
    public void theFilterPageTurnsToItsSixthProject() {
        for (int i = 0; i < 6; i++) {
            new File(android.os.Environment.getExternalStorageDirectory(), "inchp/p" + i).mkdirs();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.kwai.inch.filter.HomeFilterFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle(); // laid out in the window
        AEViewPager pager = activity.findViewById(R.id.ae_viewpager);
        pager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, pager.getCurrentItem());
    }

    /** An /inchp that cannot be listed (here a file in the folder's place) gives the AE filter page no pages, not a crash. */
    @Test
    public void anUnlistableProjectFolderGivesNoPages() throws Exception {
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "inchp").createNewFile());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.kwai.inch.filter.HomeFilterFragment()).commitNow();
        AEViewPager pager = activity.findViewById(R.id.ae_viewpager);
        assertEquals(0, pager.getMAEPageAdapter().getProjects().size());
    }

    /** The filter page's pager, 1000 px wide, with one page per project; each selected page is added to selected. */
    private static AEViewPager laidOutPager(List<Integer> selected, String... projects) {
        HomeFilterPageBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.home_filter_page, null, false);
        AEViewPager pager = binding.aeViewPager;
        List<AEViewPager.ProjectInfo> pages = new ArrayList<>();
        for (String project : projects) {
            pages.add(new AEViewPager.ProjectInfo(project, project + "/data.json"));
        }
        pager.setAEPageAdapter(new AEViewPager.AEPageAdapter() {
            @Override
            public List<AEViewPager.ProjectInfo> getProjects() {
                return pages;
            }

            @Override
            public void onLeftPageScroll(int position, float percent) {
            }

            @Override
            public void onRightPageScroll(int position, float percent) {
            }

            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        View root = binding.getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1600);
        return pager;
    }

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 800, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, toX, 800, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, toX, 800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the snap to the page ends
    }
}
