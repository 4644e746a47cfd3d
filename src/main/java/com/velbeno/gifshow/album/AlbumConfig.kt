/*
 * Holds the set of collaborators the album uses at run time, such as logging, image loading,
 * schedulers, crash handling, camera, preferences and experiments, in one object that cannot be
 * changed. Callers fill a Builder, either through withImageLoader or by assigning its public
 * lateinit fields directly, and then call build. build puts a default implementation into each
 * field left unset before copying all ten into the config.
 */
package com.velbeno.gifshow.album

/**
 * The constructor is private, so a config can only come from Builder.build, which sets every
 * lateinit field before these reads; reading a field that was never set would throw.
 */
class AlbumConfig private constructor(builder: Builder) {
    val logger: StatLogger = builder._logger
    val imageLoader: ImageLoader = builder._imageLoader
    val schedulers: Schedulers = builder._schedulers
    val crashHandler: CrashHandler = builder._crashHandler
    val extraConfig: GsonProvider = builder._extraConfig
    val videoPlayer: SizeConfig = builder._videoPlayer
    val cameraConfig: CameraConfig = builder._cameraConfig
    val preference: Preference = builder._preference
    val previewItem: PreviewItem = builder._previewItem
    val experimentConfig: Availability = builder._experimentConfig

    class Builder {
        lateinit var _logger: StatLogger
        lateinit var _imageLoader: ImageLoader
        lateinit var _schedulers: Schedulers
        lateinit var _crashHandler: CrashHandler
        lateinit var _extraConfig: GsonProvider
        lateinit var _videoPlayer: SizeConfig
        lateinit var _cameraConfig: CameraConfig
        lateinit var _preference: Preference
        lateinit var _previewItem: PreviewItem
        lateinit var _experimentConfig: Availability

        /**
         * Each check uses the property reference's isInitialized, so a value set earlier is kept
         * and only missing ones get a default; calling build again yields a new config that holds
         * the same instances.
         */
        fun build(): AlbumConfig {
            if (!::_logger.isInitialized) {
                _logger = DefaultLogger()
            }
            if (!::_imageLoader.isInitialized) {
                _imageLoader = DefaultImageLoader()
            }
            if (!::_schedulers.isInitialized) {
                _schedulers = SchedulerProvider()
            }
            if (!::_crashHandler.isInitialized) {
                _crashHandler = DefaultCrashHandler()
            }
            if (!::_extraConfig.isInitialized) {
                _extraConfig = GsonProvider()
            }
            if (!::_videoPlayer.isInitialized) {
                _videoPlayer = SizeConfig()
            }
            if (!::_cameraConfig.isInitialized) {
                _cameraConfig = DefaultCameraConfig()
            }
            if (!::_preference.isInitialized) {
                _preference = SharedPreferencesProvider()
            }
            if (!::_previewItem.isInitialized) {
                _previewItem = PreviewItemProvider()
            }
            if (!::_experimentConfig.isInitialized) {
                _experimentConfig = DefaultExperimentConfig()
            }
            return AlbumConfig(this)
        }

        fun withImageLoader(imageLoader: ImageLoader): Builder {
            this._imageLoader = imageLoader
            return this
        }
    }
}
