// Stands in for the kotlin-android-extensions synthetic accessors of layout
// frg_vertical_slide_content (the plugin is not part of this build), written from what
// ContentGroupFragment uses.
package kotlinx.android.synthetic.main.frg_vertical_slide_content

import android.view.View
import androidx.fragment.app.Fragment
import com.kwai.inch.widget.CaptureSlideView
import com.kwai.inch.widget.HomeSlideCardView
import com.kwai.inch.widget.SlideCardView
import com.kwai.inch.widget.VerticalSlideLayout
import com.drarotro.inch.R

/**
 * Looks the view up in the fragment's view. Like the plugin's accessors, it yields null instead of
 * throwing when the fragment has no view (for example after onDestroyView) or the id is absent.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.slideLayout: VerticalSlideLayout get() = syntheticView(R.id.slideLayout)
val Fragment.home_container: HomeSlideCardView get() = syntheticView(R.id.home_container)
val Fragment.capture_container: CaptureSlideView get() = syntheticView(R.id.capture_container)
val Fragment.result_container: SlideCardView get() = syntheticView(R.id.result_container)
