/*
 * Web-link share payload, always typed WEB, whose title, description and URLs survive
 * serialization while extraData does not.
 */
package com.caltetix.android.components.sharebase.model

/**
 * Every argument defaults to null, so WebInfo() builds an empty link that can be filled in through
 * the setters.
 */
class WebInfo(title: String? = null, description: String? = null, actionUrl: String? = null, imageUrl: String? = null, extraData: Any? = null) : ShareInfo(ShareInfo.Type.WEB) {
    private var title: String? = title
    private var description: String? = description
    private var actionUrl: String? = actionUrl
    private var imageUrl: String? = imageUrl
    @Transient private var extraData: Any? = extraData

    /**
     * Each getter returns null for a field that was never given a value.
     */
    fun getActionUrl(): String? = actionUrl

    fun getDescription(): String? = description

    fun getExtraData(): Any? = extraData

    fun getImageUrl(): String? = imageUrl

    fun getTitle(): String? = title

    // setters only accept non-null values, while the constructor allows null
    fun setActionUrl(actionUrl: String) {
        this.actionUrl = actionUrl
    }

    fun setDescription(description: String) {
        this.description = description
    }

    /**
     * The field is transient, so this value only lives in the in-process object and reads null
     * after deserialization.
     */
    fun setExtraData(extraData: Any) {
        this.extraData = extraData
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
