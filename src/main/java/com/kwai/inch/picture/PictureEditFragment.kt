/*
 * Hosts the picture edit layout. onViewCreated runs prepareViews before bindListeners, which gives
 * the cancel and save buttons their click handlers.
 */
package com.kwai.inch.picture

import android.os.Bundle
import android.view.View
import com.kwai.inch.databinding.PictureEditLayoutBinding
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment

@LayoutID(R.layout.picture_edit_layout)
class PictureEditFragment : BaseFragment() {
    /**
     * Cast on first access and cached, so both onViewCreated steps use the same binding object.
     */
    val pictureBinding: PictureEditLayoutBinding by lazy {
        getBinding<PictureEditLayoutBinding>()
    }

    private fun bindListeners() {
        pictureBinding.cancelButton.setOnClickListener { }
        pictureBinding.saveButton.setOnClickListener { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareViews()
        bindListeners()
    }

    private fun prepareViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
