package com.kwai.component.clip.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The composition editor's ruler: a drag moves the progress by the ticks it passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class ScaleRulerViewTest {

    private static List<Float> dragBy(ScaleRulerView ruler, float from, float to) {
        List<Float> reported = new ArrayList<>();
        ruler.setOnRuleChangeListener(new ScaleRulerView.OnRulerChangeListener() {
            @Override public void onProgressChanged(float progress) { reported.add(progress); }
            @Override public void onScrollStateChanged(int state) { }
        });
        long t = SystemClock.uptimeMillis();
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 50, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, to, 50, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, to, 50, 0));
        return reported;
    }

    /** On screen, as the ruler posts its settling to the view's handler. */
    private static ScaleRulerView ruler() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleRulerView ruler = new ScaleRulerView(host);
        host.setContentView(ruler);
        ruler.setRuleLength(60);
        ruler.setUnitRuleWidth(10f); // 600 px from end to end
        return ruler;
    }

    @Test
    public void draggingLeftRaisesTheProgressByTheTicksPassed() {
        ScaleRulerView ruler = ruler();

        List<Float> reported = dragBy(ruler, 500, 380); // 12 ticks

        assertEquals(0.7f, ruler.getProgress(), 1e-4f);
        assertEquals(0.7f, reported.get(reported.size() - 1), 1e-4f);
    }

    @Test
    public void aDragThatEndsBesideTheMiddleSnapsToIt() {
        ScaleRulerView ruler = ruler();

        dragBy(ruler, 500, 620); // 12 ticks right
        List<Float> back = dragBy(ruler, 500, 382); // 11.8 ticks back: 0.2 of a tick short

        assertEquals(0.5f, ruler.getProgress(), 0f);
        assertEquals(0.5f, back.get(back.size() - 1), 0f);
    }
}
