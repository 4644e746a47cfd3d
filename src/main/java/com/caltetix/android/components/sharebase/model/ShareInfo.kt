/*
 * Serializable base share payload passed through Intent extras, whose type (WEB by default) drives
 * the isPicType, isVideoType and isWebType checks.
 */
package com.caltetix.android.components.sharebase.model

import com.caltetix.android.components.sharebase.listeners.IShareListener
import java.io.Serializable

open class ShareInfo @JvmOverloads constructor(type: Type = Type.WEB) : Serializable {

    protected var type: Type

    protected var serialVersionUID: Long = 0
    /**
     * Transient, so a listener set before sending reads null once the object is deserialized.
     */
    @Transient
    var mShareListener: IShareListener? = null
    var isShowResultToast = true

    open val isPicType: Boolean get() {
        return type == Type.PIC
    }

    open val isVideoType: Boolean get() {
        return type == Type.VIDEO
    }

    open val isWebType: Boolean get() {
        return type == Type.WEB
    }


    enum class Type {
        WEB,
        PIC,
        VIDEO
    }


    init {
        this.serialVersionUID = 121323132121L
        this.type = type
    }


}
