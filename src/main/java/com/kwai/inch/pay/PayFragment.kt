/*
 * Shows a bottom purchase panel that sells either one filter or a membership plan, and runs the
 * order-then-pay flow. On view creation it fills the header from the filter argument, observes
 * products and orders from PayViewModel, wires clicks and slides the panel in. A purchase click
 * records feeType and productId, then asks PayViewModel to create an order. Each emitted order
 * goes to the repository's pay call, whose callbacks report using those stored fields. Success
 * refreshes activity-scoped view models and slides the panel out, then pops the back stack and
 * runs the dismiss callback fetched from ObjectStore.
 */
package com.kwai.inch.pay

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.util.ObjectStore
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.camera.CaptureViewModel
import com.kwai.inch.databinding.PurchasePageLayoutBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.MainViewModel
import com.kwai.inch.model.FeeType
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.OrderInfo
import com.kwai.inch.model.VipProductInfo
import com.kwai.inch.model.getFormatPrice
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.utils.DeviceUtils
import com.kwai.inch.utils.PriceFormatter
import com.kwai.inch.utils.FontLoader
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.params.PayResult
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

@LayoutID(R.layout.purchase_page_layout)
class PayFragment : BaseFragment(), View.OnClickListener {

  /**
   * Resolved on first access, which in this class happens from onViewCreated onward.
   */
  private val purchaseBinding: PurchasePageLayoutBinding by lazy {
    getBinding<PurchasePageLayoutBinding>()
  }

  private val payViewModel by viewModel<PayViewModel>()
  /**
   * Obtained with requireActivity() as owner, so this and captureViewModel are the activity-scoped
   * instances, unlike payViewModel and mainViewModel from the fragment's viewModel delegate.
   */
  private val filterViewModel: FilterViewModel by lazy {
    KoinContextHandler.get().getViewModel(requireActivity(), FilterViewModel::class, null, null)
  }
  private val captureViewModel: CaptureViewModel by lazy {
    KoinContextHandler.get().getViewModel(requireActivity(), CaptureViewModel::class, null, null)
  }
  private val mainViewModel by viewModel<MainViewModel>()
  private var filterModel: FilterModel? = null
  /**
   * Plan that buy_btn purchases: the third listed product on load, then whichever item is tapped;
   * it stays null if fewer than three products arrive and none is tapped.
   */
  private var selectedVip: VipProductInfo? = null
  /**
   * Taken from each emitted order and sent with every payment report.
   */
  private var orderId: String? = null
  /**
   * Looked up in onActivityCreated and run only after the hide animation ends.
   */
  private var dismissCallback: (() -> Unit)? = null
  /**
   * Latest requested product: the filter's materialId or the plan's productId.
   */
  private var productId: String? = null

  /**
   * Overwritten by onClick before each order, so payment callbacks know whether to refresh
   * membership state and which report label to send.
   */
  private var feeType: FeeType = FeeType.PAY_SINGLE

  private fun invokeDismissCallback() {
    dismissCallback?.invoke()
  }

