/*
 * Sends analytics events through Kanas and ReportSender, and adds the current act_id from
 * ActIdManager to page and action events. Task and page reports catch and print any exception, so
 * a failing report never reaches the caller.
 */
package com.kwai.report.model

import android.os.Bundle
import android.text.TextUtils
import com.kwai.kanas.Kanas
import com.kwai.kanas.interfaces.Page
import com.kwai.kanas.interfaces.Task
import com.kwai.report.ActIdManager
import com.kwai.inch.report.ReportSender

object EventReporter {
    fun reportTask(action: String, params: String, realtime: Boolean = false) {
        try {
            val task =
                Task.builder().action(action).params(params).realtime(realtime).build()
            Kanas.get().addTaskEvent(task)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reportAction(action: String) {
        val extraParams: MutableMap<String, String> = HashMap()
        extraParams["act_id"] = ActIdManager.getInstance().actId
        // There is no try block here, so any exception from ActIdManager or ReportSender reaches
        // the caller.
        ReportSender.reportWithParams(action, extraParams)
    }

    fun reportPage(page: String, bundle: Bundle?) {
        // Null or empty page names are dropped without any report.
        if (TextUtils.isEmpty(page)) return
        // A supplied bundle is changed in place, so the caller's Bundle keeps the act_id entry
        // afterwards. A null bundle is replaced by a new one that holds only act_id.
        if (bundle !== null) {
            bundle.putString("act_id", ActIdManager.getInstance().actId)
            try {
                Kanas.get().setCurrentPage(Page.builder().name(page).params(bundle).build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val b = Bundle()
            b.putString("act_id", ActIdManager.getInstance().actId)
            try {
                Kanas.get().setCurrentPage(Page.builder().name(page).params(b).build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
