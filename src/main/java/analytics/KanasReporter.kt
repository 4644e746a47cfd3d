/*
 * Forwards analytics events and page changes to the Kanas singleton. Task events pass their params
 * as a string, while click events copy a string map into a Bundle. Click and page calls with an
 * empty action or page name are dropped before anything is built. Only disableAutoPageView2 and
 * reportClickEvent catch exceptions from the SDK.
 */
package analytics

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.kwai.kanas.Kanas
import com.kwai.kanas.interfaces.Page
import com.kwai.kanas.interfaces.Task

object KanasReporter {

    /**
     * 禁用页面自动收集
     */
    fun disableAutoPageView2() {
        // Failures are logged under the tag shown rather than thrown to the caller.
        try {
            Kanas.get().disableAutoPageView()
        } catch (e: Exception) {
            Log.e("disableAutoPageView", "err=${e.message}")
        }
    }


    /**
     * 任务事件
     */
    fun reportTaskEvent(
        action: String,
        params: String,
        eventId: String?,
        isRealtime: Boolean = false
    ) {
        // A null eventId becomes an empty string, and the realtime flag is passed through
        // unchanged.
        val task = Task.builder()
            .eventId(eventId ?: "")
            .action(action)
            .params(params)
            .realtime(isRealtime)
            .build()

        Kanas.get().addTaskEvent(task)
    }


    /**
     * 点击事件
     */
    fun reportClickEvent(action: String, eventId: String?, elemData: MutableMap<String, String>?) {
        if (TextUtils.isEmpty(action)) {
            return
        }

        val bundle = Bundle()
        // Each entry becomes a string extra, so {"pos":"3"} yields a Bundle with key pos set to
        // "3"; a null map gives an empty Bundle.
        elemData?.forEach { (k, v) ->
            bundle.putString(k, v)
        }

        try {
            // Every click event is sent with type and operationType both fixed at 1.
            val task = Task.builder()
                .type(1)
                .operationType(1)
                .action(action)
                .params(bundle)
                .build()
            Kanas.get().addTaskEvent(task)
            Log.d("ReportManager", "reportClickEvent->$task")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 页面事件
     */
    fun setCurrentPage(page: String, url: String?, params: Bundle?) {
        var currentPage: Page
        if (TextUtils.isEmpty(page)) {
            return
        }
        // Params are attached only when given; in both branches a null url becomes an empty
        // eventId.
        currentPage = if (params != null) {
            Page.builder()
                .eventId(url ?: "")
                .name(page)
                .params(params)
                .build()
        } else {
            Page.builder()
                .eventId(url ?: "")
                .name(page)
                .build()
        }
        Kanas.get().setCurrentPage(currentPage)
    }


}
