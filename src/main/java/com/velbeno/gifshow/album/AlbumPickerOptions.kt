/*
 * Configures the album picker: which tabs exist and which one opens first, the preselected media,
 * whether taking a photo or multi-select is allowed, and several display flags. The Builder holds
 * defaults and build copies them into the options. The options then pass through a Bundle:
 * writeToBundle adds each field under its key unless that key is already present, and fromBundle
 * starts from builder defaults and overrides only the keys it finds. slotSelectMode and
 * extraParams take no part in that round trip.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.models.QMedia
import com.velbeno.gifshow.album.util.AlbumConstants

class AlbumPickerOptions private constructor(
    defaultSelectTab: Int,
    tabList: IntArray?,
    selectedData: ArrayList<QMedia>?,
    enableTakePhoto: Boolean,
    photoTaskId: String?,
    entranceType: String?,
    loadDataFromOutside: Boolean,
    maxDurationSdkWay: Boolean,
    nestFragment: Boolean,
    hideSingleTab: Boolean,
    enableMultiSelect: Boolean
) {
    var defaultSelectTab: Int = 0
    var tabList: IntArray? = null
    var photoTaskId: String? = null
    var enableTakePhoto: Boolean = false
    var selectedData: ArrayList<QMedia>? = null
    var entranceType: String? = null

    /**
     * Receives the constructor's loadDataFromOutside value and is stored under
     * "album_load_data_from_outside".
     */
    var loadDataFromOutsetting: Boolean = false

    var maxDurationSdkWay: Boolean = false

    var nestFragment: Boolean = false

    var hideSingleTab: Boolean = false

    var enableMultiSelect: Boolean = false

    /** Picks fill fixed slots (placeholders) instead of a growing list. */
    var slotSelectMode: Boolean = false

    /** Handed back to the host's listener with each pick. */
    var extraParams: String? = null

    init {
        this.defaultSelectTab = defaultSelectTab
        this.enableTakePhoto = enableTakePhoto
        this.tabList = tabList
        this.selectedData = selectedData
        this.photoTaskId = photoTaskId
        this.entranceType = entranceType
        this.loadDataFromOutsetting = loadDataFromOutside
        this.maxDurationSdkWay = maxDurationSdkWay
        this.nestFragment = nestFragment
        this.hideSingleTab = hideSingleTab
        this.enableMultiSelect = enableMultiSelect
    }

    /**
     * Passes the builder's tabList array and selectedData list by reference, so the options and
     * the builder share them.
     */
    private constructor(builder: Builder) : this(
        builder.defaultSelectTab, builder.tabList, builder.selectedData, builder.enableTakePhoto, builder.photoTaskId, builder.entranceType,
        builder.loadDataFromOutside, builder.maxDurationSdkWay, builder.nestFragment, builder.hideSingleTab, builder.enableMultiSelect
    )

    class Builder {
        // default tab 为2
        var defaultSelectTab: Int = 2
            private set
        var tabList: IntArray = AlbumConstants.ALL_TABS
            private set
        var selectedData: ArrayList<QMedia> = ArrayList()
            private set

        // 拍摄相关参数
        var enableTakePhoto: Boolean = false
            private set

        // 一次拍摄多图的Id
        var photoTaskId: String? = null
            private set
        var entranceType: String? = null
            private set

        var loadDataFromOutside: Boolean = false
            private set

        var maxDurationSdkWay: Boolean = false
            private set

        // 是否嵌入另外一个Fragment中
        var nestFragment: Boolean = false
            private set

        // 相册只有相片或者只有视频时，不显示相册列表tab
        var hideSingleTab: Boolean = true
            private set

        var enableMultiSelect: Boolean = false
            private set

        fun withNestFragment(nestFragment: Boolean): Builder {
            this.nestFragment = nestFragment
            return this
        }

        // A null list is ignored, so the builder keeps its current list, ALL_TABS by default,
        // instead of clearing it.
        fun withTabList(tabList: IntArray?): Builder {
            if (tabList != null) {
                this.tabList = tabList
            }
            return this
        }

        // Each build makes a new options object, but repeated builds share the same tabList array
        // and selectedData list.
        fun build(): AlbumPickerOptions {
            return AlbumPickerOptions(this)
        }
    }

    // kts call static for java: AlbumPickerOptions.Companion.createBuilder
    companion object {
        fun createBuilder(): Builder {
            return Builder()
        }

        /**
         * Starts from a default-built instance, so a missing key leaves the builder default in
         * place. An empty bundle gives tab 2, ALL_TABS, an empty selected list, hideSingleTab true
         * and every other flag false.
         */
        fun fromBundle(bundle: Bundle): AlbumPickerOptions {
            val options = createBuilder().build()
            if (bundle.containsKey("default_select_tab")) {
                val selectAsResult = bundle.getInt("default_select_tab")
                options.defaultSelectTab = selectAsResult
            }

            // The key can be present with a null value, because writeToBundle stores whatever
            // tabList holds; in that case DEFAULT_TABS is used, not the builder's ALL_TABS.
            if (bundle.containsKey("album_tab_list")) {
                val tabList = bundle.getIntArray("album_tab_list")
                options.tabList = tabList ?: AlbumConstants.DEFAULT_TABS
            }

            if (bundle.containsKey("album_selected_data")) {
                // as? yields null when the stored value is not an ArrayList or is null, so
                // selectedData can end up null here even though the builder always supplies a
                // list.
                val selectedData = bundle.getSerializable("album_selected_data")
                @Suppress("UNCHECKED_CAST")
                options.selectedData = selectedData as? ArrayList<QMedia>
            }

            if (bundle.containsKey("album_enable_take_photo")) {
                val enableTakePhoto = bundle.getBoolean("album_enable_take_photo")
                options.enableTakePhoto = enableTakePhoto
            }

            if (bundle.containsKey("photo_task_id")) {
                options.photoTaskId = bundle.getString("photo_task_id")
            }

            if (bundle.containsKey("album_entrance_type")) {
                options.entranceType = bundle.getString("album_entrance_type")
            }

            if (bundle.containsKey("album_load_data_from_outside")) {
                val loadDataFromOutside = bundle.getBoolean("album_load_data_from_outside")
                options.loadDataFromOutsetting = loadDataFromOutside
            }

            if (bundle.containsKey("album_max_duration_sdk_way")) {
                val maxDurationSdkWay = bundle.getBoolean("album_max_duration_sdk_way")
                options.maxDurationSdkWay = maxDurationSdkWay
            }

            if (bundle.containsKey("album_nest_fragment")) {
                val value = bundle.getBoolean("album_nest_fragment")
                options.nestFragment = value
            }

            if (bundle.containsKey("album_hide_single_tab")) {
                val value = bundle.getBoolean("album_hide_single_tab")
                options.hideSingleTab = value
            }

            if (bundle.containsKey("album_enable_multi_select")) {
                val value = bundle.getBoolean("album_enable_multi_select")
                options.enableMultiSelect = value
            }
            return options
        }
    }

    /**
     * Only absent keys are written, so values already in the bundle win: a bundle holding
     * "default_select_tab"=0 keeps 0 even when this object has 2. A null tabList, selectedData,
     * photoTaskId or entranceType is stored as a null entry, and fromBundle reads it back by the
     * rules above.
     */
    fun writeToBundle(bundle: Bundle) {
        if (!bundle.containsKey("default_select_tab")) {
            bundle.putInt("default_select_tab", defaultSelectTab)
        }

        if (!bundle.containsKey("album_tab_list")) {
            bundle.putIntArray("album_tab_list", tabList)
        }

        // selectedData goes in through putSerializable, so its QMedia items must be serializable
        // when the bundle is written to a parcel.
        if (!bundle.containsKey("album_selected_data")) {
            bundle.putSerializable("album_selected_data", selectedData)
        }

        if (!bundle.containsKey("album_enable_take_photo")) {
            bundle.putBoolean("album_enable_take_photo", enableTakePhoto)
        }

        if (!bundle.containsKey("photo_task_id")) {
            bundle.putString("photo_task_id", photoTaskId)
        }

        if (!bundle.containsKey("album_entrance_type")) {
            bundle.putString("album_entrance_type", entranceType)
        }
        if (!bundle.containsKey("album_load_data_from_outside")) {
            bundle.putBoolean("album_load_data_from_outside", loadDataFromOutsetting)
        }
        if (!bundle.containsKey("album_max_duration_sdk_way")) {
            bundle.putBoolean("album_max_duration_sdk_way", maxDurationSdkWay)
        }

        if (!bundle.containsKey("album_nest_fragment")) {
            bundle.putBoolean("album_nest_fragment", nestFragment)
        }
        if (!bundle.containsKey("album_hide_single_tab")) {
            bundle.putBoolean("album_hide_single_tab", hideSingleTab)
        }
        if (!bundle.containsKey("album_enable_multi_select")) {
            bundle.putBoolean("album_enable_multi_select", enableMultiSelect)
        }
    }
}
