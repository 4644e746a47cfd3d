/*
 * Asks for agreement to the user and privacy policies once per install and reports the choice to
 * the host through Callback. onAttach resolves the host, from the activity or the parent fragment,
 * and onActivityCreated shows the dialog. If the stored agreement flag is already set, the host is
 * told right away with onAgreed(true). Otherwise a non-cancelable dialog shows text with two
 * clickable, colored policy titles; confirm stores the flag and calls onAgreed(false), and cancel
 * calls onRejected.
 */
package com.kwai.inch.launch

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.kwai.common.android.WebUtils
import com.kwai.inch.config.SharePreferenceUtils
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment

class PrivacyGuideFragment : BaseFragment() {

    /**
     * Set in onAttach; onAttach throws if none is found, so it is non-null after attach.
     */
    private var callback: Callback? = null

    private fun showPrivacyDialog() {
        // Once the agreement flag is stored, later launches skip the dialog entirely.
        if (!SharePreferenceUtils.isGuidePrivacyAgreement()) {
            val userPolicy = getString(R.string.user_policy)
            val privacyPolicy = getString(R.string.privacy_policy)
            // The format string is filled with both titles, and their positions are then looked up
            // in the result.
            val html =
                getString(com.drarotro.inch.R.string.guide_privacy_agreement, userPolicy, privacyPolicy)
            val text = SpannableStringBuilder(html)
            var span = ForegroundColorSpan(Color.parseColor("#C7A780"))
            val userPolicyClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebUtils.openUrl(
                        requireContext(),
                        "https://h5.example/html/app/content/index.html?cid=inch_service&app=inch"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#575757")
                    ds.isUnderlineText = false    //去除下划线
                }
            }
            // indexOf finds the first occurrence; the formatted text must contain the title, or
            // the -1 start gives an invalid span range.
            val userPolicyStart = html.indexOf(userPolicy)
            // Clickable and color spans cover the same range; e.g. a title of length 6 found at 10
            // covers [10, 16).
            text.setSpan(
                userPolicyClickableSpan,
                userPolicyStart,
                userPolicyStart + userPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                span,
                userPolicyStart,
                userPolicyStart + userPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val privacyPolicyClickableSpan = object : ClickableSpan() {
                // Opens the policy page through WebUtils; the dialog stays open.
                override fun onClick(widget: View) {
                    WebUtils.openUrl(
                        requireContext(),
                        "https://h5.example/html/app/content/index.html?cid=inch_privacy&app=inch"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#575757")
                    //去除下划线
                    ds.isUnderlineText = false
                }
            }

            val privacyPolicyStart = html.indexOf(privacyPolicy)
            text.setSpan(
                privacyPolicyClickableSpan,
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A new span instance is needed: calling setSpan with a span already attached moves
            // it, which would remove the color from the user policy title.
            span = ForegroundColorSpan(Color.parseColor("#C7A780"))
            text.setSpan(
                span,
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )



            val builder = MaterialDialog.Builder(requireActivity())
            builder.title(com.drarotro.inch.R.string.guide_privacy_agreement_title)
            builder.content(text)
            builder.positiveText(com.drarotro.inch.R.string.guide_privacy_agreement_confirm)
            builder.negativeText(com.drarotro.inch.R.string.guide_privacy_agreement_cancel)
            // The back key and outside taps cannot close it, so the user must pick a button.
            builder.cancelable(false)
            builder.onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    // The flag is stored before the host is notified; false tells the host that
                    // agreement was just given in this dialog.
                    SharePreferenceUtils.setGuidePrivacyAgreement(true)
                    dialog.dismiss()
                    callback?.onAgreed(false)
                }
            })
                .onNegative(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        dialog.dismiss()
                        // Rejection is not stored, so the dialog shows again on the next run.
                        callback?.onRejected()
                    }
                })
            builder.show()

        } else {
            // true means agreement came from an earlier run and no dialog was shown.
            callback?.onAgreed(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shown only once the activity exists, since the dialog is built on requireActivity.
        showPrivacyDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            this.callback = context
        }
        if (this.callback == null) {
            this.callback =
                (parentFragment as? Callback)
        }
        if (this.callback == null) {
            // Unlike PermissionRequestFragment, a host without Callback fails at attach time.
            throw IllegalArgumentException("必须实现 PrivacyGuideFragment.Callback 接口")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The confirm button leads to onAgreed and the cancel button to onRejected; with no button
     * pressed, neither is called.
     */
    interface Callback {
        fun onRejected()
        fun onAgreed(isGuideAgreed: Boolean)
    }
}
