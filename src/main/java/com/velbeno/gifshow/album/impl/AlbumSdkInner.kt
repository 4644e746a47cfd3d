/*
 * Holds the album module's application and AlbumConfig, set once through init, and hands out that
 * config's parts plus factories for the album fragment and the camera intent. Every getter and
 * createCameraIntent read the lateinit mConfiguration at call time, so they throw
 * UninitializedPropertyAccessException until init has run. A later init call replaces what they
 * return.
 */
package com.velbeno.gifshow.album.impl

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.velbeno.gifshow.album.AlbumConfig
import com.velbeno.gifshow.album.AlbumFragmentArgs
import com.velbeno.gifshow.album.AlbumFragmentHost
import com.velbeno.gifshow.album.Availability
import com.velbeno.gifshow.album.CameraConfig
import com.velbeno.gifshow.album.CrashHandler
import com.velbeno.gifshow.album.GsonProvider
import com.velbeno.gifshow.album.ImageLoader
import com.velbeno.gifshow.album.Preference
import com.velbeno.gifshow.album.PreviewItem
import com.velbeno.gifshow.album.Schedulers
import com.velbeno.gifshow.album.SizeConfig
import com.velbeno.gifshow.album.StatLogger
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.util.CameraType
import core.kit.lib.common.app.AppInitializer

object AlbumSdkInner {

    private lateinit var mConfiguration: AlbumConfig
    private lateinit var mApplication: Application
    val albumConfig: CameraConfig
        get() = mConfiguration.cameraConfig
    @JvmStatic val application: Application
        get() = mApplication

    fun createAlbumFragment(
        args: AlbumFragmentArgs
    ): AlbumFragmentHost {
        // Builds a new fragment on each call, copying the args bundle and each extension from
        // args.getExtension(). It reads no configuration, so it works before init.
        return AlbumFragment().apply {
            arguments = args.getBundle()
            addTopBannerExtension(args.getExtension().getTopBannerExtension())
            addBottomBannerExtension(args.getExtension().getBottomBannerExtension())
            addMainTab(args.getExtension().getMainTab())
            addSubTab(args.getExtension().getSubTab())
            albumOptionHolder.getViewOption()
                .setExtension(args.getExtension().getViewExtension())
        }
    }

    /**
     * Returns null when the camera config reports itself unavailable, so callers must handle a
     * missing intent.
     */
    fun createCameraIntent(activity: Activity, cameraType: CameraType, from: String): Intent? {
        val config = mConfiguration.cameraConfig
        return if (config.isAvailable()) {
            config.createIntent(activity, cameraType, from)
        } else null
    }

    /**
     * These getters keep no copy; each one forwards to the matching field of the current
     * AlbumConfig.
     */
    @JvmStatic val uploadConfig: CrashHandler
        get() = mConfiguration.crashHandler
    val widgetConfig: Availability
        get() = mConfiguration.experimentConfig
    val tabConfig: SizeConfig
        get() = mConfiguration.videoPlayer
    val previewConfig: GsonProvider
        get() = mConfiguration.extraConfig
    val editConfig: ImageLoader
        get() = mConfiguration.imageLoader
    val filterConfig: StatLogger
        get() = mConfiguration.logger
    val exportConfig: Preference
        get() = mConfiguration.preference
    val styleConfig: PreviewItem
        get() = mConfiguration.previewItem
    val themeConfig: Schedulers
        get() = mConfiguration.schedulers

    /**
     * mConfiguration is assigned before mApplication, so once isInit returns true both lateinit
     * fields are set. AppInitializer only runs after both are stored.
     */
    fun init(app: Application, config: AlbumConfig) {
        this.mConfiguration = config
        mApplication = app
        AppInitializer.init(app)
    }

    /**
     * Only mApplication is checked; the assignment order in init makes that enough for the
     * configuration too.
     */
    fun isInit() = this::mApplication.isInitialized
}
