/*
 * Shows the account's bound phone number and opens BindPhoneFragment so it can be changed.
 * onActivityCreated fills in the number and then wires the button, once createContentView has
 * inflated the view binding.
 */
package com.kwai.inch.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.inch.databinding.PhonePageLayoutBinding
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import log.core.Logger2

class PhoneFragment : SettingBaseFragment() {
    private var binding: PhonePageLayoutBinding? = null
    private fun showBoundPhone() {
        mBinding.titleName.text = resources.getString(R.string.phone_num_txt)
        // A null bound phone leaves phoneTv with its layout text.
        val bindPhone = AccountManager.getInstance().bindPhone
        bindPhone?.let {
            binding?.phoneTv?.setText(bindPhone, TextView.BufferType.NORMAL)
        }
    }

    private fun bindClickListeners() {
        binding?.apply {
            updatePhoneBtn?.setOnClickListener {
                // The new fragment is opened through this fragment's childFragmentManager into the
                // user_config_frame container, so it is nested inside this fragment.
                SettingBaseFragment.openFragment(childFragmentManager,
                        com.drarotro.inch.R.id.user_config_frame,
                        BindPhoneFragment::class.java)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Inflated without attaching to container; the caller places the returned root.
        binding = PhonePageLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showBoundPhone()
        bindClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("dana5", "${PhoneFragment::class.java.simpleName} onDestroy")
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
