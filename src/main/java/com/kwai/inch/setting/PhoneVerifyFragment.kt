/*
 * Shows an account verification screen where the user's phone number appears read-only and a
 * verification code is typed before moving on to BindPhoneFragment. Setup runs in
 * onActivityCreated: initViews fills and styles the views, then bindListeners wires up the
 * buttons, the code field and the view model's permission LiveData. Pressing the verification
 * button starts a countdown on that button and calls loadAccountInfo on the view model, and a
 * failure shows a toast and ends the countdown early. The countdown state lives in
 * countdownDisposable, which startCountdown, onCountdownFinished and the error handler share, and
 * the button's label and enabled state follow it.
 */
package com.kwai.inch.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.kwai.common.android.input.InputMethodUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.inch.databinding.BindPhoneLayoutBinding
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import log.core.Logger2
import core.kit.jobs.async.android.rx.RxUtil
import org.koin.core.context.KoinContextHandler
import org.koin.androidx.viewmodel.koin.getViewModel

class PhoneVerifyFragment : SettingBaseFragment() {
    private var binding: BindPhoneLayoutBinding? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Resolved on first access, which needs the fragment to be attached because requireActivity
     * throws otherwise.
     */
    private val mUserInfoViewModel: UserInfoViewModel by lazy {
        KoinContextHandler.get().getViewModel(
            requireActivity(),
            UserInfoViewModel::class,
            null,
            null
        )
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = BindPhoneLayoutBinding.inflateBinding(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        bindListeners()
    }

    @SuppressLint("CheckResult")
    private fun bindListeners() {
        // Only a true value reacts, and false emissions are ignored. The observer is tied to
        // viewLifecycleOwner, and onDestroyView also removes it explicitly.
        mUserInfoViewModel.permissionLive.observe(viewLifecycleOwner, Observer {
            if (it) {
                onVerifyResult(true)
            }
        })
        binding?.bindPhoneBtn?.setOnClickListener {
            goToBindPhone()
        }
        binding?.verificationBtn?.setOnClickListener {
            sendVerifyCode()
        }
        binding?.verificationCodeEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the field itself rather than s and trims it, so input that is only whitespace
            // keeps the next button dimmed.
            override fun afterTextChanged(s: Editable?) {
                //change button color
                if (binding?.verificationCodeEt?.text?.toString()?.trim()?.isNotEmpty() == true) {
                    updateButtonTheme(true)
                } else {
                    updateButtonTheme(false)
                }
            }
        })
    }

    private fun goToBindPhone() {
        val code = binding?.verificationCodeEt?.text.toString().trim()
        // An empty code makes the tap do nothing, which matches the dimmed button theme.
        if (code.isEmpty()){
            return
        }
        val bundle = Bundle()
        // The trimmed verification code is stored under the key_area_code key for
        // BindPhoneFragment.
        bundle.putString("key_area_code", code)
        SettingBaseFragment.navigationWithNewState(
            childFragmentManager,
            R.id.user_config_frame,
            BindPhoneFragment::class.java,
            bundle
        )
    }

    @SuppressLint("CheckResult")
    private fun sendVerifyCode() {
        // The countdown starts before the request, so the button is disabled and unclickable at
        // once and cannot be tapped again while the countdown runs.
        startCountdown()
        binding?.verificationCodeEt?.apply {
            requestFocusOn(this)
        }

        // Success is only logged by BindResultLogger. On error the countdown is cancelled, and
        // onCountdownFinished re-enables the button with the retry label.
        val disposable = mUserInfoViewModel.loadAccountInfo()
            .subscribe(
                BindResultLogger,
                {
                    Logger2.d("ray2", "bind error it $it")
                    // 获取验证码失败
                    ToastUtils.show(R.string.get_phone_code_fail)
                    if (countdownDisposable != null) {
                        countdownDisposable?.dispose()
                    }
                    onCountdownFinished()
                })
        disposables.add(disposable)
    }

    /** The new phone was bound (BindPhoneFragment posts permissionLive): this page is done. */
    private fun onVerifyResult(success: Boolean) {
        if (success && isAdded) {
            onBackPressed(true)
        }
    }

    private fun requestFocusOn(requestFocusOnView: View) {
        requestFocusOnView.requestFocus()
        requestFocusOnView.isFocusable = true
        requestFocusOnView.isFocusableInTouchMode = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mUserInfoViewModel.permissionLive.removeObservers(viewLifecycleOwner)
    }

    @SuppressLint("CheckResult")
    private fun startCountdown() {
        // Disables the button and marks it selected while the countdown runs.
        setVerifyButtonState(false, true)
        binding?.apply {
            // Sets the label to 60 right away, so it is filled in before the first tick arrives.
            verificationBtn.text =
                resources.getString(R.string.count_down_second, TOTAL.toString())
            // Any earlier countdown is disposed before a new one replaces it, so two timers never
            // write the label at the same time.
            if (countdownDisposable != null) {
                countdownDisposable?.dispose()
            }
            if (countdownDisposable != null) {
                disposables.remove(countdownDisposable!!)
            }

            countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(RxUtil.mainThread())
                .subscribe(CountdownObserver(this, this@PhoneVerifyFragment))
            disposables.add(countdownDisposable!!)
        }
    }

    /**
     * Reached from CountdownObserver when the count passes zero and from the request error
     * handler, and it disposes the current timer in either case.
     */
    private fun onCountdownFinished() {
        if (countdownDisposable != null) {
            countdownDisposable?.dispose()
            disposables.remove(countdownDisposable!!)
        }
        // The view update is skipped once the fragment is no longer added, because its views and
        // resources may no longer be usable.
        if (!isAdded) {
            return
        }
        binding?.verificationBtn?.setText(R.string.txt_get_again)
        setVerifyButtonState(true, false)
    }

    private fun initViews() {
        updateButtonTheme(false)
        // Prefills the country code and phone number from the current user, if there is one. The
        // phone field is then made non-focusable so that it stays read-only.
        AccountManager.getInstance().phoneInfo?.countryCode?.let {
            binding?.countryTxt?.setText(it, TextView.BufferType.NORMAL)
        }
        AccountManager.getInstance().bindPhone.takeIf { it.isNotEmpty() }?.let {
            binding?.phoneNumEt?.setText(it, TextView.BufferType.NORMAL)
        }
        binding?.bindPhoneName?.text = resources.getString(R.string.next_sip_txt)
        binding?.countryTxt?.setTextColor(resources.getColor(R.color.color_4DFFFFFF))
        binding?.arrowIv?.alpha = 0.3f
        binding?.phoneNumEt?.setTextColor(resources.getColor(R.color.color_4DFFFFFF))
        binding?.phoneNumEt?.isFocusable = false
        binding?.phoneNumEt?.isFocusableInTouchMode = false
        mBinding.titleName.text = resources.getString(R.string.account_verification_txt)
        binding?.clearBtn?.visibility = View.GONE
        // Focuses the code field and opens the keyboard, so the user can type the code straight
        // away.
        binding?.verificationCodeEt?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        InputMethodUtils.showSoftInput(binding?.verificationCodeEt)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.d("ray5", "${PhoneVerifyFragment::class.java.simpleName} onDestroy")
    }

    /**
     * isEnable sets the colour, the clickable flag and the enabled flag together, and a null
     * isSelect leaves the selected state as it is. startCountdown passes (false, true) and
     * onCountdownFinished passes (true, false).
     */
    private fun setVerifyButtonState(isEnable: Boolean, isSelect: Boolean?) {
        binding?.verificationBtn?.apply {
            if (isEnable) {
                setTextColor(this@PhoneVerifyFragment.resources.getColor(R.color.color_C7A780))
            } else {
                setTextColor(this@PhoneVerifyFragment.resources.getColor(R.color.color_CCFFFFFF))
            }
            isClickable = isEnable
            isEnabled = isEnable
            isSelected = isSelect ?: isSelected
        }
    }

    /**
     * Highlights or dims the next button card and its label. It is called with false at startup
     * and afterwards only from the code field watcher.
     */
    private fun updateButtonTheme(enable: Boolean) {
        if (enable) {
            binding?.bindPhoneBtn?.setCardBackgroundColor(resources.getColor(R.color.color_FFC7A780))
            binding?.bindPhoneName?.setTextColor(resources.getColor(R.color.white))
        } else {
            binding?.bindPhoneBtn?.setCardBackgroundColor(resources.getColor(R.color.color_4DC7A780))
            binding?.bindPhoneName?.setTextColor(resources.getColor(R.color.color_4DFFFFFF))
        }
    }

    private class CountdownObserver(
        private val binding: BindPhoneLayoutBinding,
        private val fragment: PhoneVerifyFragment
    ) :
        Consumer<Long> {
        override fun accept(it: Long) {
            // With TOTAL at 60, tick 0 shows 60 and tick 60 shows 0. Tick 61 gives -1, which ends
            // the countdown.
            val countDown = TOTAL - it
            if (countDown < 0) {
                fragment.onCountdownFinished()
            } else {
                binding.verificationBtn.text = fragment.resources.getString(
                    R.string.count_down_second,
                    countDown.toString()
                )
            }
        }
    }

    private object BindResultLogger : Consumer<AccountResponse> {
        override fun accept(t: AccountResponse) {
            LogManager.tag("ray5").d("bind $t")
        }
    }

    companion object {
        /**
         * Countdown length in seconds, shown as the first label value.
         */
        private const val TOTAL = 60L
    }
}
