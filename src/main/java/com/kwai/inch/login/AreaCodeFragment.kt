/*
 * Shows the area code picker screen. It binds the layout to AreaCodeViewModel and AreaAdapter,
 * styles the letter index bar and returns the chosen code to the calling activity. The adapter is
 * injected with this fragment's view model, so the list, its sections and the filter all read the
 * same mAreaCodeList. Tapping a row sets an OK result holding the code and a CountryCode, then
 * finishes the activity; the close button finishes without setting a result here.
 */
package com.kwai.inch.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.kwai.inch.ViewIds
import com.kwai.inch.databinding.FrgAreaCodeBinding
import com.kwai.inch.model.CountryCode
import com.kwai.inch.widget.fastindexbar.IndexFastScrollRecyclerView
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.core.parameter.parametersOf

/**
 * 手机号码区号选择页面
 *
 * 布局文件：frg_area_code.xml
 * 相关类：
 * [AreaCodeViewModel]
 */
@LayoutID(R.layout.frg_area_code)
class AreaCodeFragment : BaseFragment() {

    /**
     * Built from requireView, so it may only be read once the view exists, as in onViewCreated.
     */
    private val mBinding: FrgAreaCodeBinding by lazy { com.kwai.inch.databinding.FrgAreaCodeBindingImpl(null, requireView()) }

    private val viewModel: AreaCodeViewModel by viewModel()

    /**
     * 注入 AreaAdapter 实例，以当前的 [AreaCodeViewModel] 作为参数
     */
    private val adapter: AreaAdapter by lifecycleScope.inject { parametersOf(viewModel) }

    private fun setupIndexBar() {
        // Throws if the layout has no view with this id.
        with(getView()?.findViewById<IndexFastScrollRecyclerView>(ViewIds.indexRecyclerView)!!) {
            layoutManager = LinearLayoutManager(context)

            // A fully transparent bar background, so only the letters and the highlighted letter
            // are drawn.
            setIndexBarColor("#00000000")
            setIndexTextSize(12)
            setIndexBarCornerRadius(0)
            setIndexBarTransparentValue(0.0f)
            setIndexbarMargin(10f) // 设置字母索引栏的外边距
            setIndexbarWidth(40f) // 设置索引栏的宽度
            setPreviewPadding(0)
            setIndexBarTextColor("#FFFFFF")
            setPreviewTextSize(60)
            setPreviewColor("#33334c") // 预览框颜色
            setPreviewTextColor("#FFFFFF")
            setPreviewTransparentValue(0.6f)
            setIndexBarVisibility(true)
            setIndexbarHighLateTextColor("#33334c")
            setIndexBarHighLateTextVisibility(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mBinding) {
            // Lets the layout bindings observe LiveData only while the view is alive.
            lifecycleOwner = viewLifecycleOwner

            setupIndexBar()
            setAdapter(this@AreaCodeFragment.adapter)
            setViewModel(viewModel)
            // 设置数据项的点击事件回调处理
            this@AreaCodeFragment.adapter.setOnItemClickListener { adapter, _, _, i ->
                val intent = Intent()
                // Reads the clicked row from the adapter, so after a search i indexes the filtered
                // items.
                val mobileChinaArea = adapter.getItem(i) as CountryCode
                intent.putExtra("AREA_CODE", mobileChinaArea.code)
                intent.putExtra(
                    "AREA_BEAN",
                    CountryCode(mobileChinaArea.name, mobileChinaArea.code, mobileChinaArea.region)
                )
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
            // 设置关闭按钮点击事件处理
            btnClose.setOnClickListener {
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
