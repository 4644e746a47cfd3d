/*
 * Nulls view references kept in private InputMethodManager fields, found by reflection, so views
 * of the given context are no longer held by it.
 */
package com.velbeno.gifshow.album.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.JvmStatic

/**
 * Prevent ime memory leaks
 */
object InputMethodUtil {
  @JvmStatic
  fun clearInputMethodLeak(context: Context?) {
    clearInputMethodViews(context)
  }

  private fun clearInputMethodViews(context: Context?) {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
    if (imm != null && imm is InputMethodManager) {
      arrayOf("mCurRootView", "mServedView", "mNextServedView", "mLastSrvView").forEach {
        try {
          val field = imm.javaClass.getDeclaredField(it)
          field.isAccessible = true
          val view = field[imm] as? View
          view?.let {
            // This return ends the whole method, so once a field holds another context's view the
            // remaining fields are skipped; reflection errors are printed and the next field is
            // tried.
            if (view.context != context) {
              return
            }
            field[imm] = null
          }
        } catch (e: Throwable) {
          e.printStackTrace()
        }
      }
    }
  }
}
