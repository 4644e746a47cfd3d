/*
 * Styles the home screen's filter title and bottom camera buttons as the user pages between
 * filters. bindFilter sets the title's text, color and side arrows for the filter at a given
 * position. onScrollOffset takes each scroll offset between -1 and 1 and passes it to
 * updateFootButtons, which fades and swaps the right or left camera icons depending on the
 * offset's sign. The lookup tables are keyed by the filter's name, and the last accepted offset is
 * kept so that near-identical offsets are dropped.
 */
package com.kwai.inch.home

import android.graphics.Color
import android.view.View
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.model.FeeType
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.isCanUse
import com.kwai.inch.widget.AutoTextView
import com.kwai.inch.widget.HomeFootBtnLayout
import com.drarotro.inch.R
import kotlin.math.abs

class HomeFilterStyler(mAutoTextView: AutoTextView, mHomeFootBtnLayout: HomeFootBtnLayout) {

    private val autoTextView = mAutoTextView
    private val footButtons = mHomeFootBtnLayout
    /**
     * Title text colors by filter name. bindFilter draws a name missing here, or one mapped to an
     * empty string, in white.
     */
    private val filterColors = hashMapOf(
        Pair("Salvatore", "#ffffff"),
        Pair("LittleForest", "#4E4447"),
        Pair("RedAsphalte", "#fff1d1"),
        Pair("NightFall", "#FFFEF4"),
        Pair("CandyPaper", "#FBEAE3")
    )

    /**
     * For each filter name, the pair holds two drawables handed together to the foot buttons,
     * first then second. Names not listed borrow the Salvatore pair, and NightFall reuses that
     * same pair.
     */
    private val cameraIcons = hashMapOf(
        Pair(
            "Salvatore",
            Pair(R.drawable.salvatore_camera_shoot, R.drawable.camera_import_salvatore)
        ),
        Pair("LittleForest", Pair(R.drawable.xsl_camera_shoot, R.drawable.camera_import_xsl)),
        Pair("Jessie", Pair(R.drawable.jessie_camera_shoot, R.drawable.camera_shoot_jessie)),
        Pair("ForestMoss", Pair(R.drawable.sdqt_camera_shoot, R.drawable.camera_import_sdqt)),
        Pair("RedAsphalte", Pair(R.drawable.red_camera_shoot, R.drawable.camera_import_red)),
        Pair("SummerWine", Pair(R.drawable.summer_camera_shoot, R.drawable.camera_import_80)),
        Pair("ILoveMe", Pair(R.drawable.love_camera_shoot, R.drawable.camera_shoot_myself)),
        Pair(
            "NightFall",
            Pair(R.drawable.salvatore_camera_shoot, R.drawable.camera_import_salvatore)
        ),
        Pair("Quiet", Pair(R.drawable.camera_shoot_quiet, R.drawable.camera_import_quiet)),
        Pair("CandyPaper", Pair(R.drawable.camera_shoot_candy, R.drawable.camera_import_candy))
    )

    private val colorResIds = hashMapOf<String, Pair<Int, Int>>(
        Pair("WetPlate", Pair(R.color.color_f8e3d1, 0)),
        Pair("Flowertime", Pair(R.color.color_f9e3dd, 0)),
        Pair("Salvatore", Pair(R.color.color_000000, R.color.color_80000000)),
        Pair("RailMan", Pair(R.color.color_FFFFFF, R.color.color_80000000)),
        Pair("BackToFuture", Pair(R.color.color_b0bfb7, R.color.color_80000000)),
        Pair("Vacant", Pair(R.color.color_f8e3d1, 0)),
        Pair("Magazine", Pair(R.color.color_e7dac4, 0)),
        Pair("Sunbath", Pair(R.color.color_6d8c99, 0)),
        Pair("Yogurt", Pair(0, 0)),
        Pair("Retour", Pair(R.color.color_423734, 0)),
        Pair("Once", Pair(R.color.color_e4d8bd, 0)),
        Pair("Reprise", Pair(0, 0)),
        Pair("Lantern", Pair(0, 0)),
        Pair("Muse", Pair(0, 0)),
        Pair("RedAsphalte", Pair(R.color.color_fff1d1, 0)),
        Pair("LittleForest", Pair(R.color.color_4E4447, 0)),
        Pair("SummerWine", Pair(0, 0)),

        Pair("BroadWay", Pair(0, 0)),
        Pair("China", Pair(0, 0)),
        Pair("MovieMaster", Pair(0, 0)),
        Pair("ForestMoss", Pair(0, 0)),
        Pair("Origin", Pair(0, 0)),
        Pair("Jessie", Pair(0, 0)),
        Pair("Duckweed", Pair(R.color.color_f2f7c4, 0)),
        Pair("ILoveMe", Pair(0, 0)),
        Pair("NightFall", Pair(0, 0))
    )

