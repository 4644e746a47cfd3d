/*
 * Holds one shared, lazily created set of report parameters: identity strings, camera settings,
 * adjustment parameters and material info per Context. Adjustment parameters can be stored in and
 * read back from SharedPreferences as JSON under the adjust_params key.
 */
package com.kwai.report.model

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.kwai.report.model.material.MaterialApplyInfo
import java.util.WeakHashMap

class ReportAllParams {

    companion object Params {
        val instance: ReportAllParams by lazy { ReportAllParams() }
    }

    private var preferences: SharedPreferences? = null

    var taskId: String? = null
        private set
    var productName: String = ""
        private set
    var platform: String = ""
        private set
    var region: String = ""
        private set
    var deviceModel: String = ""
        private set

    val cameraSetting = CameraSetting()
    private var adjustParams = AdjustParams()


    /**
     * Weak keys drop an entry once its Context is no longer reachable elsewhere, so this map does
     * not keep activities alive.
     */
    val materialApplyInfos = WeakHashMap<Context, MaterialApplyInfo>()

    fun setAdjustParams(adjustParams: AdjustParams) {
        this.adjustParams = adjustParams
    }


    private suspend fun initAdjustParams() {
        val adjustParamsInfo = preferences?.getString("adjust_params", "")
        // If preferences is null, the read returns null, which isEmpty treats as empty, so the
        // current adjustParams stays as it is.
        if (!TextUtils.isEmpty(adjustParamsInfo)) {
            val adjustParams = Gson().fromJson(adjustParamsInfo, AdjustParams::class.java)
            setAdjustParams(adjustParams)
        }
    }


    private suspend fun saveParams(adjustParams: AdjustParams) {
        // apply() writes to disk asynchronously, and a null preferences skips the save.
        preferences?.edit()?.putString("adjust_params", Gson().toJson(adjustParams))?.apply()
    }

}
