// Stands in for the kotlin-android-extensions synthetic accessors of layout import_page_layout
// (the plugin is not part of this build), written from what ImportPageFragment uses.
package kotlinx.android.synthetic.main.import_page_layout

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.drarotro.inch.R

/**
 * Looks the view up in the fragment's view. Like the plugin's accessors, it yields null instead of
 * throwing when the fragment has no view (for example after onDestroyView) or the id is absent.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.next_page_btn: View get() = syntheticView(R.id.next_page_btn)
val Fragment.import_page_content_view: View get() = syntheticView(R.id.import_page_content_view)
val Fragment.guide_ll: LinearLayout get() = syntheticView(R.id.guide_ll)
val Fragment.guide_content_LL: LinearLayout get() = syntheticView(R.id.guide_content_LL)
val Fragment.guide_lottie_view: LottieAnimationView get() = syntheticView(R.id.guide_lottie_view)
