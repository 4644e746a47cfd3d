/*
 * Settings sub-page with two rows. The service-agreement row opens a fixed address in the in-app
 * web view activity, passing a launch model as the "model" extra. The policy row starts
 * PrivacyWebViewActivity. onActivityCreated sets the title and then attaches these handlers, after
 * onCreateView has inflated the binding.
 */
package com.kwai.inch.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.inch.databinding.MorePageLayoutBinding
import log.core.Logger2
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.v2.YodaWebViewActivity
import com.drarotro.inch.R

class MorePageFragment : SettingBaseFragment() {
    /**
     * Set in onCreateView. The handlers reach it through ?., so they do nothing while it is null.
     */
    private var binding: MorePageLayoutBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = MorePageLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun setupListeners() {
        binding?.serviceAgreementCon?.setOnClickListener {
            val agreementUrl = "https://h5.service.example/html/app/content/index.html?cid=inch_service&app=inch&layoutType=1"
            openWebPage(agreementUrl)
        }
        binding?.titlePolicyCon?.setOnClickListener {
            val intent = Intent(context, PrivacyWebViewActivity::class.java)
            startActivity(intent)
        }
    }

     /**
      * Public helper that builds a launch model for any URL and starts the web view activity from
      * the fragment's context. It does nothing when the fragment has no context.
      */
     fun openWebPage(url: String) {
        val model = LaunchModel.Builder(url)
            .build()
        val intent = Intent(context, YodaWebViewActivity::class.java)
        intent.putExtra("model", model)
        context?.startActivity(intent)
    }

    private fun setupTitle() {
        mBinding.titleName.setText(R.string.setting_more_txt)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupTitle()
        setupListeners()
        onViewReady()
    }

    private fun onViewReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("dev5", "${MorePageFragment::class.java.simpleName} onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
