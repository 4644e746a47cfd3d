// Stands in for the kotlin-android-extensions synthetic accessors of layout
// import_preview_container (the plugin is not part of this build), written from what
// ImportPreviewFragment uses.
package kotlinx.android.synthetic.main.import_preview_container

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drarotro.inch.R

/**
 * Looks the view up in the fragment's view. Like the plugin's accessors, it yields null instead of
 * throwing when the fragment has no view (for example after onDestroyView) or the id is absent.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.recycler_pager: ViewPager get() = syntheticView(R.id.recycler_pager)
