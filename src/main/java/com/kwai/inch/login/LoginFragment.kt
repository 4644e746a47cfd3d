/*
 * Drives phone-number login. Edits to the phone field can pick the country from a leading
 * international code and refresh the clickable country prefix, which can also be changed through
 * an area-code picker that returns on request 101. The view model gets the selected country and
 * reports two stages. The phone stage starts or aborts a 60-second resend countdown, and the login
 * stage shows loading, errors or success through the hosting LoginActivity. The countdown's
 * disposable is also kept in the shared disposables, so it can be stopped early or together with
 * the others.
 */
package com.kwai.inch.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.kwai.common.android.WebUtils
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.view.SpanUtils
import com.kwai.common.android.view.toast.ErrorReporter
import com.kwai.common.lang.StringUtils
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.databinding.LoginLayoutBinding
import com.kwai.inch.model.CountryCode
import com.kwai.inch.model.CountryData
import com.kwai.inch.model.chinaCountryCode
import com.kwai.inch.model.getFormatName
import com.kwai.modules.middleware.annotation.LayoutID
import com.kwai.modules.middleware.fragment.AsyncLoadFragment
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import app.globals.AppGlobals
import app.concurrent.rx.RxSchedulers
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

@LayoutID(R.layout.login_layout)
class LoginFragment : BaseFragment() {
    private val mBinding by lazy { getBinding<LoginLayoutBinding>() }
    private val viewModel: SignInViewModel by viewModel()
    /**
     * Stored country list used to match a parsed international code; null means no number-based
     * country switching.
     */
    private var countryData: CountryData? = null
    private var selectedCountry: CountryCode? = null

