/*
 * Carries the album screen's display settings from a host into the album as fragment arguments. A
 * host takes a Builder from newBuilder, changes the few values that have setters and calls build.
 * AlbumHostConfig.toBundle then calls fillBundle, which writes each value under its string key
 * unless that key is already present. On the album side, fromBundle starts from a fresh builder's
 * defaults and overwrites each field whose key is present. A full round trip therefore gives back
 * the built values, apart from the string fallbacks noted below.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.ColorInt

import com.velbeno.gifshow.album.util.AlbumFlags
import com.velbeno.gifshow.album.util.AlbumUtils

/**
 * Settings for the album screen. Fields stay mutable after build() because fromBundle overwrites
 * them in place. fillBundle and fromBundle must use the exact same keys, including their mixed
 * upper and lower case.
 */
class AlbumUiOption private constructor(
    var enterToastStr: String?,
    var enableSelectDirectory: Boolean,
    var titleText: String?,
    var scaleType: Int,
    @ColorInt
    var contentViewBackgroundColor: Int,
    var removeCloseIcon: Boolean,
    var maskFadeInOut: Boolean,
    var titleBarRoundCorner: Boolean,
    var desStr: String?,
    var showDefaultDesStr: Boolean,
    var hideDefSecWhenVideoShow: Boolean,
    var nextDesStr: String?,
    var nextEmptyToastStr: String?,
    var nextTextWithNumber: Boolean,
    var showSelectedCount: Boolean,
    var showSelectedTotalDurationWithIcon: Boolean,
    var showPictureDuration: Boolean,
    var recommendMaxDuration: Long,
    var recommendDurationStr: String?,
    var errorTipStyle: Int,
    var scrollToPath: String?,
    var selectedDataScrollToCenter: Boolean,
    var listColumnCount: Int,
    var nextStepWithTotal: Boolean,
    var selectContainerShow: Boolean,
    var stickySelectBar: Boolean,
    var contentPaddingBottom: Int
) {
    // Writes every value whose key the bundle does not hold yet
    fun fillBundle(bundle: Bundle) {
        // Entries the caller already put take priority over this config, so per-launch overrides
        // must be in the bundle before this runs. A null string is still stored, so its key counts
        // as present afterwards.
        if (!bundle.containsKey("album_enter_toast_str")) {
            // A null stored here is read back by fromBundle as "", because getString with a
            // default returns the default for a stored null.
            bundle.putString("album_enter_toast_str", this.enterToastStr)
        }
        // The boolean, int and long entries follow the same skip-if-present rule, and a caller's
        // entry of another type also stays. fromBundle then reads the getter's fallback instead;
        // for example, a String under album_enable_select_directory reads as true.
        if (!bundle.containsKey("album_enable_select_directory")) {
            bundle.putBoolean(
                "album_enable_select_directory",
                this.enableSelectDirectory
            )
        }
        // A null title is stored as a null entry and comes back as null, because fromBundle reads
        // it with the one-argument getString.
        if (!bundle.containsKey("album_title_text")) {
            bundle.putString("album_title_text", this.titleText)
        }
        if (!bundle.containsKey("album_scale_type")) {
            bundle.putInt("album_scale_type", this.scaleType)
        }
        // This key has no album_ prefix, unlike its lower-case neighbours; fromBundle reads the
        // same spelling, so the two must change together.
        if (!bundle.containsKey("content_view_background_color")) {
            // -1 is the builder's unset value. It is never written, so fromBundle keeps its own -1
            // default and the key stays free for a later put.
            val color = contentViewBackgroundColor
            if (color != -1) {
                bundle.putInt("content_view_background_color", color)
            }
        }
        // Builder fields with an is prefix, such as isRemoveCloseIcon, become config fields
        // without the prefix, while the keys follow neither name.
        if (!bundle.containsKey("album_title_bar_remove_close_icon")) {
            bundle.putBoolean(
                "album_title_bar_remove_close_icon",
                this.removeCloseIcon
            )
        }
        if (!bundle.containsKey("album_mask_fadeinout")) {
            bundle.putBoolean("album_mask_fadeinout", this.maskFadeInOut)
        }
        // The builder default here is true; a false that a caller put earlier wins over it.
        if (!bundle.containsKey("album_title_bar_round_corner")) {
            bundle.putBoolean("album_title_bar_round_corner", this.titleBarRoundCorner)
        }
        // A null description comes back as null, unlike the enter toast, which comes back as "".
        if (!bundle.containsKey("album_des_str")) {
            bundle.putString("album_des_str", this.desStr)
        }
        if (!bundle.containsKey("ALBUM_SHOW_DEFAULT_DES_STR")) {
            bundle.putBoolean("ALBUM_SHOW_DEFAULT_DES_STR", this.showDefaultDesStr)
        }
        if (!bundle.containsKey("album_next_des_str")) {
            // A null stored here is read back by fromBundle as the string from AlbumUtils.getString,
            // not as null. The same applies to the empty-selection toast below.
            bundle.putString("album_next_des_str", this.nextDesStr)
        }
        if (!bundle.containsKey("album_next_empty_toast_str")) {
            bundle.putString("album_next_empty_toast_str", this.nextEmptyToastStr)
        }
        if (!bundle.containsKey("album_next_text_with_number")) {
            bundle.putBoolean("album_next_text_with_number", this.nextTextWithNumber)
        }
        if (!bundle.containsKey("album_show_selected_count")) {
            bundle.putBoolean("album_show_selected_count", this.showSelectedCount)
        }
        if (!bundle.containsKey("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON")) {
            bundle.putBoolean(
                "ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON",
                this.showSelectedTotalDurationWithIcon
            )
        }
        if (!bundle.containsKey("ALBUM_SHOW_PICTURE_DURATION")) {
            bundle.putBoolean("ALBUM_SHOW_PICTURE_DURATION", this.showPictureDuration)
        }
        // Unlike the background colour, -1 has no unset check here. The builder's -1 is written,
        // so this key is present after fillBundle and fromBundle reads back -1.
        if (!bundle.containsKey("ALBUM_RECOMMEND_MAX_DURATION")) {
            bundle.putLong("ALBUM_RECOMMEND_MAX_DURATION", this.recommendMaxDuration)
        }
        if (!bundle.containsKey("ALBUM_RECOMMEND_DURATION_STR")) {
            bundle.putString("ALBUM_RECOMMEND_DURATION_STR", this.recommendDurationStr)
        }
        if (!bundle.containsKey("ALBUM_ERROR_TIP_STYLE")) {
            bundle.putInt("ALBUM_ERROR_TIP_STYLE", this.errorTipStyle)
        }
        if (!bundle.containsKey("album_scroll_to_path")) {
            bundle.putString("album_scroll_to_path", this.scrollToPath)
        }
        if (!bundle.containsKey("album_selected_data_scroll_to_center")) {
            bundle.putBoolean(
                "album_selected_data_scroll_to_center",
                this.selectedDataScrollToCenter
            )
        }
        // The column count is written even when it is the default 4. Example: if the bundle
        // already holds 3, it keeps 3, and fromBundle then sets listColumnCount to 3.
        if (!bundle.containsKey("album_list_column_count")) {
            bundle.putInt("album_list_column_count", this.listColumnCount)
        }
        if (!bundle.containsKey("album_next_step_with_total")) {
            bundle.putBoolean("album_next_step_with_total", this.nextStepWithTotal)
        }
        if (!bundle.containsKey("ALBUM_SELECT_CONTAINER_SHOW")) {
            bundle.putBoolean("ALBUM_SELECT_CONTAINER_SHOW", this.selectContainerShow)
        }
        if (!bundle.containsKey("ALBUM_STICKY_SELECT_BAR")) {
            bundle.putBoolean("ALBUM_STICKY_SELECT_BAR", this.stickySelectBar)
        }
        // This key is written near the end, although the constructor takes it right after
        // showDefaultDesStr. Each key is checked on its own, so the write order has no effect.
        if (!bundle.containsKey("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")) {
            bundle.putBoolean(
                "ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW",
                this.hideDefSecWhenVideoShow
            )
        }
        // After this last entry, every key except content_view_background_color is in the bundle.
        // Calling fillBundle again on the same bundle, from any config, therefore writes nothing.
        if (!bundle.containsKey("ALBUM_CONTENT_PADDING_BOTTOM")) {
            bundle.putInt("ALBUM_CONTENT_PADDING_BOTTOM", this.contentPaddingBottom)
        }
    }

    /**
     * Values are readable here but change only through the setters. build() passes the current
     * values, so later setter calls do not alter configs already built.
     */
    class Builder {
        /**
         * Every setter is private, and only setListColumnCount, setEnableSelectDirectory,
         * setContentViewBackgroundColor and setTitleText change a field. All other fields stay at
         * these defaults in every built config, and differ only after fromBundle or a direct write
         * to the config's own fields. These defaults are also what fromBundle keeps for any absent
         * key.
         */
        var enterToastStr: String? = null
            private set
        /**
         * Example: setEnableSelectDirectory(true) followed by setTitleText("A") leaves this false;
         * the reverse order leaves it true.
         */
        var enableSelectDirectory = true
            private set
        var titleText: String? = null
            private set
        /**
         * An unchecked int; 0 is both the builder default and fromBundle's fallback.
         */
        var scaleType = 0
            private set
        /**
         * Only setContentViewBackgroundColor moves this off -1.
         */
        @ColorInt
        var contentViewBackgroundColor = -1
            private set
        var isRemoveCloseIcon = false
            private set
        var isMaskFadeInOut = false
            private set
        var isTitleBarRoundCorner = true
            private set

        var desStr: String? = null
            private set
        var isShowDefaultDesStr = true
            private set
        var isHideDefSecWhenVideoShow = true
            private set

        var nextDesStr: String? = null
            private set

        var nextEmptyToastStr: String? = null
            private set
        var isNextTextWithNumber = true
            private set
        var isShowSelectedCount = false
            private set
        var isShowSelectedTotalDurationWithIcon = true
            private set
        var isShowPictureDuration = true
            private set
        /**
         * fillBundle treats this default -1 as a real value, so the album reads -1 unless the
         * bundle already holds another value.
         */
        var recommendMaxDuration: Long = -1
            private set

        var recommendDurationStr: String? = null
            private set
        var errorTipStyle = 0
            private set

        var scrollToPath: String? = null
            private set
        var isSelectedDataScrollToCenter = false
            private set
        /**
         * Four columns unless setListColumnCount or a bundle entry says otherwise.
         */
        var listColumnCount = 4
            private set
        var isNextStepWithTotal = false
            private set
        var isSelectContainerShow = true
            private set
        /**
         * Read each time a Builder is created, not when build() runs.
         */
        var isStickySelectBar = AlbumFlags.isStickySelectBar()
            private set
        var contentPaddingBottom = 0
            private set

        /**
         * Takes any int without a range check, so 0 or a negative value reaches the bundle as
         * given.
         */
        fun setListColumnCount(columnCount: Int): Builder {
            this.listColumnCount = columnCount
            return this
        }

        fun setEnableSelectDirectory(enable: Boolean): Builder {
            this.enableSelectDirectory = enable
            return this
        }

        /**
         * Passing -1 leaves the colour unset, because fillBundle writes nothing for -1.
         */
        fun setContentViewBackgroundColor(@ColorInt color: Int): Builder {
            this.contentViewBackgroundColor = color
            return this
        }

        /**
         * A non-empty title turns directory selection off, while null or "" leaves it as it was.
         * Calling setEnableSelectDirectory(true) afterwards turns it back on, so call order
         * matters.
         */
        fun setTitleText(text: String?): Builder {
            this.titleText = text
            if (!TextUtils.isEmpty(text)) {
                setEnableSelectDirectory(false)
            }
            return this
        }

        /**
         * Passes values by position in the constructor's order. Many neighbouring parameters are
         * Booleans, so two swapped arguments would still compile. Each call makes a new config
         * from the current fields.
         */
        fun build(): AlbumUiOption {
            return AlbumUiOption(
                enterToastStr, enableSelectDirectory, titleText, scaleType,
                contentViewBackgroundColor, isRemoveCloseIcon, isMaskFadeInOut, isTitleBarRoundCorner,
                desStr, isShowDefaultDesStr, isHideDefSecWhenVideoShow, nextDesStr, nextEmptyToastStr,
                isNextTextWithNumber, isShowSelectedCount, isShowSelectedTotalDurationWithIcon,
                isShowPictureDuration, recommendMaxDuration, recommendDurationStr, errorTipStyle,
                scrollToPath, isSelectedDataScrollToCenter, listColumnCount, isNextStepWithTotal,
                isSelectContainerShow, isStickySelectBar, contentPaddingBottom
            )
        }
    }

    companion object Factory {
        fun newBuilder(): Builder {
            return Builder()
        }

        fun fromBundle(bundle: Bundle): AlbumUiOption {
            // Starts from a fresh builder's defaults and overrides only keys that are present, so
            // a missing key keeps its default. Titles read here bypass setTitleText, so a title in
            // the bundle does not disable directory selection.
            val config = newBuilder().build()
            if (bundle.containsKey("album_enter_toast_str")) {
                config.enterToastStr = bundle.getString("album_enter_toast_str", "")
            }
            if (bundle.containsKey("album_enable_select_directory")) {
                // Because the key is known to be present, the default passed to getBoolean or
                // getInt applies only when the stored value has another type.
                config.enableSelectDirectory = bundle.getBoolean("album_enable_select_directory", true)
            }
            if (bundle.containsKey("album_title_text")) {
                config.titleText = bundle.getString("album_title_text")
            }
            if (bundle.containsKey("album_scale_type")) {
                config.scaleType = bundle.getInt("album_scale_type", 0)
            }
            // This key is present only when a caller put it or the built colour was not -1;
            // otherwise the colour stays -1.
            if (bundle.containsKey("content_view_background_color")) {
                config.contentViewBackgroundColor = bundle.getInt("content_view_background_color", -1)
            }
            if (bundle.containsKey("album_title_bar_remove_close_icon")) {
                // One-argument getBoolean falls back to false for a value of another type, which
                // matches this field's false default. The same holds for the other one-argument
                // boolean reads down to album_next_step_with_total.
                config.removeCloseIcon = bundle.getBoolean("album_title_bar_remove_close_icon")
            }
            if (bundle.containsKey("album_mask_fadeinout")) {
                config.maskFadeInOut = bundle.getBoolean("album_mask_fadeinout")
            }
            if (bundle.containsKey("album_title_bar_round_corner")) {
                // Two-argument boolean and int reads pass the builder's own default, so a value of
                // another type leaves the field as the fresh builder set it.
                config.titleBarRoundCorner = bundle.getBoolean("album_title_bar_round_corner", true)
            }
            if (bundle.containsKey("album_des_str")) {
                config.desStr = bundle.getString("album_des_str")
            }
            if (bundle.containsKey("ALBUM_SHOW_DEFAULT_DES_STR")) {
                config.showDefaultDesStr = bundle.getBoolean("ALBUM_SHOW_DEFAULT_DES_STR", true)
            }
            if (bundle.containsKey("album_next_des_str")) {
                // With the key present, the fallback string is used for a stored null or for a
                // value that is not a String. AlbumUtils.getString runs every time this line is
                // reached, even when the fallback is not used.
                config.nextDesStr = bundle.getString("album_next_des_str", AlbumUtils.getString(KsAlbumStrings.ksalbum_next))
            }
            if (bundle.containsKey("album_next_empty_toast_str")) {
                config.nextEmptyToastStr = bundle.getString("album_next_empty_toast_str", AlbumUtils.getString(KsAlbumStrings.album_no_selected_tip))
            }
            if (bundle.containsKey("album_next_text_with_number")) {
                config.nextTextWithNumber = bundle.getBoolean("album_next_text_with_number", true)
            }
            if (bundle.containsKey("album_show_selected_count")) {
                config.showSelectedCount = bundle.getBoolean("album_show_selected_count")
            }
            if (bundle.containsKey("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON")) {
                config.showSelectedTotalDurationWithIcon = bundle.getBoolean("ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON", true)
            }
            if (bundle.containsKey("ALBUM_SHOW_PICTURE_DURATION")) {
                config.showPictureDuration = bundle.getBoolean("ALBUM_SHOW_PICTURE_DURATION", true)
            }
            if (bundle.containsKey("ALBUM_RECOMMEND_MAX_DURATION")) {
                // A stored value of another type reads as 0 here, not as the builder's -1.
                config.recommendMaxDuration = bundle.getLong("ALBUM_RECOMMEND_MAX_DURATION")
            }
            if (bundle.containsKey("ALBUM_RECOMMEND_DURATION_STR")) {
                config.recommendDurationStr = bundle.getString("ALBUM_RECOMMEND_DURATION_STR")
            }
            if (bundle.containsKey("ALBUM_ERROR_TIP_STYLE")) {
                config.errorTipStyle = bundle.getInt("ALBUM_ERROR_TIP_STYLE", 0)
            }
            if (bundle.containsKey("album_scroll_to_path")) {
                config.scrollToPath = bundle.getString("album_scroll_to_path")
            }
            if (bundle.containsKey("album_selected_data_scroll_to_center")) {
                config.selectedDataScrollToCenter = bundle.getBoolean("album_selected_data_scroll_to_center")
            }
            if (bundle.containsKey("album_list_column_count")) {
                // Example: a Long stored under this key reads as 0 columns, not the builder's 4.
                config.listColumnCount = bundle.getInt("album_list_column_count")
            }
            if (bundle.containsKey("album_next_step_with_total")) {
                config.nextStepWithTotal = bundle.getBoolean("album_next_step_with_total")
            }
            if (bundle.containsKey("ALBUM_SELECT_CONTAINER_SHOW")) {
                // The one-argument reads from here on differ: a value of another type reads as
                // false, although the builder defaults for this key and for the hide-default key
                // are true.
                config.selectContainerShow = bundle.getBoolean("ALBUM_SELECT_CONTAINER_SHOW")
            }
            if (bundle.containsKey("ALBUM_STICKY_SELECT_BAR")) {
                // Replaces the AlbumFlags value that the fresh builder read, so a value in the
                // bundle wins over the current flag.
                config.stickySelectBar = bundle.getBoolean("ALBUM_STICKY_SELECT_BAR")
            }
            if (bundle.containsKey("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")) {
                config.hideDefSecWhenVideoShow = bundle.getBoolean("ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW")
            }
            if (bundle.containsKey("ALBUM_CONTENT_PADDING_BOTTOM")) {
                // A value of another type reads as 0, the same as the builder default.
                config.contentPaddingBottom = bundle.getInt("ALBUM_CONTENT_PADDING_BOTTOM")
            }
            return config
        }
    }
}
