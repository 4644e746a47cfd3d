package app.globals

import android.content.Context

/**
 * Must be assigned before its first read; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var globalContext: Context
var name: String = ""
var channel: String = ""
var model: String = ""

var isInitialized: Boolean = false
