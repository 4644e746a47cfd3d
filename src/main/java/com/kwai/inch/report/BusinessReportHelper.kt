/*
 * Builds analytics events for filter browsing, shooting, albums, switching and purchases. Each
 * report method fills a data object from its arguments, serializes it with GsonUtils and hands the
 * JSON to ReportSender.reportJson under a fixed or caller-given event id. reportPageView is the
 * exception: it fills a Bundle that also carries the user type and sends it through
 * ReportSender.reportPage. One shared instance is reached through getInstance.
 */
package com.kwai.inch.report

import android.os.Bundle
import app.json.GsonUtils
import com.kwai.inch.model.FilterModel
import com.kwai.inch.report.model.AlbumData
import com.kwai.inch.report.model.BaseAlbumData
import com.kwai.inch.report.model.ConvertData
import com.kwai.inch.report.model.FilterHomeData
import com.kwai.inch.report.model.PurchaseData
import com.kwai.inch.report.model.SwitchData
import com.drarotro.inch.account.AccountManager

class BusinessReportHelper {

    // 用户情况 游客用户，会员用户，普通用户
    fun getUserType(): String {
        // Login is checked first, so the user object is only consulted for a logged-in account; a
        // logged-in account whose user is null counts as "common".
        return if (!AccountManager.getInstance().isLogin) {
            "guest"
        } else {
            val user = AccountManager.getInstance().user
            if (user != null && user.isVip) {
                "vip"
            } else {
                "common"
            }
        }
    }

    companion object {
        /**
         * The instance is created on first access; the JvmName renames the generated getter of
         * this delegated property so it does not clash on the JVM with getInstance().
         */
        @get:JvmName("lazyInstance") private val instance by lazy { BusinessReportHelper() }

        fun getInstance() = instance

    }

    /**
     * The caller supplies the event id in action, so this one method serves several filter-home
     * events.
     */
    fun reportFilterHomeAction(actionType: String?, action: String) {
        val filterHomeData = FilterHomeData()
        // Only action_type is set; every other FilterHomeData field keeps its default.
        filterHomeData.action_type = actionType
        val jsonParams: String = GsonUtils.toJson(filterHomeData)
        ReportSender.reportJson(action, jsonParams)
    }

    fun reportPhotoShoot(albumData: AlbumData?) {
        val jsonParams: String = GsonUtils.toJson(albumData)
        ReportSender.reportJson("PHOTO_SHOOT", jsonParams)
    }

    /**
     * This is the only method here that reports a page view instead of a JSON event.
     */
    fun reportPageView(pageType: String, filterModel: FilterModel?) {
        val reportParams = Bundle()
        // A null filterModel still writes the filter_id and filter_name keys, each with a null
        // value.
        reportParams.putString("filter_id", filterModel?.materialId)
        reportParams.putString("filter_name", filterModel?.name)
        // The user type is computed at report time, so it reflects the login state at the moment
        // of the call.
        reportParams.putString("user_type", getUserType())
        ReportSender.reportPage(pageType, reportParams)
    }

    fun reportDelete(localFileId: String?, model: FilterModel?) {
        // act_id is not set on this delete event, unlike in reportPhotoApply, which fills the same
        // data class.
        val photoApplyData = BaseAlbumData().apply {
            this.filter_id = model?.materialId
            this.filter_name = model?.name
            this.local_file_id = localFileId
        }
        val jsonParams: String = GsonUtils.toJson(photoApplyData)
        ReportSender.reportJson("DELETE", jsonParams)
    }

    /**
     * Only the filter id and name are sent; with a null model both are null.
     */
    fun reportEnterImport(filterModel: FilterModel?) {
        val filterHomeData = FilterHomeData().apply {
            this.filter_id = filterModel?.materialId
            this.filter_name = filterModel?.name
        }
        val jsonParams: String = GsonUtils.toJson(filterHomeData)
        ReportSender.reportJson("ENTER_IMPORT", jsonParams)
    }

    /**
     * This combines the tapped button's text, the action type and the current filter into one
     * ENTER_SHOOT event.
     */
    fun reportEnterShoot(
        buttonText: String?,
        actionType: String?,
        filterModel: FilterModel?
    ) {
        val filterHomeData = FilterHomeData().apply {
            this.button_text = buttonText
            this.action_type = actionType
            this.filter_id = filterModel?.materialId
            this.filter_name = filterModel?.name
        }
        val jsonParams: String = GsonUtils.toJson(filterHomeData)
        ReportSender.reportJson("ENTER_SHOOT", jsonParams)
    }

