/*
 * Stores server-supplied settings in the private "OnlineConfig" SharedPreferences. The SOC score
 * level reads as 1 when it is unset, and hasSocScoreLevel tells a stored value apart from that
 * default. The system config is saved as Gson JSON under "system_config".
 */
package com.kwai.inch.config

import android.content.Context
import android.content.SharedPreferences
import app.json.GsonUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.model.SystemConfigInfo

object OnlineConfig {
    /**
     * A getter rather than a stored field, so the preferences object is fetched from the
     * application instance on every access.
     */
    private val prefs: SharedPreferences get() =
            InchApplication.getInstance()
                    .getSharedPreferences("OnlineConfig", Context.MODE_PRIVATE)


    fun getSocScoreLevel(): Int {
        return prefs.getInt("soc_score_level", 1)
    }

    fun hasSocScoreLevel(): Boolean {
        return prefs.contains("soc_score_level")
    }

    fun setSocScoreLevel(level: Int) {
        // apply() writes to disk in the background, and later reads in this process already see
        // the new value.
        prefs.edit().putInt("soc_score_level", level).apply()
    }

    fun saveSystemConfig(systemConfig: SystemConfigInfo) {
        val json = GsonUtils.toJson(systemConfig)
        prefs.edit().putString("system_config", json).apply()
    }
}
