/*
 * Tells an activity that is an ImmersiveListener whether its decor view has the layout-fullscreen
 * flag set. It reports once from a posted runnable and again on each system UI visibility change.
 * Activities that are not listeners, or run below API 19, get nothing registered.
 */
package lib.notch.fit.immersive;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/** Reports to an activity that is an ImmersiveListener whether it draws under the status bar. */
public class ImmersiveHelper {

    public ImmersiveHelper(Activity activity) {
        if (!(activity instanceof ImmersiveListener) || !isImmersiveSupported(activity)) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Replaces any visibility listener already set on the decor view, since a view holds one.
        decor.setOnSystemUiVisibilityChangeListener(visibility -> notify(activity));
        decor.post(() -> notify(activity));
    }

    private static void notify(Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        ((ImmersiveListener) activity).onImmersiveChanged(
                (flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
    }

    public static boolean isImmersiveSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform declares no status bar height.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
