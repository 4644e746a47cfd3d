/*
 * Inflates the album import banner container and sets its height to 36 percent of the screen
 * height plus 44dp. For example, a 2000px screen at density 3 gives 720 + 132 = 852px.
 */
package com.kwai.inch.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ScreenUtils
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment

class ImportBannerFragment : BaseFragment() {
    override fun onViewInflated(
        view: View?,
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater?.inflate(R.layout.import_banner_container, container, false)
        // These params come from container, so when container is null they are null and the
        // inflated height is kept.
        val params = layout?.layoutParams
        params?.let {
            it.height = (ScreenUtils.getScreenHeight() * 0.36f).toInt() +
                DensityUtils.dpToPx(44f)
        }
        layout?.layoutParams = params
        return layout
    }
}