    /**
     * Null or disposed means no countdown is running, which is what lets the send-code button
     * re-enable on text changes.
     */
    private var countdownDisposable: Disposable? = null
    private val serviceSpan = ServiceAgreementSpan()
    private val privacySpan = PrivacyPolicySpan()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loaded before any text listener is attached, so onPhoneNumberChanged can match countries
        // from the first edit.
        countryData = SharePreferenceUtils.getCountryData()
        setSelectedCountry(chinaCountryCode())
        mBinding.loginInputLayout.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // ignore
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit may switch the country from the number, then redraws the prefix;
                // sending a code is allowed only while the field is not blank and no countdown runs.
                s?.toString()?.trim()?.let(::onPhoneNumberChanged)
                refreshCountryPrefix(selectedCountry)
                setSendCodeState(!StringUtils.isBlank(s?.toString()) && countdownDisposable?.isDisposed != false)
            }
        })
        refreshCountryPrefix(selectedCountry)
        // SEND_REQUEST means a code was requested, so the resend button locks and focus moves to
        // the code field; on error the countdown is cut short so the user can retry at once.
        viewModel.phoneStage.observe(viewLifecycleOwner, Observer { stage ->
            when (stage) {
                LoginStageState.SEND_REQUEST -> {
                    startCountdown()
                    requestFocusOn(mBinding.loginInputLayout.etCode)
                }

                LoginStageState.RESPONSED_ERROR -> {
                    ErrorReporter.showError(R.string.get_phone_code_fail)
                    countdownDisposable?.dispose()
                    onCountdownFinished()
                }
                else -> {}
            }
        })
        viewModel.loginStage.observe(viewLifecycleOwner, Observer { stage ->
            when (stage) {
                LoginStageState.SEND_REQUEST -> showLoading()
                LoginStageState.RESPONSED_ERROR -> showErrorToast(stage.msg)
                LoginStageState.RESPONSED_SUCCESS -> showLoginSuccess()
                else -> {}
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 101 is the request code passed to AreaCodeActivity.start from the prefix click handler.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            intent?.getStringExtra("AREA_CODE")
            val item: CountryCode? = intent?.getSerializableExtra("AREA_BEAN") as? CountryCode
            if (item != null) {
                setSelectedCountry(item)
                refreshCountryPrefix(selectedCountry)
            }
            // Re-read after the picker returns so later number matching uses whatever list is
            // stored now.
            countryData = SharePreferenceUtils.getCountryData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setViewModel(viewModel)
        val serviceContent = getString(R.string.service_agreement_txt)
        val privacyContent = getString(R.string.privacy_agreement_txt)
        val serviceTip = getString(R.string.login_in_to_agree_txt)
        // Builds "tip + space + underlined service link + separator + underlined privacy link";
        // setUnderline and setClickSpan apply to the segment appended just before them.
        val spanUtils = SpanUtils.with(mBinding.agreementText)
        spanUtils.append("$serviceTip ")
        spanUtils.append(serviceContent)
        spanUtils.setUnderline()
        spanUtils.setClickSpan(serviceSpan)
        spanUtils.append(" 和 ")
        spanUtils.append(privacyContent)
        spanUtils.setUnderline()
        spanUtils.setClickSpan(privacySpan)
        spanUtils.create()

        mBinding.closeBtn.setOnClickListener {
            dismiss()
        }
        mBinding.loginInputLayout.inputPhotoLayout.apply {
            prefixTextView.ellipsize = TextUtils.TruncateAt.MIDDLE
            prefixTextView.isSingleLine = true
            prefixTextView.setOnClickListener {
                AreaCodeActivity.start(this@LoginFragment, 101)
            }
        }
        // Focus on the phone field is deferred until the fragment is attached, since
        // PhoneFocusLoader touches the binding.
        postToView(PhoneFocusLoader())
        // Starts disabled and only follows loginEnable once the view model emits.
        mBinding.loginBtn.isEnabled = false
        viewModel.loginEnable.observe(viewLifecycleOwner, Observer {
            mBinding.loginBtn.isEnabled = it
        })
    }

    private fun onPhoneNumberChanged(phone: String) {
        if (StringUtils.isEmpty(phone)) {
            return
        }
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // With a null region, PhoneNumberUtil only parses numbers written with a leading '+';
            // for example "+44 20…" yields countryCode 44, while "138…" throws and is caught
            // below.
            val phoneNumberObj = phoneUtil.parse(phone, null)
            val countryId = phoneNumberObj.countryCode
            val country = countryData?.let { data ->
                data.countryList.firstOrNull {
                    // A country code that is not numeric throws here too, and that lands in the
                    // same catch, so the selection is left as it was.
                    Integer.parseInt(it.code) == countryId
                }
            }
            // Switches only when a matching country exists and differs, so typing an unknown code
            // keeps the current choice.
            if (country != selectedCountry && country != null) {
                setSelectedCountry(country)
                refreshCountryPrefix(selectedCountry)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        (activity as? LoginActivity)?.cancel() ?: activity?.finish()
    }

    fun hideLoading() {
        (activity as? LoginActivity)?.dismissLoadingDialog()
    }

    /**
     * Cancelling the loading dialog finishes the whole activity, not just the dialog.
     */
    fun showLoading() {
        (activity as? LoginActivity)?.showLoadingDialog()
        (activity as? LoginActivity)?.loading?.setOnCancelListener {
            activity?.finish()
        }
    }

    private fun setSelectedCountry(country: CountryCode?) {
        selectedCountry = country
        // A null country clears the field but leaves the view model's last countryCode in place.
        selectedCountry?.let { viewModel.countryCode = it }
    }

    private fun requestFocusOn(view: View) {
        view.requestFocus()
        view.isFocusable = true
        view.isFocusableInTouchMode = true
    }

    private inner class PhoneFocusLoader : AsyncLoadFragment.AttachedRunnable() {
        override fun onAttachedRun() {
            requestFocusOn(mBinding.loginInputLayout.etPhoneNumber)
        }
    }

    private fun startCountdown() {
        setSendCodeState(false, true)
        // Shows 60 at once because interval's first tick comes only after one second.
        mBinding.loginInputLayout.sendCode.text = resources.getString(R.string.count_down_second, 60.toString())
        countdownDisposable?.dispose()
        countdownDisposable?.let(disposables::remove)
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.mainThreadScheduler())
                .subscribe(Consumer<Long> {
                    // Tick it=0 shows 60, it=59 shows 1, it=60 shows 0, and it=61 gives -1, which
                    // ends the countdown about 62 seconds after start.
                    val count = 60 - it
                    if (count < 0) {
                        onCountdownFinished()
                        return@Consumer
                    }
                    mBinding.loginInputLayout.sendCode.text =
                            resources.getString(R.string.count_down_second, count.toString())
                })
        // Also kept in the shared disposables, so the timer stops along with the other
        // subscriptions held there.
        disposables.add(countdownDisposable!!)
    }

    private fun onCountdownFinished() {
        countdownDisposable?.let {
            it.dispose()
            disposables.remove(it)
        }
        // Disposal runs even when detached, but view updates are skipped once the fragment is no
        // longer added.
        if (!isAdded) {
            return
        }
        mBinding.loginInputLayout.sendCode.setText(R.string.txt_get_again)
        // Marks the button unselected again, undoing the selected state set when the countdown
        // started.
        setSendCodeState(true, false)
    }

    private fun showErrorToast(msg: String?) {
        hideLoading()
        if (StringUtils.isNotEmpty(msg)) {
            ErrorReporter.showText(msg)
        } else {
            ErrorReporter.showInfo(R.string.login_failure)
        }
    }

    private fun showLoginSuccess() {
        hideLoading()
        ErrorReporter.showInfo(R.string.login_success)
    }

    private fun refreshCountryPrefix(country: CountryCode?) {
        val prefixLayout = mBinding.loginInputLayout.inputPhotoLayout
        val prefixTextView = prefixLayout.prefixTextView

        // Skips the restyling below when the shown prefix already equals the formatted name.
        if (prefixTextView.text == country?.getFormatName()) {
            return
        }
        if (country == null) {
            prefixLayout.prefixText = null
        } else {
            prefixLayout.prefixText = country.getFormatName()
        }
        prefixTextView.setBackgroundResource(R.drawable.login_country_background)
        val paddingVertical = DensityUtils.dp2px(0f).toInt()
        val paddingHorizontal = DensityUtils.dp2px(6f).toInt()
        prefixTextView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        val layoutParams = prefixTextView.layoutParams as LinearLayout.LayoutParams
        layoutParams.apply {
            rightMargin = DensityUtils.dp2px(8f).toInt()
            leftMargin = DensityUtils.dp2px(0f).toInt()
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    private fun setSendCodeState(clickable: Boolean, selected: Boolean? = null) {
        val sendCodeTextView = mBinding.loginInputLayout.sendCode
        sendCodeTextView.isClickable = clickable
        sendCodeTextView.isEnabled = clickable
        // Passing null for selected keeps the view's current selected state.
        sendCodeTextView.isSelected = selected ?: sendCodeTextView.isSelected
    }

    /**
     * Opens a fixed web page for the service agreement in the clicked view's context.
     */
    private class ServiceAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebUtils.openUrl(widget.context, "https://h5.example/html/site/app/content/index.html?cid=inch_service&app=inch")
        }
    }

    private class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebUtils.openUrl(widget.context, "https://h5.example/html/site/app/content/index.html?cid=inch_privacy&app=inch")
        }
    }
}
