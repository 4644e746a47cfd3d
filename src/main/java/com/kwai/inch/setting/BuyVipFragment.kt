/*
 * Shows the VIP purchase page: it requests the product list from PayViewModel, builds one
 * selectable row per product, and creates an order for the selected product when the buy button is
 * tapped. The order info LiveData then starts payment through the pay manager, and the outcome
 * arrives in BuyVipPayCallback. The fields selectedProduct, productId and orderId carry state
 * across these steps. What gets reported therefore depends on the order of the tap, the order
 * creation and the payment callback.
 */
package com.kwai.inch.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.kwai.common.android.view.visibility
import com.kwai.inch.databinding.BuyMemberPageLayoutBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.MainViewModel
import com.kwai.inch.model.OrderInfo
import com.kwai.inch.model.VipProductInfo
import com.kwai.inch.pay.PayViewModel
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.utils.PriceFormatter as MoneyUtils
import com.kwai.inch.widget.LooperLayoutManager
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R
import log.core.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

class BuyVipFragment : SettingBaseFragment() {
    /**
     * Filled from each order info emission in observeOrderInfo and included in every pay result
     * report.
     */
    private var orderId: String? = null
    /**
     * Copied from selectedProduct when the buy button is tapped, so reports name the product that
     * was actually ordered even if another row is tapped later.
     */
    private var productId: String? = null
    private var binding: BuyMemberPageLayoutBinding? = null
    private val payViewModel: PayViewModel by viewModel()

