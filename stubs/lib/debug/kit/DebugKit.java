// Stand-in for the in-app debug tool kit (a floating developer panel; no registry serves it),
// written from what the debug configuration screen calls: install it once, then show or hide it.
package lib.debug.kit;

import android.app.Application;

public final class DebugKit {
    private static Application installedIn;
    private static boolean showing;

    private DebugKit() {
    }

    public static void install(Application app) {
        installedIn = app;
    }

    /** The panel shows only once the kit is installed; before that there is nothing to show. */
    public static void show() {
        showing = installedIn != null;
    }

    public static void hide() {
        showing = false;
    }

    public static boolean isShowing() {
        return showing;
    }
}
