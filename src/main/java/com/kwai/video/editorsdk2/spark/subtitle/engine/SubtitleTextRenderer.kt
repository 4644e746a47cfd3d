/*
 * Draws one subtitle onto a Canvas from the state in a TextLayout. It first draws an optional
 * solid rectangle centred on the canvas, then the lines of the first text layer as placed by
 * LineAligner. One Paint is reused for every pass and reset before each, so each helper sets the
 * style, colour and width it needs just before drawing. Each line is stroked once per stroke entry
 * and then filled on top.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.graphics.Canvas
import android.graphics.Paint
import android.util.SizeF
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels
import com.kwai.video.editorsdk2.spark.subtitle.ColorParser
import java.util.ArrayList

class SubtitleTextRenderer(private val renderStatus: TextLayout) {
  private val paint = android.graphics.Paint()

  private fun drawBackground(canvas: Canvas) {
    if(!renderStatus.textModel.fillBackgroundColor.isNullOrEmpty()) {
      paint.reset()
      paint.isAntiAlias = true
      paint.color = ColorParser.parseColor(renderStatus.textModel.fillBackgroundColor)
      val contentSize = renderStatus.getContentSize()
      val halfW = canvas.width / 2
      val halfH = canvas.height / 2
      // The rectangle has the content size and is centred on the canvas. For example, a 1000x500
      // canvas with 400x100 content gives the corners 300,200 and 700,300.
      canvas.drawRect(
        halfW - contentSize.width / 2,
        halfH - contentSize.height / 2,
        halfW + contentSize.width / 2,
        halfH + contentSize.height / 2,
        this.paint)
    }
  }

  private fun drawTextLayers(canvas: Canvas) {
    val model = renderStatus.textModel
    val layers = model.textLayer
    if(layers.isNullOrEmpty()) { return }
    // Only the first layer's colour and offsets are used; a null or empty list draws no text at
    // all.
    val layer = layers[0]
    paint.reset()
    paint.textSize = renderStatus.fontSize
    paint.isAntiAlias = true
    paint.typeface = this.renderStatus.paint.typeface
    val strokes = ArrayList<SdkTextModels.SdkStroke>()
    model.stroke?.forEach {
      val sdkStroke = SdkTextModels.SdkStroke()
      // Stroke widths and colours come from model.stroke.
      sdkStroke.color = it.color
      sdkStroke.width = it.width
      strokes.add(sdkStroke)
    }
    LineAligner(renderStatus).drawAligned(canvas) { line: String, x: Float, y: Float ->
      val offset = computeScaledSize(layer.offsetX.toFloat(), layer.offsetY.toFloat())
      val x2 = x + offset.width
      val y2 = y + offset.height
      strokeText(canvas, line, x2, y2, strokes)
      // The colour is set here, after stroking, because strokeText overwrites it with each stroke
      // colour.
      paint.color = ColorParser.parseColor(layer.color)
      fillText(canvas, line, x2, y2)
    }
  }

  private fun computeScaledSize(w: Float, h: Float): SizeF {
    // Offsets are given in units of 1/160 of the text size.
    val fac = this.renderStatus.paint.textSize / 160
    // With a text size of 40, fac is 0.25, so an offset of 8,4 moves the line by 2,1.
    return SizeF(fac * w, fac * h)
  }

  private fun fillText(canvas: Canvas, line: String, x: Float, y: Float) {
    this.paint.style = Paint.Style.FILL
    canvas.drawText(line, x, y, paint)
  }

  private fun strokeText(canvas: Canvas, line: String, x: Float, y: Float,
                         strokes: List<SdkTextModels.SdkStroke>) {
    for (stroke in strokes) {
      paint.strokeWidth = stroke.width.toFloat()
      paint.style = Paint.Style.STROKE
      paint.color = ColorParser.parseColor(stroke.color, 100)
      canvas.drawText(line, x, y, paint)
    }
  }


  fun draw(canvas: Canvas) {
    // The background is drawn first so the text paints over it.
    drawBackground(canvas)
    drawTextLayers(canvas)
  }

}