    // Shared with the hosting activity
    internal val filterViewModel: FilterViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    internal val userInfoViewModel: UserInfoViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), UserInfoViewModel::class, null, null)
    }

    internal val mainViewModel: MainViewModel by viewModel()
    /**
     * The product the buy button orders; it is null until a row is preselected or tapped.
     */
    private var selectedProduct: VipProductInfo? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = BuyMemberPageLayoutBinding.inflateBinding(inflater, container, false)
        return binding!!.root
    }

    /**
     * Runs view setup, then click wiring, then the order observer, all against the binding
     * inflated in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        setClickListeners()
        observeOrderInfo()
    }

    private fun initViews() {
        BusinessReportHelper.getInstance().reportPageView("VIP_PURCHASE", null)
        // The progress view stays visible until a non-empty product list arrives in
        // ProductsObserver.
        binding?.progressView.visibility(View.VISIBLE)
        mBinding.titleName.text = resources.getString(R.string.buy_vip_txt)
        mBinding.titleName.visibility(View.INVISIBLE)
        binding?.memberIntroduction?.let {
            it.layoutManager = LooperLayoutManager().apply { this.setLooperEnable(true) }
            it.adapter = VIPPresentAdapter()
            it.start()
        }
        mBinding.titleBar.setBackgroundColor(resources.getColor(R.color.white10))
        // Observing with viewLifecycleOwner ties delivery to the fragment's view, so rows are
        // built only while the view is alive.
        payViewModel.getProductsLiveData().observe(viewLifecycleOwner, ProductsObserver(this))
        payViewModel.loadVipProducts()
    }

    /**
     * Turns the product list into rows inside payTypeCon, one inflated item per product. Each row
     * stores its VipProductInfo in the view tag so a click can recover it.
     */
    class ProductsObserver(private val fragment: BuyVipFragment) : Observer<List<VipProductInfo>> {
        override fun onChanged(list: List<VipProductInfo>?) {
            LogManager.tag("ray5").log("getVipProducts $list")
            // A null or empty list adds no rows and leaves the progress view showing.
            if (list.isNullOrEmpty()) return
            fragment.binding?.let { viewBinding ->
                fragment.binding?.progressView.visibility(View.GONE)
                list.forEachIndexed { index, vipProductInfo ->
                    val inflate = fragment.layoutInflater.inflate(R.layout.vip_product_item_layout, fragment.binding?.payTypeCon, false)
                    fragment.binding?.payTypeCon?.addView(inflate)
                    // Only the first row loses its top margin; the rows after it keep their
                    // spacing.
                    if (index == 0) {
                        (inflate.layoutParams as LinearLayout.LayoutParams).topMargin = 0
                    }
                    // The third product is selected by default
                    if (index == 2) {
                        // With fewer than three products nothing is preselected, and
                        // selectedProduct stays null until a row is tapped.
                        inflate.findViewById<ImageView>(R.id.pay_ic).let { imageView ->
                            fragment.selectPayItem(inflate, imageView)
                        }
                        fragment.selectedProduct = vipProductInfo
                    } else {
                        inflate.findViewById<ImageView>(R.id.pay_ic).let { imageView ->
                            fragment.unselectPayItem(inflate, imageView)
                        }
                    }
                    // Row text is the formatted price, a slash, then the product name; for a
                    // formatted price P and name N it reads "P/N".
                    inflate.findViewById<TextView>(R.id.pay_info_tv).text = "${MoneyUtils.formatPrice(vipProductInfo.price)}/${vipProductInfo.productName}"
                    inflate.findViewById<TextView>(R.id.pay_sub_info_tv).text = "${vipProductInfo.saleDesc}"
                    inflate.tag = vipProductInfo
                    // Each row gets its own listener over the same list, and the listener reads
                    // the product from the tapped view's tag, not from the list.
                    inflate.setOnClickListener(ProductClickListener(viewBinding, this, list))
                }
            }
        }

        /**
         * Makes the tapped row the only selected one.
         */
        class ProductClickListener(private val binding: BuyMemberPageLayoutBinding, private val observer: ProductsObserver, private val list: List<VipProductInfo>) : View.OnClickListener {
            override fun onClick(v: View) {
                // The tag set when the row was built supplies the product, replacing any default
                // selection.
                observer.fragment.selectedProduct = v.tag as VipProductInfo?
                v.findViewById<ImageView>(R.id.pay_ic).let { imageView ->
                    observer.fragment.selectPayItem(v, imageView)
                }

                // Walks every child of payTypeCon and resets each ConstraintLayout child other
                // than the tapped view, so exactly one row shows the selected background and icon.
                repeat(binding.payTypeCon.childCount) { index ->
                    val child = binding.payTypeCon[index]
                    if (child is ConstraintLayout && child != v) {
                        child.findViewById<ImageView>(R.id.pay_ic).let { imageView ->
                            observer.fragment.unselectPayItem(child, imageView)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setClickListeners() {
        binding?.let {
            it.buyBtn.setOnClickListener {
                // With no selected product, the tap does nothing.
                selectedProduct?.run {
                    this@BuyVipFragment.productId = this.productId
                    // The result of createOrder comes back through getOrderInfo, which
                    // observeOrderInfo turns into a payment.
                    payViewModel.createVipOrder(selectedProduct)
                    BusinessReportHelper.getInstance().reportPurchase(null, "vip", this@BuyVipFragment.productId)
                }
            }
            it.buyBtn.setOnTouchListener(PayButtonTouchListener(it))
        }
    }

    /**
     * Shrinks the buy button slightly while it is pressed and restores full size on release.
     */
    class PayButtonTouchListener(private val binding: BuyMemberPageLayoutBinding) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            LogManager.tag("ray5").log("setOnTouchListener")
            if (event?.action == MotionEvent.ACTION_DOWN) {
                binding.buyBtn.scaleX = 0.99f
                binding.buyBtn.scaleY = 0.99f

            } else if (event?.action == MotionEvent.ACTION_UP) {
                binding.buyBtn.scaleX = 1.0f
                binding.buyBtn.scaleY = 1.0f
            }
            // Returning false leaves the event unconsumed, so the button's click listener still
            // fires.
            return false
        }
    }

    private fun observeOrderInfo() {
        // Each order info emission records its orderId for reporting and starts payment in the
        // current activity.
        payViewModel.getOrderLiveData().observe(viewLifecycleOwner, Observer { data ->
            orderId = data.orderId
            payOrder(requireActivity(), data)
        })
    }

    private fun payOrder(activity: FragmentActivity, info: OrderInfo) {
        // The callback receives this fragment so it can report the outcome and reach the shared
        // view models.
        payViewModel.repository.pay(activity, info, BuyVipPayCallback(this, activity))
    }

    /**
     * Called from BuyVipPayCallback; it combines the status with the productId from the buy tap
     * and the orderId from the order info.
     */
    internal fun reportPayResult(status: String?, errMsg: String?) {
        BusinessReportHelper.getInstance().reportPayFinish(null, "vip", productId, status, errMsg, orderId)
    }

    /**
     * Both helpers swap the row background and the check icon, so every row is always in one of
     * these two states.
     */
    private fun selectPayItem(inflate: View, tag: ImageView) {
        inflate.setBackgroundResource(R.drawable.bg_purchase_price_selected)
        tag.setImageResource(R.drawable.ic_pay_pitch_on)
    }

    private fun unselectPayItem(inflate: View, tag: ImageView) {
        inflate.setBackgroundResource(R.drawable.bg_purchase_price_un_selected)
        tag.setImageResource(R.drawable.ic_pay_selected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("ray5", "${BuyVipFragment::class.java.simpleName} onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
