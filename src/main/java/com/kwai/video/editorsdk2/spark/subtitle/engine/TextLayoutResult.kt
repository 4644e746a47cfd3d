/*
 * Holds the measured units of a text together with their combined size.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.util.SizeF

class TextLayoutResult (val textUnits: List<TextUnit>, val size: SizeF)
