/*
 * Wraps the private "inch_sp" SharedPreferences for app flags, the album save path, a picture
 * counter for each filter and a country-data object. The file is opened lazily on first use
 * through sp. Every write uses apply(), so disk writes run in the background while reads in this
 * process see new values at once. Country data is kept both as JSON and as a parsed object in
 * memory.
 */
package com.kwai.inch.config

import android.content.Context
import android.content.SharedPreferences
import app.json.GsonUtils
import app.globals.AppGlobals
import com.kwai.inch.model.CountryData
import com.kwai.inch.model.FilterModel

object SharePreferenceUtils {
    private val spLazy: SharedPreferences by lazy {
        AppGlobals.getContext().getSharedPreferences("inch_sp", Context.MODE_PRIVATE)
    }

    /**
     * Filled by setCountryData, or by the first getCountryData call that finds stored JSON; while
     * nothing is stored it stays null and every read checks preferences again.
     */
    private var cachedCountryData: CountryData? = null

    fun isDynamicDegrade(): Boolean {
        return sp.getBoolean("dynamic_degrade", false)
    }

    fun isBeautyEnabled(): Boolean {
        return sp.getBoolean("beauty_enable", true)
    }

    fun getAlbumSavePath(): String {
        // The non-null default makes the !! hold when the key is absent; because Android's editor
        // treats putString with null as a remove, setAlbumSavePath(null) makes this return "".
        return sp.getString(KEY_ALBUM_SAVE_PATH, "")!!
    }

    fun setAlbumSavePath(path: String?) {
        sp.edit().putString(KEY_ALBUM_SAVE_PATH, path).apply()
    }

    fun setBeautyEnable(enable: Boolean) {
        sp.edit().putBoolean("beauty_enable", enable).apply()
    }

    /**
     * Returns the stored counter for this material and saves the next one, wrapping after 999: the
     * first call returns 1 and stores 2, and a stored 999 returns 999 and stores 1.
     */
    fun getNextPictureIndex(filterModel: FilterModel): Int {
        val key = "picture_counter_${filterModel.materialId}"
        var counter = sp.getInt(key, 1)
        sp.edit().putInt(key, if (counter + 1 > 999) 1 else counter + 1).apply()
        return counter
    }

    fun getCountryData(): CountryData? {
        if (cachedCountryData == null) {
            val json = sp.getString("country_data", null) ?: return null
            cachedCountryData = GsonUtils.fromJson(json, CountryData::class.java)
        }
        return cachedCountryData
    }

    fun setCountryData(countryData: CountryData) {
        cachedCountryData = countryData
        val json = GsonUtils.toJson(countryData)
        sp.edit().putString("country_data", json).apply()
    }

    fun isGuidePrivacyAgreement(): Boolean {
        return sp.getBoolean("guide_privacy_agreement", false)
    }

    fun setGuidePrivacyAgreement(aggree: Boolean) {
        sp.edit().putBoolean("guide_privacy_agreement", aggree).apply()
    }

    fun isPopupFilterSwitchGuideShown(): Boolean {
        return sp.getBoolean("has_popup_filter_switch_guide", false)
    }

    fun setPopupFilterSwitchGuideShown(shown: Boolean) {
        sp.edit().putBoolean("has_popup_filter_switch_guide", shown).apply()
    }

    fun getImportAlbumMultipleChoiceNumTip(): Int {
        return sp.getInt("import_album_multiple_choice_num_tip", 0)
    }

    fun setImportAlbumMultipleChoiceNumTip(num: Int) {
        sp.edit().putInt("import_album_multiple_choice_num_tip", num).apply()
    }

    fun isPermissionRequested(): Boolean {
        return sp.getBoolean("permission_has_requested", false)
    }

    fun setPermissionRequested(value: Boolean) {
        sp.edit().putBoolean("permission_has_requested", value).apply()
    }

    fun getLastSelectFilter(): String? {
        return sp.getString("last_select_filter", null)
    }

    fun setLastSelectFilter(filterId: String) {
        sp.edit().putString("last_select_filter", filterId).apply()
    }

    /**
     * Generic flag access for keys that callers choose; a missing key reads as false.
     */
    fun getBoolean(key: String): Boolean {
        return sp.getBoolean(key, false)
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    /**
     * Every read and write goes through here, so the lazy opening in spLazy happens on the first
     * access from any method.
     */
    private val sp: SharedPreferences
        get() = spLazy

    private const val KEY_ALBUM_SAVE_PATH = "key_album_save_path"
}