  /**
   * 入场动画：面板从底部滑入，动画开始时将背景设为半透明黑色。
   */
  private fun playEntryAnimation() {
    // Y runs relative to the view's own height from 1 to 0: a view 600 px tall starts 600 px below
    // its place and slides up over 300 ms.
    val anim = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
      Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
    )
    anim.duration = 300
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        purchaseBinding.l.setBackgroundResource(R.color.color_B3000000)
      }
      override fun onAnimationEnd(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}
    })
    purchaseBinding.i.startAnimation(anim)
  }

  /**
   * Returns true for every back press, so back never pops directly; the panel closes through the
   * hide animation instead.
   */
  override fun onBackPressed(isBack: Boolean): Boolean {
    hideWithAnimation()
    return true
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Only a key arrives in the arguments; the function is looked up in ObjectStore under it.
    // Without a key dismissCallback stays null and closing runs nothing extra.
    val id = arguments?.getString("dismiss_callback")
    if (id != null) {
      dismissCallback = ObjectStore.getInstance().get(id) as (() -> Unit)?
    }
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both observers are registered before loadVipProducts requests products at its end; the entry
    // animation is started last.
    initFilterSection()
    loadVipProducts()
    bindClickListeners()
    setBackPressEnabled(true)
    playEntryAnimation()
  }

  /**
   * 初始化面板头部区域：根据传入参数决定展示哪种商品样式。
   *
   * - 无 filterModel 或 MEMBER_PRIVILEGE：隐藏头部，按会员上报展示
   * - PAY_SINGLE：单品购买，展示缩略图 + 名称 + 价格
   * - 其他：隐藏头部
   *
   * 随后监听订单创建结果以发起支付，并设置标题字体。
   */
  private fun initFilterSection() {
    // No filter argument means a plain membership purchase: header hidden and panel reported as
    // vip.
    filterModel = arguments?.getSerializable("extra_key_filter_model") as FilterModel?
    if (filterModel == null) {
      ViewUtils.setVisibility(purchaseBinding.c, View.GONE)
      BusinessReportHelper.getInstance().reportPanelPurchase(filterModel, "vip")
    } else {
      // A filter whose feeType is null also hides the header but sends no panel report.
      filterModel!!.feeType?.let { type ->
        when (type) {
          FeeType.MEMBER_PRIVILEGE -> {
            ViewUtils.setVisibility(purchaseBinding.c, View.GONE)
            BusinessReportHelper.getInstance().reportPanelPurchase(filterModel, "vip")
          }
          FeeType.PAY_SINGLE -> {
            ViewUtils.setVisibility(purchaseBinding.c, View.VISIBLE)
            // The thumbnail is thumb.jpg inside animResourcePath, e.g. /x/y gives /x/y/thumb.jpg.
            val path = "${filterModel?.animResourcePath}${File.separator}thumb.jpg"
            val coverUri = FileUriUtils.fromFile(File(path))
            ImageLoader.loadUri(purchaseBinding.e, coverUri)
            purchaseBinding.f.text = filterModel?.displayName
            purchaseBinding.g.text =
                "${resources.getString(R.string.money_symbol_txt)}${filterModel?.getFormatPrice()}"
            BusinessReportHelper.getInstance().reportPanelPurchase(filterModel, "filter")
          }
          else -> ViewUtils.setVisibility(purchaseBinding.c, View.GONE)
        }
      } ?: run {
        ViewUtils.setVisibility(purchaseBinding.c, View.GONE)
      }
    }
    // Every order PayViewModel emits starts payment at once; orderId is stored first so the result
    // reports carry it.
    payViewModel.getOrderLiveData().observe(viewLifecycleOwner, object : Observer<OrderInfo> {
      override fun onChanged(t: OrderInfo?) {
        orderId = t!!.orderId
        startPay(requireActivity(), t)
      }
    })
    // The title font changes only when the loader returns a typeface; otherwise the layout's font
    // stays.
    val typeface = FontLoader.getTypeface(requireContext(), R.string.font_bebasneue_bold)
    if (typeface != null) {
      purchaseBinding.h.typeface = typeface
    }
  }

  private fun startPay(
    activity: FragmentActivity,
    info: OrderInfo
  ) {
    // Every outcome is logged and reported, but only success changes state or closes the panel;
    // cancel, failure and unknown leave it open.
    payViewModel.repository.pay(activity, info, object : PayCallback {
      override fun onPayCancel(payResult: PayResult?) {
        AppLogger.tag("ray5").log("onPayCancel $payResult")
        reportPayResult("cancel", payResult.toString())
      }

      override fun onPayFailure(payResult: PayResult?) {
        AppLogger.tag("ray5").log("onPayFailure $payResult")
        reportPayResult("fail", payResult.toString())
      }

      override fun onPaySuccess(payResult: PayResult?) {
        AppLogger.tag("ray5").log("onPaySuccess $payResult")
        // Only membership purchases refresh the user profile; when DeviceUtils.isSupported returns
        // false, processingLiveData is also set to true.
        if (feeType == FeeType.MEMBER_PRIVILEGE) {
          mainViewModel.refreshUserProfile()
          if (!DeviceUtils.isSupported(requireContext())) {
            captureViewModel.processingLiveData.postValue(true)
          }
        }
        reportPayResult("success", null)
        // Runs for both purchase kinds and passes filterModel, which is null for a plain
        // membership panel.
        filterViewModel.loadFilterDataAndSelect(filterModel)
        hideWithAnimation()
      }

      override fun onPayUnknown(payResult: PayResult?) {
        AppLogger.tag("ray5").log("onPayUnknown $payResult")
        reportPayResult("unknown", payResult.toString())
      }
    })
  }

  /**
   * 退场动画：面板向下滑出，开始时将背景设为透明。
   * 动画结束后关闭返回键拦截、从返回栈弹出自身，并触发 dismissCallback。
   */
  private fun hideWithAnimation() {
    // Mirror of the entry slide: Y goes from 0 to 1 own height, moving the panel fully below its
    // place in 300 ms.
    val anim = TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
      Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
    )
    anim.duration = 300
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        // Background is cleared at the start so the dim goes away while the panel slides down.
        purchaseBinding.l.setBackgroundResource(R.color.color_00000000)
      }
      override fun onAnimationEnd(animation: Animation) {
        // Back interception is switched off, then the pop is requested, then the dismiss callback
        // runs, in that order.
        setBackPressEnabled(false)
        requireActivity().supportFragmentManager.popBackStack()
        invokeDismissCallback()
      }
      override fun onAnimationRepeat(animation: Animation) {}
    })
    purchaseBinding.i.startAnimation(anim)
  }

  /**
   * Label is vip for membership purchases and filter otherwise; productId and orderId are whatever
   * the latest click and order set.
   */
  private fun reportPayResult(type: String?, msg: String?) {
    BusinessReportHelper.getInstance().reportPayFinish(
      filterModel, if (feeType == FeeType.MEMBER_PRIVILEGE) "vip" else "filter", productId, type, msg, orderId
    )
  }

  /**
   * 绑定点击和触摸事件：
   * - convert_btn：跳转转换页
   * - root_con：关闭面板
   * - filter_price_tv：购买单品滤镜
   * - buy_btn：购买选中会员套餐；按下时 scaleX/Y = 0.99（按压反馈），抬起恢复 1.0
   */
  private fun bindClickListeners() {
    // One listener, onClick, serves all these views and dispatches by view id.
    purchaseBinding.i.setOnClickListener(this)
    purchaseBinding.g.setOnClickListener(this)
    purchaseBinding.l.setOnClickListener(this)
    purchaseBinding.a.setOnClickListener(this)
    // Returning false lets the event go on to the click listener; only DOWN shrinks the button to
    // 0.99 and only UP restores 1.
    purchaseBinding.a.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View, event: MotionEvent?): Boolean {
        AppLogger.tag("ray5").log("setOnTouchListener")
        if (event?.action == MotionEvent.ACTION_DOWN) {
          purchaseBinding.a.scaleX = 0.99f
          purchaseBinding.a.scaleY = 0.99f
        } else if (event?.action == MotionEvent.ACTION_UP) {
          purchaseBinding.a.scaleX = 1f
          purchaseBinding.a.scaleY = 1f
        }
        return false
      }
    })
    purchaseBinding.b.setOnClickListener(this)
  }

  /**
   * 加载会员套餐列表并动态渲染。
   *
   * 渲染规则：
   * - 第一项无顶部间距（topMargin = 0）
   * - 第三项（index 2）默认选中，更新 selectedVip
   * - 其余项为非选中样式
   * - 每项初始化后填充：价格描述（格式化价格 + 套餐名）、销售描述
   * - 点击时切换选中状态，只更新被点击项并将其他项重置为非选中
   */
  private fun loadVipProducts() {
    // k is shown before products are requested and hidden only when a non-empty list arrives; a
    // null or empty list returns early and leaves it visible.
    ViewUtils.setVisibility(purchaseBinding.k, View.VISIBLE)
    payViewModel.getProductsLiveData().observe(viewLifecycleOwner, object : Observer<List<VipProductInfo>> {
      override fun onChanged(list: List<VipProductInfo>?) {
        AppLogger.tag("ray5").log("getVipProducts $list")
        if (list.isNullOrEmpty()) {
          return
        }
        ViewUtils.setVisibility(purchaseBinding.k, View.GONE)
        list.forEachIndexed { index, item ->
          val vipView = layoutInflater.inflate(R.layout.vip_product_item_layout, purchaseBinding.j, false)
          purchaseBinding.j.addView(vipView)
          // The first item loses its top margin; the cast relies on the item's layout params
          // coming from container j, against which it was inflated.
          if (index == 0) {
            (vipView.layoutParams as LinearLayout.LayoutParams).topMargin = 0
          }
          // The third product starts selected: with four products, items 0, 1 and 3 are unselected
          // and selectedVip is item 2. With two or fewer, nothing starts selected.
          if (index == 2) {
            val priceIcon = vipView.findViewById<ImageView>(R.id.pay_ic)
            applySelectedStyle(vipView, priceIcon)
            selectedVip = item
          }else{
            val priceIcon = vipView.findViewById<ImageView>(R.id.pay_ic)
            applyUnselectedStyle(vipView, priceIcon)
          }
          val payInfoTv = vipView.findViewById<TextView>(R.id.pay_info_tv)
          // Formatted price, a slash, then the plan name.
          payInfoTv.text = "${PriceFormatter.formatPrice(item.price)}/${item.productName}"
          val paySubInfoTv = vipView.findViewById<TextView>(R.id.pay_sub_info_tv)
          paySubInfoTv.text = item.saleDesc.toString()
          // The tag carries the product so the click handler can recover it from the tapped view.
          vipView.tag = item
          vipView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
              // Tapped item becomes selected, then every other ConstraintLayout child of j is
              // reset; children of other types are left as they are.
              selectedVip = v.tag as VipProductInfo?
              val priceIcon = v.findViewById<ImageView>(R.id.pay_ic)
              applySelectedStyle(v, priceIcon)
              val childCount = purchaseBinding.j.childCount
              for (i in 0 until childCount) {
                val child = purchaseBinding.j[i]
                // 只对非当前项重新刷新UI
                if (child is ConstraintLayout && child != v) {
                  val priceIcon = child.findViewById<ImageView>(R.id.pay_ic)
                  applyUnselectedStyle(child, priceIcon)
                }
              }
            }
          })
        }
      }
    })
    // Requested after the observer is registered, so the list reaches onChanged.
    payViewModel.loadVipProducts()
  }

  /** 将会员套餐项应用为选中样式 */
  private fun applySelectedStyle(view: View, priceIcon: ImageView) {
    view.setBackgroundResource(R.drawable.bg_purchase_price_selected)
    priceIcon.setImageResource(R.drawable.ic_pay_pitch_on)
  }

  /** 将会员套餐项应用为非选中样式 */
  private fun applyUnselectedStyle(view: View, priceIcon: ImageView) {
    view.setBackgroundResource(R.drawable.bg_purchase_price_un_selected)
    priceIcon.setImageResource(R.drawable.ic_pay_selected)
  }

  /**
   * Both purchase branches set feeType and productId, which the payment callbacks and reports
   * read.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.convert_btn -> {
        BusinessReportHelper.getInstance()
            .reportMoreIntroduction(resources.getString(R.string.convert_txt2))
        ConvertActivity.start(requireActivity())
      }
      R.id.root_con -> hideWithAnimation()
      // Orders by the filter's materialId; with no filter argument this click does nothing.
      R.id.filter_price_tv -> {
        filterModel?.let { filter ->
          feeType = FeeType.PAY_SINGLE
          payViewModel.createOrderByProductId(filter.materialId)
          productId = filter.materialId
          BusinessReportHelper.getInstance()
              .reportPurchase(filterModel, "filter", productId)
        }
      }
      // Does nothing until a plan is selected. The purchase report label follows the filter's own
      // feeType, and no report is sent without a filter or for other types.
      R.id.buy_btn -> {
        selectedVip?.let {
          feeType = FeeType.MEMBER_PRIVILEGE
          productId = it.productId
          payViewModel.createVipOrder(selectedVip)
          when (filterModel?.feeType) {
            FeeType.MEMBER_PRIVILEGE ->
              BusinessReportHelper.getInstance().reportPurchase(filterModel, "vip", productId)
            FeeType.PAY_SINGLE -> BusinessReportHelper.getInstance()
                .reportPurchase(filterModel, "filter", productId)
            else -> {}
          }
        }
      }
    }
  }
}
