/*
 * A FrameLayout that, after children finish each draw pass, works out the uptime elapsed since
 * renderStartTime and passes it to an optional RenderCostListener.
 */
package com.kwai.horea.view;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.widget.FrameLayout;

public class HoraeFrameLayout extends FrameLayout {
    private String tag;

    private long renderStartTime;

    public interface RenderCostListener{
        void onRenderCost(long time);
    }

    private RenderCostListener listener;

    protected HoraeFrameLayout() {
        super(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Both values are uptime milliseconds, so with a start of 1000 and a current time of 1250
        // the listener receives 250.
        long cost = SystemClock.uptimeMillis()-renderStartTime;
        // The listener is read into a local so the null check and the call use the same reference.
        RenderCostListener current = listener;
        if (current != null){
            current.onRenderCost(cost);
        }

    }


}
