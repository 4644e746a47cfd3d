/*
 * Drives one filter cell's name label and the footer buttons that fade in as cards are swiped.
 * bindCell sets the label's arrow visibility, text color and text for a filter. updateCardAlpha
 * filters out-of-range and repeated swipe offsets, then hands the rest to applyFeeAlpha.
 * applyFeeAlpha uses the offset's sign to pick a side: positive offsets drive the right-side
 * controls and zero or negative offsets drive the left. It picks camera icons, a pro badge or a
 * price label from the filter's camera status and fee type, using the name-keyed maps below for
 * icons and colors.
 */
package com.kwai.inch.home

import android.graphics.Color
import android.view.View
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.model.FeeType
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.FilterModelUtils
import com.kwai.inch.widget.AutoTextView
import com.kwai.inch.widget.HomeFootBtnLayout
import com.drarotro.inch.R
import kotlin.math.abs

class FilterCellPresenter(private val autoTextView: AutoTextView, private val footBtnLayout: HomeFootBtnLayout) {

  /**
   * Float.MIN_VALUE is the smallest positive float, used here as the marker for no offset applied
   * yet.
   */
  private var lastOffset: Float = Float.MIN_VALUE
  /**
   * Names missing from this map, or mapped to an empty string, get white text in bindCell.
   */
  private val nameToTextColor: HashMap<String, String> = hashMapOf(
    "Salvatore" to "#000000",
    "LittleForest" to "#4E4447",
    "RedAsphalte" to "#fff1d1"
  )

  /**
   * Each pair is the shoot drawable then the import drawable. Names not listed fall back to the
   * Salvatore pair.
   */
  private val cameraIcons: HashMap<String, Pair<Int, Int>> = hashMapOf(
    "Salvatore" to (R.drawable.salvatore_camera_shoot to R.drawable.salvatore_camera_import),
    "LittleForest" to (R.drawable.xsl_camera_shoot to R.drawable.xsl_camera_import),
    "Jessie" to (R.drawable.jessie_camera_shoot to R.drawable.jessie_camera_import),
    "ForestMoss" to (R.drawable.sdqt_camera_shoot to R.drawable.sdqt_camera_import),
    "RedAsphalte" to (R.drawable.red_camera_shoot to R.drawable.red_camera_import),
    "SummerWine" to (R.drawable.summer_camera_shoot to R.drawable.summer_camera_import)
  )

  /**
   * Each pair is passed as the first and second arguments of the price-color setters. Names not
   * listed leave the price colors untouched.
   */
  private val priceColors: HashMap<String, Pair<Int, Int>> = hashMapOf(
    "WetPlate" to (R.color.color_f8e3d1 to 0),
    "Flowertime" to (R.color.color_f9e3dd to 0),
    "Salvatore" to (R.color.color_000000 to R.color.color_80000000),
    "RailMan" to (R.color.color_FFFFFF to R.color.color_80000000),
    "BackToFuture" to (R.color.color_b0bfb7 to R.color.color_80000000),
    "Vacant" to (R.color.color_f8e3d1 to 0),
    "Magazine" to (R.color.color_e7dac4 to 0),
    "Sunbath" to (R.color.color_6d8c99 to 0),
    "Yogurt" to (0 to 0),
    "Retour" to (R.color.color_423734 to 0),
    "Once" to (R.color.color_e4d8bd to 0),
    "Reprise" to (0 to 0),
    "Lantern" to (0 to 0),
    "Muse" to (0 to 0),
    "RedAsphalte" to (R.color.color_fff1d1 to 0),
    "LittleForest" to (R.color.color_4E4447 to 0),
    "SummerWine" to (0 to 0),
    "BroadWay" to (0 to 0),
    "China" to (0 to 0),
    "MovieMaster" to (0 to 0),
    "ForestMoss" to (0 to 0),
    "Origin" to (0 to 0),
    "Jessie" to (0 to 0),
    "Duckweed" to (R.color.color_f2f7c4 to 0)
  )

  fun bindCell(adapter: HomeFilterCellAdapter?, position: Int, filter: FilterModel) {
    // A null adapter skips all binding.
    adapter ?: return
    // Position 0 is checked first; with a single item both arrows are hidden.
    if (position == 0) {
      autoTextView.setLeftVisibility(View.GONE)
      // With a single item, both arrows end up hidden.
      autoTextView.setRightVisibility(if (adapter.itemCount > 1) View.VISIBLE else View.GONE)
    } else if (position == adapter.itemCount - 1) {
      autoTextView.setRightVisibility(View.GONE)
      autoTextView.setLeftVisibility(View.VISIBLE)
    } else {
      autoTextView.setLeftVisibility(View.VISIBLE)
      autoTextView.setRightVisibility(View.VISIBLE)
    }
    nameToTextColor[filter.name]?.takeIf { it.isNotEmpty() }?.let {
      autoTextView.setTextColor(Color.parseColor(it))
    } ?: autoTextView.setTextColor(Color.WHITE)
    autoTextView.setText(filter.displayName)
  }

