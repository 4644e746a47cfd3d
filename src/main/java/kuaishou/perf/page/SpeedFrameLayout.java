/*
 * A frame layout that reports its pageName to PageMonitor each time it draws its children, but
 * only when a monitor instance exists.
 */
package kuaishou.perf.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class SpeedFrameLayout extends FrameLayout {
    private String pageName;

    protected SpeedFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Reporting after super means the children have already been drawn.
        super.dispatchDraw(canvas);

        if (PageMonitor.getInstance() != null) {
            PageMonitor.getInstance().onPageDrawn(pageName);
        }
    }
}