    /**
     * Offset last accepted by onScrollOffset. Float.MIN_VALUE marks that none has been recorded
     * yet, so the small-change check is skipped until one is stored.
     */
    private var lastOffset = Float.MIN_VALUE

    fun bindFilter(
        filterCount: Int?,
        position: Int,
        filter: FilterModel,
        cardPage: CardPage
    ) {
        // A null or non-positive count returns before anything is touched, leaving the arrows,
        // color and text as the previous bind set them.
        if (filterCount == null || filterCount <= 0) return
        updateArrowVisibility(position, filterCount, cardPage)
        val textColor = filterColors[filter.name]
        if (textColor.isNullOrEmpty()) {
            autoTextView.setTextColor(Color.WHITE)
        } else {
            autoTextView.setTextColor(Color.parseColor(textColor))
        }
        autoTextView.setText(filter.displayName)
    }


    fun onScrollOffset(cellCard: CellCard, offset: Float) {
        // Only offsets within [-1, 1] are styled, and 1 and -1 themselves pass.
        if (offset > 1 || offset < -1f) {
            return
        }

        // Drops jitter: with lastOffset at 0.3, an offset of 0.3005 differs by 0.0005 and is
        // ignored, while 0.302 goes on.
        if (lastOffset != Float.MIN_VALUE && abs(offset - lastOffset) < 0.001) {
            return
        }
        // A true result means no icon pair was found. lastOffset then stays as it was, so the next
        // offset is compared with the older value.
        if (updateFootButtons(cellCard.filter, offset)) {
            return
        }
        lastOffset = offset
    }

    /**
     * Returns true only when neither the filter's own icons nor the Salvatore fallback exist, and
     * otherwise styles a button and returns false. An offset above 0 up to 1 styles the right
     * button, and zero or a negative offset styles the left.
     */
    fun updateFootButtons(filter: FilterModel, offset: Float): Boolean {
        var icons = cameraIcons[filter.name]
        if (icons == null) {
            icons = cameraIcons["Salvatore"]
        }
        if (icons == null) {
            return true
        }
        if (offset > 0 && offset <= 1f) {
            // Right fade: an offset of 0.2 gives 1 - 0.2 - 0.4 = 0.4, which divided by 0.6 is
            // about 0.67. Offsets near 0 approach 1, and any offset of 0.6 or more clamps to 0.
            var alpha = 1 - offset - 0.4f
            if (alpha <= 0) {
                alpha = 0f
            }
            // A filter that is neither usable nor free keeps whatever drawables the button already
            // shows and only gains the pro tag. The alpha below is applied either way.
            if (filter.isCanUse() || filter.feeType == FeeType.FREE) {
                footButtons.setRightDrawables(
                    footButtons.resources.getDrawable(icons.first),
                    footButtons.resources.getDrawable(icons.second)
                )
                footButtons.hideRightProTag()
            } else {
                footButtons.showRightProTag()
            }
            footButtons.setRightCameraAlpha(alpha / 0.6f)
        }
        // left
        else {
            // Left fade uses the offset's magnitude: -0.2 gives 1 - 0.2 - 0.5 = 0.3, which divided
            // by 0.5 is 0.6. An offset of 0 gives a full 1, and -0.5 or below clamps to 0.
            var alpha = 1 - abs(offset) - 0.5f
            if (alpha <= 0) {
                alpha = 0f
            }

            if (filter.isCanUse() || filter.feeType == FeeType.FREE) {
                footButtons.setLeftDrawables(
                    footButtons.resources.getDrawable(icons.first)
                    , footButtons.resources.getDrawable(icons.second)
                )
                footButtons.hideLeftProTag()
            } else {
                footButtons.showLeftProTag()
            }
            footButtons.setLeftCameraAlpha(alpha / 0.5f)
        }
        return false
    }

    /**
     * Shows side arrows only on the HOME page and hides the one at an end of the list. For
     * example, with 3 filters, position 0 shows just the right arrow, position 2 just the left,
     * and position 1 both.
     */
    fun updateArrowVisibility(position: Int, filterCount: Int, cardPage: CardPage) {
        if (filterCount > 0 && cardPage == CardPage.HOME) {
            // With one filter, position 0 takes this branch, which hides the left arrow and also
            // hides the right one.
            if (position == 0) {
                autoTextView.setLeftVisibility(View.GONE)
                autoTextView.setRightVisibility(if (filterCount > 1) View.VISIBLE else View.GONE)
            } else if (position == filterCount - 1) {
                autoTextView.setLeftVisibility(View.VISIBLE)
                autoTextView.setRightVisibility(View.GONE)
            } else {
                autoTextView.setLeftVisibility(View.VISIBLE)
                autoTextView.setRightVisibility(View.VISIBLE)
            }
        } else {
            // Any other page, or a count of zero, hides both arrows.
            autoTextView.setLeftVisibility(View.GONE)
            autoTextView.setRightVisibility(View.GONE)
        }
    }

}
