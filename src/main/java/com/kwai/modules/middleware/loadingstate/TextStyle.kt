package com.kwai.modules.middleware.loadingstate

import android.content.res.ColorStateList

/** Text, colour and size (sp) for a state's message; null parts keep the layout's own. */
class TextStyle(
    var text: CharSequence? = null,
    var color: Int? = null,
    var colorStateList: ColorStateList? = null,
    var size: Int? = null
)
