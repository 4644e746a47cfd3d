/*
 * Builds a plain full-size FrameLayout in code, instead of inflating a layout, and gives it a
 * random background colour; transformPage only defers to CellCard.
 */
package com.kwai.inch.home.cell.card

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.kwai.inch.home.cell.CellCard
import kotlin.random.Random

class EmptyCellCard(context: Context) : CellCard(context) {

    override fun onCreateView(inflater: LayoutInflater): View {
        val view = FrameLayout(context)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // nextInt(3) returns 0, 1 or 2, and 1 falls to else, so green, red and yellow each have a
        // one in three chance per created view.
        when (Random.nextInt(3)) {
            0 -> view.setBackgroundColor(Color.GREEN)
            2 -> view.setBackgroundColor(Color.YELLOW)
            else -> view.setBackgroundColor(Color.RED)
        }
        return view
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
    }
}
