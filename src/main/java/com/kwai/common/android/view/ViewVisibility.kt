package com.kwai.common.android.view

import android.view.View

/** Sets the view's visibility (View.VISIBLE, INVISIBLE or GONE); does nothing on a null view. */
fun View?.visibility(visibility: Int) {
    this?.visibility = visibility
}
