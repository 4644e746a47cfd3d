/*
 * Callbacks fired by ToolbarController for reset and for compare-button state.
 */
package com.kwai.component.clip

/**
 * ToolBar交互接口
 */
interface ToolbarListener {

    fun onReset()

    fun onCompareChanged(compared: Boolean)
}
