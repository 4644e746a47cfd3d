/*
 * Header view at the top of the filter list, with back, shop and settings buttons and a badge.
 * Back and shop clicks go to clickListener with false and true; settings opens SettingActivity
 * directly. setFilters copies the list, works out a Status from the signed-in user and the
 * filters, then sets the badge image for that status.
 */
package com.kwai.inch.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kwai.inch.ViewIds
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.VipFilterStage
import com.kwai.inch.setting.SettingActivity
import com.kwai.inch.utils.FontLoader
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager

/**
 * 滤镜列表页面最上面的view
 */
class FilterQuickTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * 满足顶部提示显示的badge
     */
    enum class Status {
        NORMAL, PRO, TRIAL, NEW_FILTER
    }

    /**
     * The layout is inflated first so that the lookups below can find their views. The title font
     * is applied only when it loads.
     */
    init {
        ViewInflater.inflateView(this, R.layout.view_filter_quick_title_view, true)
        findCachedView(ViewIds.goBack)!!.setOnClickListener(View.OnClickListener {
            clickListener?.invoke(false)
        })
        val tf = FontLoader.loadAssetsFont(context, R.string.font_bebasneue_bold)
        if (tf != null) {
            val view = findCachedView(ViewIds.inch_tv) as TextView?
            view?.typeface = tf
        }
        findCachedView(ViewIds.goShop)!!.setOnClickListener(View.OnClickListener {
            clickListener?.invoke(true)
        })
        findCachedView(ViewIds.setting_btn)!!.setOnClickListener(View.OnClickListener {
            SettingActivity.start(getContext())
        })

    }

    var clickListener: ((jumpShop: Boolean) -> Unit)? = null

    private var status = Status.NORMAL
    private val filters: MutableList<FilterModel> = mutableListOf()

    /**
     * Checks run in order: no user gives NORMAL, and a VIP gives PRO. Otherwise the first
     * FREE_LIMITED_TIME filter gives TRIAL at once. A new filter gives NEW_FILTER only if no trial
     * filter comes after it, so [new, trial] yields TRIAL. A null list, or a list with neither
     * kind, leaves the previous status as it was.
     */
    private fun updateStatus(filters: List<FilterModel>?) {
        val user = AccountManager.getInstance().user
        if (user == null) {
            // normal
            status = Status.NORMAL
            return
        }
        if (user.isVip()) {
            status = Status.PRO
            return
        }

        if (filters == null) {
            return
        }
        // normal, pro, new, trial
        for (filter in filters) {
            if (filter.stage == VipFilterStage.FREE_LIMITED_TIME) {
                status = Status.TRIAL
                return
            } else if (filter.isNew == 1) {
                status = Status.NEW_FILTER
            }
        }
    }

    /**
     * NORMAL and PRO share the pro badge; only TRIAL and NEW_FILTER show their own images.
     */
    private fun updateBadge() {
        when (status) {
            Status.NORMAL -> {
                // 普通用户，平时就显示vip按钮
                (findCachedView(ViewIds.badgeView) as ImageView).setImageResource(R.drawable.ic_vip_badge_pro_on)
            }
            Status.PRO -> {
                // vip用户同样显示vip按钮
                (findCachedView(ViewIds.badgeView) as ImageView).setImageResource(R.drawable.ic_vip_badge_pro_on)
            }
            Status.TRIAL -> {
                // 体验用户
                (findCachedView(ViewIds.badgeView) as ImageView).setImageResource(R.drawable.ic_vip_badge_trial)
            }
            Status.NEW_FILTER -> {
                // 有新滤镜时显示new标记
                (findCachedView(ViewIds.badgeView) as ImageView).setImageResource(R.drawable.ic_new_filter_badge)
            }
        }
    }

    /**
     * The status is worked out before the badge is set, so the image reflects this list and the
     * current user.
     */
    fun setFilters(filters: List<FilterModel>) {
        this.filters.clear()
        this.filters.addAll(filters)
        updateStatus(filters)
        updateBadge()
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the header does not shift.
     */
    fun setGoToFreeBtnVisible(visible: Boolean) {
        val view = findCachedView(ViewIds.goBack) as TextView
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setGoToProBtnVisible(visible: Boolean) {
        val view = findCachedView(ViewIds.goShop) as LinearLayout
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setSettingBtnVisible(visible: Boolean) {
        val view = findCachedView(ViewIds.setting_btn) as ImageView
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * This field is declared after the init block, so its null initializer runs after init and
     * drops the map filled there. Later lookups build the map again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 缓存findViewById的结果
     */
    fun findCachedView(id: Int): View? {
        // The map is created on first use. A null lookup result is stored but counts as a miss, so
        // it is looked up again next time.
        var viewCache = viewCache
        if (viewCache == null) {
            viewCache = hashMapOf()
            this.viewCache = viewCache
        }

        var cache = viewCache[id]
        if (cache == null) {
            cache = findViewById(id)
            viewCache[id] = cache
        }
        return cache
    }
}
