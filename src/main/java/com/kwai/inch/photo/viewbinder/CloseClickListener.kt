/*
 * Closes the preview by calling onClickToClose(true) on its MediaPreviewViewModel when the view is
 * clicked.
 */
package com.kwai.inch.photo.viewbinder

import android.view.View
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

internal class CloseClickListener(private val model: MediaPreviewViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        model.onClickToClose(true)
    }
}
