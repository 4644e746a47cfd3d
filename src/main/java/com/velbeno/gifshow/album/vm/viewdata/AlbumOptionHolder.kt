/*
 * Holds every option an album picker screen is built with, from listeners and preview hooks to
 * limit, UI, picker and performance settings. Each option defaults to a freshly built object.
 * updateFromBundle replaces the bundle-backed options and then derives albumErrorInfo and loadType
 * from them, so the order of assignments inside it matters. The getters below hand the options out
 * as non-null values under the JVM names set by JvmName.
 */
package com.velbeno.gifshow.album.vm.viewdata

import android.os.Bundle
import com.velbeno.gifshow.album.AlbumExtraParams
import com.velbeno.gifshow.album.AlbumFragmentHost
import com.velbeno.gifshow.album.AlbumFragmentListener
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumPerformanceOptOption
import com.velbeno.gifshow.album.AlbumPickerOptions
import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.PreviewOptions
import com.velbeno.gifshow.album.util.AlbumUtil
import com.velbeno.gifshow.album.util.AlbumViewConfig
import com.velbeno.gifshow.album.util.DefaultPreviewItemListener
import com.velbeno.gifshow.base.fragment.ViewBinderOption

/**
 * 相册 选择配置项实体类
 */
data class AlbumOptionHolder(
    /** fragment 监听 */
    var listener: AlbumFragmentListener? = null,
    /** 回调监听 */
    var selectItemListener: AlbumFragmentHost.PreviewItemListener? = null,
    /**预览页结束 回调 */
    var previewPageFinishListener: AlbumFragmentHost.Callback2? = null,
    var previewIntentConfig: AlbumFragmentHost.FragmentFactory? = DefaultPreviewItemListener(),
    /** 数据加载模式*/
    var loadType: Int = 2,
    /** 相册 默认问题提示信息 */
    var albumErrorInfo: AlbumViewConfig? = null,
    // 相册页选项
    /** AlbumPerformanceOptOption 相册性能优化配置 */
    var albumPerfOptOption: AlbumPerformanceOptOption? = AlbumPerformanceOptOption.createBuilder().build(),
    var limitOption: AlbumLimitOption? = AlbumLimitOption.builder().build(),
    var fragmentOption: AlbumPickerOptions? = AlbumPickerOptions.createBuilder().build(),
    var activityOption: AlbumOptions? = AlbumOptions.createBuilder().build(),
    var customOption: AlbumExtraParams? = AlbumExtraParams.createBuilder().build(),
    var uiOption: AlbumUiOption?  = AlbumUiOption.newBuilder().build(),
    var viewBinderOption: ViewBinderOption? = ViewBinderOption(),
    var previewOptions: PreviewOptions? = PreviewOptions.builder().build()
) {

    // The view model reads the options through Java-style getters; the default options are never null.
    @JvmName("requireLimitOption") fun getLimitOption(): AlbumLimitOption = limitOption!!
    /**
     * Throws if uiOption has been set to null, as do the other require getters for their own
     * fields.
     */
    @JvmName("requireUiOption") fun getUiOption(): AlbumUiOption = uiOption!!
    @JvmName("requireFragmentOption") fun getFragmentOption(): AlbumPickerOptions = fragmentOption!!
    @JvmName("requireActivityOption") fun getActivityOption(): AlbumOptions = activityOption!!
    /**
     * The JvmName avoids a JVM signature clash with the property's own generated getLoadType
     * accessor; the same applies to the two getters below.
     */
    @JvmName("loadTypeValue") fun getLoadType(): Int = loadType
    @JvmName("albumErrorInfoValue") fun getAlbumErrorInfo(): AlbumViewConfig? = albumErrorInfo
    @JvmName("listenerValue") fun getListener(): AlbumFragmentListener? = listener

    /**
     * 是否拍照选择按钮
     */
    fun isSupported() = fragmentOption?.enableTakePhoto == true && AlbumSdkInner.albumConfig.isAvailable()

    /**
     * Does nothing for a null bundle. Otherwise every bundle-backed option is replaced, while the
     * three listeners, previewIntentConfig and customOption keep their current values.
     */
    fun updateFromBundle(it: Bundle?) {
        it?.let { bundle ->
            /** AlbumPerformanceOptOption 相册性能优化配置 */
            albumPerfOptOption = AlbumPerformanceOptOption.fromBundle(bundle)
            activityOption = AlbumOptions.fromBundle(bundle)
            fragmentOption = AlbumPickerOptions.fromBundle(bundle)
            limitOption = AlbumLimitOption.fromBundle(bundle)
            uiOption = AlbumUiOption.fromBundle(bundle)
            viewBinderOption = ViewBinderOption.fromBundle(bundle)
            previewOptions = PreviewOptions.fromBundle(bundle)
            // Built only after limitOption and uiOption are refreshed, so the error info uses the
            // bundle's values; the non-null assertions throw if either is null.
            albumErrorInfo = AlbumViewConfig(limitOption!!, uiOption!!)

            // loadType is recomputed from the picker's tab list, overriding the default of 2 or
            // any value set earlier.
            loadType = AlbumUtil.getTabMode(fragmentOption!!.tabList)
        }
    }
}
