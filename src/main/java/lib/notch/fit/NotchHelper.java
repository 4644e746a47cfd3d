/*
 * On API 28 and up, lets the activity's window lay out into the short-edge cut-out area, then
 * reports whether a cut-out is present. The check runs in a runnable posted to the decor view, so
 * the callback fires later on the main thread, not inside applyNotch. Below API 28 the callback is
 * always told there is no notch.
 */
package lib.notch.fit;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.wcl.notchfit.args.NotchScreenType;

/** Lays an activity out around a display cut-out and tells the caller whether there is one. */
public final class NotchHelper {
    private NotchHelper() {
    }

    public interface NotchCallback {
        void onNotchReady(NotchInfo info);
    }

    public static final class NotchInfo {
        private final boolean notchScreen;

        NotchInfo(boolean notchScreen) {
            this.notchScreen = notchScreen;
        }

        public boolean isNotchScreen() {
            return notchScreen;
        }
    }

    public static void applyNotch(Activity activity, NotchScreenType type, NotchCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Short-edges mode lets content draw into the cut-out along the short edges, in
            // portrait and landscape.
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed params take effect on the window only once they are set back.
            activity.getWindow().setAttributes(lp);
        }
        View decor = activity.getWindow().getDecorView();
        // The insets are known once the decor view is attached.
        decor.post(() -> {
            boolean notch = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decor.getRootWindowInsets();
                // The insets are null while the view is unattached; that case and a missing
                // cut-out both count as no notch.
                notch = insets != null && insets.getDisplayCutout() != null;
            }
            // A null callback is allowed; the check then runs without reporting.
            if (callback != null) {
                callback.onNotchReady(new NotchInfo(notch));
            }
        });
    }
}
