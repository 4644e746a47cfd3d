/*
 * Forwards events to KanasReporter in three forms: JSON task events, click events with a string
 * map, and page views with a Bundle. The click and page paths stamp act_id from ActIdHolder before
 * sending. Every path asks getPageType for the page type.
 */
package com.kwai.inch.report

import android.os.Bundle
import android.text.TextUtils
import analytics.KanasReporter

object ReportSender {

    /**
     * 统计json
     * @param jsonParams 事件的json数据
     */
    fun reportJson(eventId: String, jsonParams: String) {
        KanasReporter.reportTaskEvent(eventId, jsonParams, getPageType(eventId))
    }

    /**
     * 统计内容
     */
    fun reportAction(action: String) {
        // A fresh map is built, so act_id is the only parameter sent with this click.
        val reportParams: MutableMap<String, String> = HashMap()
        reportParams["act_id"] = ActIdHolder.getActId()
        KanasReporter.reportClickEvent(action, getPageType(action), reportParams)
    }

    /**
     * 上报字段
     *
     * @param reportParams 统计参数
     */
    fun reportWithParams(action: String, reportParams: MutableMap<String, String>) {
        // Writes into the caller's map, so the caller sees act_id added, and any act_id it had set
        // is overwritten.
        reportParams["act_id"] = ActIdHolder.getActId()
        KanasReporter.reportClickEvent(action, getPageType(action), reportParams)
    }

    /**
     * 页面访问次数
     */
    fun reportPage(pageType: String, reportParams: Bundle?) {
        // An empty page name sends nothing.
        if (TextUtils.isEmpty(pageType)) {
            return
        }
        // A null Bundle is replaced by a new one; a given Bundle is changed in place by the act_id
        // put.
        val params: Bundle = reportParams ?: Bundle()
        params.putString("act_id", ActIdHolder.getActId())
        KanasReporter.setCurrentPage(pageType, getPageType(pageType), params)
    }

    /**
     * Ignores its argument and returns the same empty value for every name.
     */
    fun getPageType(pageName: String): String = ""

}
