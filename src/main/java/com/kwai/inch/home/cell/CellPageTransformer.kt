/*
 * Hands each ViewPager2 page transform to the CellCard that is the page's first child. Each page
 * must be a ViewGroup whose first child is a CellCard, or the casts throw.
 */
package com.kwai.inch.home.cell

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.kwai.modules.log.Logger

class CellPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val cellCard = (page as ViewGroup).getChildAt(0) as CellCard
        Logger.tag("ray11").debug(
            "position $position            " +
                "          " +
                "page $cellCard  "
        )
        cellCard.transformPage(cellCard, position)

    }


}
