// Stands in for the kotlin-android-extensions synthetic accessors of layout frg_home_filter_layout
// (the plugin is not part of this build), written from what HomeFilterFragment uses.
package kotlinx.android.synthetic.main.frg_home_filter_layout

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.kwai.inch.widget.AutoTextView
import com.kwai.inch.widget.HomeFootBtnLayout
import com.drarotro.inch.R

/**
 * Looks the view up in the fragment's view. Like the plugin's accessors, it yields null instead of
 * throwing when the fragment has no view (for example after onDestroyView) or the id is absent.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.ae_filter_name: AutoTextView get() = syntheticView(R.id.ae_filter_name)
val Fragment.foot_btn: HomeFootBtnLayout get() = syntheticView(R.id.foot_btn)
val Fragment.viewPager: ViewPager2 get() = syntheticView(R.id.viewPager)
