/*
 * Share payload for a picture or video file with an optional cover, tags and flags; the media type
 * passed in becomes the inherited type used by isPicType and isVideoType.
 */
package com.caltetix.android.components.sharebase.model

class MediaInfo(path: String?, coverPath: String, mediaType: ShareInfo.Type) : ShareInfo() {
    var path: String? = path
    var coverPath: String? = coverPath
    var m2uExtraInfo: String? = null
    var goHomeAfterPost: Boolean = false
    var tags: List<String>? = null

    /**
     * 其他自定义参数，不参与序列化
     */
    @Transient var extraData: Any? = null

    init {
        // Replaces the value set by ShareInfo's init, which runs first.
        this.serialVersionUID = 121323132122L
        this.type = mediaType
    }

    constructor(path: String, coverPath: String, mediaType: ShareInfo.Type, extraData: Any) : this(path, coverPath, mediaType) {
        this.extraData = extraData
    }


}
