/*
 * Dialog-styled activity where the user types a redeem code and submits it through
 * PurchaseManager.consume. A caller that passes a callback has it parked in ObjectStore, and only
 * the returned key travels in the Intent under "result_cb". On a response with status 0, the
 * activity looks the callback up by that key, invokes it with true and dismisses. The confirm
 * button's look and clickability follow the text field through a TextWatcher, and subscriptions
 * are collected in the inherited disposables container.
 */
package com.kwai.inch.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import android.view.View
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.ActivityHelper
import com.kwai.common.util.ObjectStore
import com.kwai.common.android.view.toast.ErrorReporter
import com.kwai.inch.purchase.PurchaseManager
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.activity.DialogActivity
import com.drarotro.inch.R
import org.koin.android.ext.android.inject
import org.koin.androidx.fragment.android.setupKoinFragmentFactory

class ConvertActivity : DialogActivity() {

    private lateinit var mCloseBtn: View
    private lateinit var mConvertNumEt: EditText
    private lateinit var mConfirmBtn: TextView

    companion object {
        /** Starts the redeem dialog; onResult(true) runs once a code is accepted. */
        fun start(context: Activity, onResult: (Boolean) -> Unit) = context.startActivity(
            Intent(context, ConvertActivity::class.java).putExtra("result_cb", ObjectStore.getInstance().store(onResult)))

        fun launch(context: Activity, onResult: (Boolean) -> Unit) = start(context, onResult)

        /**
         * Variant without a callback, so no "result_cb" extra is set; a context that is not an
         * Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ConvertActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

    /**
     * Resolved lazily from Koin on first access.
     */
    val repository: PurchaseManager by inject()

    private fun setupWindow() {
        window.apply {
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                // Dialog width is 80% of the screen width, e.g. 1080 px gives (1080 × 0.8).toInt()
                // = 864 px; dimAmount 0.5 half-darkens what lies behind.
                width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
                alpha = 1.0f
                dimAmount = 0.5f
            }
        }
        // Any Throwable from these two calls is swallowed so window setup and onCreate carry on.
        try {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        } catch (ignore: Throwable) {
        }
    }

    override fun finish() {
        super.finish()
        // ActivityHelper is notified after the base finish has run.
        ActivityHelper.onFinish(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Koin's fragment factory must be installed before super.onCreate so fragments recreated
        // from saved state are built by it.
        setupKoinFragmentFactory()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_convert_layout)
        setupWindow()
        mConvertNumEt = findViewById(R.id.convert_number_et)
        mCloseBtn = findViewById(R.id.close_btn)
        mConfirmBtn = findViewById(R.id.confirm_btn)
        // The button starts in the disabled style; afterTextChanged switches it once the field
        // holds text.
        mConfirmBtn.apply {
            mConfirmBtn.isClickable = false
            mConfirmBtn.setBackgroundResource(R.drawable.bg_convert_un_enable_btn)
            mConfirmBtn.setTextColor(this@ConvertActivity.resources.getColor(R.color.color_66FFFFFF))
            setOnClickListener {
                val text = mConvertNumEt.text.toString()
                // Empty input sends no request.
                if (text.isEmpty()) {
                    return@setOnClickListener
                }
                val disposable = repository.consume(text).subscribe(
                    {
                        AppLogger.tag("dev2").log("data $it")
                        // Status 0 is the accepted case: the stored callback, if any, gets true
                        // before the dialog closes, while in either branch the response data goes
                        // to ErrorReporter.
                        if (it.status == 0) {
                            (ObjectStore.getInstance().retrieve(intent.getStringExtra("result_cb")) as ((Boolean) -> Unit)?)?.invoke(true)
                            dismiss()
                            ErrorReporter.report(it.data)
                        } else {
                            ErrorReporter.report(it.data)
                        }
                    },
                    {
                        // Failures are only logged; the dialog stays open and no callback runs.
                        AppLogger.logThrowable(it)
                    }
                )
                // Tracked in the inherited disposables container.
                disposables.add(disposable)

            }
            mCloseBtn.setOnClickListener {
                dismiss()
            }
            mConvertNumEt.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    // Null or empty text restores the disabled background, dim text colour and
                    // non-clickable state; any character switches to the enabled style.
                    if (s == null || s.isEmpty()) {
                        mConfirmBtn.isClickable = false
                        mConfirmBtn.setBackgroundResource(R.drawable.bg_convert_un_enable_btn)
                        mConfirmBtn.setTextColor(this@ConvertActivity.resources.getColor(R.color.color_66FFFFFF))
                    } else {
                        mConfirmBtn.setBackgroundResource(R.drawable.bg_convert_enable_btn)
                        mConfirmBtn.setTextColor(this@ConvertActivity.resources.getColor(R.color.color_FFFFFF))
                        mConfirmBtn.isClickable = true
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
