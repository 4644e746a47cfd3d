/*
 * Fallback card that fills its whole parent with a plain white FrameLayout and leaves page
 * transforms to AnimCellCard.
 */
package com.kwai.inch.home.cell.card

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kwai.inch.home.cell.AnimCellCard

class EmptyAnimCellCard(context: Context):AnimCellCard(context) {

    override fun onCreateView(inflater: LayoutInflater): View {
        // Built in code instead of inflated from a layout, so the inflater goes unused.
        val v = FrameLayout(context)
        v.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        v.setBackgroundColor(Color.WHITE)
        return v
    }


    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
    }

}
