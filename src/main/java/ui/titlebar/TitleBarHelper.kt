/*
 * Fills an activity's title bar, where the left button, right button and title view are found by
 * fixed ids. Each button takes a resource id, and a value of zero or less hides it as INVISIBLE,
 * so it keeps its space. The right button may be an ImageButton showing an image or a FrameLayout
 * whose right_tv child shows a string. A missing title shows empty text, but the title view stays
 * visible.
 */
package ui.titlebar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.velbeno.gifshow.album.R

object TitleBarHelper {
    /**
     * Views that are neither ImageButton nor FrameLayout, including null, are left as they are;
     * for example resId 0 on an ImageButton makes it INVISIBLE.
     */
    private fun updateButton(btn: View?, resId: Int) {
        if (btn is ImageButton) {
            if (resId > 0) {
                btn.setImageResource(resId)
                btn.visibility = View.VISIBLE
            } else {
                btn.visibility = View.INVISIBLE
            }
        } else if (btn is FrameLayout) {
            // In the FrameLayout form resId is a string resource, and a missing right_tv child
            // hides the whole button.
            val tvRight = btn.findViewById<TextView>(R.id.right_tv)
            if (tvRight != null && resId > 0) {
                tvRight.setText(resId)
                btn.visibility = View.VISIBLE
            } else {
                btn.visibility = View.INVISIBLE
            }
        }
    }

    private fun applyBar(leftBtn: View?, rightBtn: View?, titleTv: View?, left: Int, right: Int, title: CharSequence?) {
        if (leftBtn != null) {
            // The left view is cast without a type check, so left_btn must be an ImageButton
            // whenever it is present.
            val leftImageBtn = leftBtn as ImageButton
            if (left > 0) {
                leftImageBtn.setImageResource(left)
                leftImageBtn.visibility = View.VISIBLE
            } else {
                leftImageBtn.visibility = View.INVISIBLE
            }
        }
        updateButton(rightBtn, right)
        if (titleTv is TextView) {
            if (title != null) {
                titleTv.text = title
            } else {
                titleTv.text = ""
            }
            titleTv.visibility = View.VISIBLE
        } else {
            // A title view that is not a TextView is hidden rather than filled.
            titleTv?.visibility = View.INVISIBLE
        }
    }

    fun setTitleById(activity: Activity, leftBtn: Int, rightBtn: Int, titleId: Int) {
        // The title resource is resolved to a string here, then everything goes through setTitle.
        setTitle(activity, leftBtn, rightBtn, activity.getString(titleId))
    }

    fun setTitle(activity: Activity, leftBtn: Int, rightBtn: Int, title: CharSequence?) {
        val leftBtnView = activity.findViewById<View>(R.id.left_btn)
        // Declared nullable, so a layout without right_btn leaves the right button absent.
        val rightBtnView: View? = activity.findViewById(R.id.right_btn)
        val titleTv = activity.findViewById<View>(R.id.title_tv)

        applyBar(leftBtnView, rightBtnView, titleTv, leftBtn, rightBtn, title)
    }
}
