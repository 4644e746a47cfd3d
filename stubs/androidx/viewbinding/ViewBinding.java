// Stand-in for the androidx view-binding runtime (not served by the registry here),
// written from what this project's callers use.
package androidx.viewbinding;

import android.view.View;

/** A generated binding class that holds the views of one inflated layout. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