  /**
   * Offsets outside [-1, 1] are ignored. A change smaller than 0.001 from the last applied offset
   * is skipped, so 0.5 followed by 0.5005 does nothing.
   */
  fun updateCardAlpha(cellCard: CellCard, alpha: Float) {
    if (alpha > 1 || alpha < -1) return
    if (lastOffset != Float.MIN_VALUE && abs(alpha - lastOffset) < 0.001) return

    // lastOffset is recorded only when applyFeeAlpha returns false.
    if (applyFeeAlpha(cellCard.filter, alpha)) return
    lastOffset = alpha
  }


  fun applyFeeAlpha(model: FilterModel, alpha: Float): Boolean {
    // Returns true only when neither the filter's name nor Salvatore has an icon pair, so that
    // offset is not remembered.
    val icon: Pair<Int, Int> = cameraIcons[model.name] ?: cameraIcons["Salvatore"] ?: return true
    when {
      alpha > 0 && alpha <= 1 -> {
        // On the right side, the fade is 1 - alpha - 0.4, clamped at 0. Dividing by 0.6 maps it to
        // 0..1. For example, alpha 0.1 gives 0.5 / 0.6 ≈ 0.83, and any alpha of 0.6 or more hides
        // the control.
        val appearAlpha = (1 - alpha - 0.4f).run {
          if (this.compareTo(0) <= 0) return@run 0f
          this
        }
        when {
          FilterModelUtils.isCameraFilter(model) -> {
            footBtnLayout.showRightIcons(footBtnLayout.resources.getDrawable(icon.first), footBtnLayout.resources.getDrawable(icon.second))
            footBtnLayout.rightCameraAlpha = (appearAlpha / 0.6f)
            return false
          }
          else -> when (model.feeType ?: return false) {
            FeeType.FREE -> {
              footBtnLayout.showRightIcons(footBtnLayout.resources.getDrawable(icon.first), footBtnLayout.resources.getDrawable(icon.second))
              footBtnLayout.rightCameraAlpha = (appearAlpha / 0.6f)
            }
            FeeType.MEMBER_PRIVILEGE -> {
              footBtnLayout.showRightPro()
              footBtnLayout.rightPriceView.alpha = appearAlpha / 0.6f
            }
            FeeType.PAY_SINGLE -> {
              footBtnLayout.setRightPriceTxt(FilterModelUtils.getPriceText(model))
              priceColors[model.name]?.let { colors ->
                footBtnLayout.setRightPriceColors(colors.first, colors.second)
              }
              footBtnLayout.rightPriceView.alpha = appearAlpha / 0.6f
              // The price is tappable only while it is at least partly visible.
              footBtnLayout.mRightPriceCon.isClickable = appearAlpha != 0f
            }
            else -> {
            }
          }
        }
      }
      else -> {
        // On the left side, the fade is 1 - |alpha| - 0.5, clamped at 0. Camera icons divide by
        // 0.5, so alpha 0 gives full opacity. Price and pro views divide by 0.6, so they peak at
        // 0.5 / 0.6 ≈ 0.83.
        val appearAlpha = (1 - abs(alpha) - 0.5f).run {
          if (this.compareTo(0) <= 0) return@run 0f
          this
        }
        when {
          FilterModelUtils.isCameraFilter(model) -> {
            footBtnLayout.showLeftIcons(footBtnLayout.resources.getDrawable(icon.first), footBtnLayout.resources.getDrawable(icon.second))
            footBtnLayout.leftCameraAlpha = appearAlpha / 0.5f
          }
          else -> when (model.feeType ?: return false) {
            FeeType.MEMBER_PRIVILEGE -> {
              footBtnLayout.showLeftPro()
              footBtnLayout.leftPriceView.alpha = appearAlpha / 0.6f
            }
            FeeType.PAY_SINGLE -> {
              footBtnLayout.setLeftPriceTxt(FilterModelUtils.getPriceText(model))
              priceColors[model.name]?.let { colors ->
                footBtnLayout.setLeftPriceColors(colors.first, colors.second)
              }
              footBtnLayout.leftPriceView.alpha = appearAlpha / 0.6f
              footBtnLayout.mLeftPriceCon.isClickable = appearAlpha != 0f
            }
            FeeType.FREE -> {
              footBtnLayout.showLeftIcons(footBtnLayout.resources.getDrawable(icon.first), footBtnLayout.resources.getDrawable(icon.second))
              footBtnLayout.leftCameraAlpha = appearAlpha / 0.5f
            }
            else -> {
            }
          }
        }
      }
    }
    // Every branch that draws returns false, which lets updateCardAlpha store the offset.
    return false
  }
}
