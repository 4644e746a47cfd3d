/*
 * Pairs one measured piece of text with its width and height.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import android.util.SizeF

class TextUnit (val text: String, val size: SizeF)
