/*
 * Enumerates three picture-edit categories, each pairing a string resource label with a fragment
 * tag.
 */
package com.kwai.inch.picture.usecase

import androidx.annotation.StringRes
import com.drarotro.inch.R

enum class PictureEditCategory constructor(@StringRes val category: Int, val tag: String) {

    Pretty(R.string.prettify, "pretty_fragment"),
    Tool(R.string.tool, "tool_fragment"),
    Decoration(R.string.decoration, "decoration_fragment")
}
