/*
 * Central hub for toolbar events. Listeners receive compare and reset notifications, and UI
 * providers receive show, hide and layout calls. Adding an entry that is already present does
 * nothing, and removing an absent one does nothing. Each notify runs synchronously over its list
 * in the order of registration. clear drops both lists at once.
 */
package com.kwai.component.clip

import android.graphics.RectF

class ToolbarController {
    interface ToolbarUiProvider {
        fun showToolbar()
        fun hideToolbar()
        fun updateLayout(rectF: RectF)
    }

    private val listeners = mutableListOf<ToolbarListener>()
    private val uiProviders = mutableListOf<ToolbarUiProvider>()

    fun showUi() {
        for (provider in uiProviders) {
            provider.showToolbar()
        }

    }

    fun hideUi() {
        for (provider in uiProviders) {
            provider.hideToolbar()
        }
    }

    fun addListener(listener: ToolbarListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun removeListener(listener: ToolbarListener) {
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }

    fun notifyCompareChanged(compared: Boolean) {
        listeners.forEach {
            it.onCompareChanged(compared)
        }
    }

    fun notifyReset() {
        listeners.forEach {
            it.onReset()
        }
    }

    fun addUiProvider(provider: ToolbarUiProvider) {
        if (uiProviders.contains(provider)) {
            return
        }
        uiProviders.add(provider)
    }

    fun removeUiProvider(provider: ToolbarUiProvider) {
        if (!uiProviders.contains(provider)) {
            return
        }
        uiProviders.remove(provider)
    }

    fun clear() {
        uiProviders.clear()
        listeners.clear()
    }

    /**
     * Every provider gets the same rectangle, which ToolBarFragment reads as the picture bounds.
     */
    fun updateUiLayout(rectF: RectF) {
        uiProviders.forEach {
            it.updateLayout(rectF)
        }

    }

}