    /**
     * No filter is attached; only the action and page type go into VIEW_RESULT.
     */
    fun reportViewResult(actionType: String?, pageType: String?) {
        val filterHomeData = FilterHomeData().apply {
            this.action_type = actionType
            this.page_type = pageType
        }
        val jsonParams: String = GsonUtils.toJson(filterHomeData)
        ReportSender.reportJson("VIEW_RESULT", jsonParams)
    }

    /**
     * text is non-null here and goes into ConvertData unchanged.
     */
    fun reportMoreIntroduction(text: String) {
        val convertData = ConvertData().apply {
            this.text = text
        }
        val jsonParams: String = GsonUtils.toJson(convertData)
        ReportSender.reportJson("MORE_INTRODUCTION", jsonParams)
    }

    fun reportPanelPurchase(model: FilterModel?, panelType: String?) {
        val data = PurchaseData().apply {
            this.filter_id = model?.materialId
            this.filter_name = model?.name
            this.panel_type = panelType
        }
        val jsonParams: String = GsonUtils.toJson(data)
        ReportSender.reportJson("PANEL_PURCHASE", jsonParams)
    }

    /**
     * Reports the payment outcome; any argument passed as null stays null in PurchaseData.
     */
    fun reportPayFinish(
        model: FilterModel?,
        panelType: String?,
        productId: String?,
        paymentStatus: String?,
        error: String?,
        orderId: String?
    ) {
        val data = PurchaseData().apply {
            this.filter_id = model?.materialId
            this.filter_name = model?.name
            this.panel_type = panelType
            this.product_id = productId
            this.payment_status = paymentStatus
            this.error = error
            this.order_id = orderId
        }
        val jsonParams: String = GsonUtils.toJson(data)
        ReportSender.reportJson("PAY_FINISH", jsonParams)
    }

    /**
     * This builds the same BaseAlbumData as reportDelete but also sets act_id.
     */
    fun reportPhotoApply(model: FilterModel?, actId: String?, localFileId: String?) {
        val photoApplyData = BaseAlbumData().apply {
            this.filter_id = model?.materialId
            this.filter_name = model?.name
            // A null actId is replaced with an empty string, so act_id is never null here.
            this.act_id = actId ?: ""
            this.local_file_id = localFileId
        }
        val jsonParams: String = GsonUtils.toJson(photoApplyData)
        ReportSender.reportJson("PHOTO_APPLY", jsonParams)
    }

    fun reportPurchase(model: FilterModel?, panelType: String?, paymentType: String?) {
        val data = PurchaseData().apply {
            this.filter_id = model?.materialId
            this.filter_name = model?.name
            this.panel_type = panelType
            this.payment_type = paymentType
        }
        val jsonParams: String = GsonUtils.toJson(data)
        ReportSender.reportJson("PURCHASE", jsonParams)
    }

    /**
     * Only album_name is set from the non-null name.
     */
    fun reportSelectAlbum(name: String) {
        val albumData = AlbumData().apply {
            this.album_name = name
        }
        val jsonParams: String = GsonUtils.toJson(albumData)
        ReportSender.reportJson("SELECT_ALBUM", jsonParams)
    }

    /**
     * The caller picks the event id; from and to are copied as given, including null.
     */
    fun reportSwitch(action: String, from: String?, to: String?, actionType: String?) {
        val switchData = SwitchData().apply {
            this.from = from
            this.to = to
            if (!actionType.isNullOrEmpty()) {
                this.action_type = actionType
            }
        }
        val jsonParams: String = GsonUtils.toJson(switchData)
        ReportSender.reportJson(action, jsonParams)
    }

    fun reportSwitchTo(action: String, switch: String) {
        val albumSwitchData = SwitchData().apply {
            // Only switch_to is filled; from, to and action_type stay unset, unlike in
            // reportSwitch.
            this.switch_to = switch
        }
        val jsonParams: String = GsonUtils.toJson(albumSwitchData)
        ReportSender.reportJson(action, jsonParams)
    }

    /**
     * Like reportEnterShoot, this adds the page type and act_id to the FILTER_SWITCH event.
     */
    fun reportFilterSwitch(
        actionType: String?,
        model: FilterModel?,
        pageType: String?,
        actId: String?
    ) {
        val data = FilterHomeData().apply {
            this.action_type = actionType
            this.filter_id = model?.materialId
            this.filter_name = model?.name
            this.page_type = pageType
            // As in reportPhotoApply, a null actId becomes an empty string.
            this.act_id = actId ?: ""
        }
        val jsonParams: String = GsonUtils.toJson(data)
        ReportSender.reportJson("FILTER_SWITCH", jsonParams)
    }

}
