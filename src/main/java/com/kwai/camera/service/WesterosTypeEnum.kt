/*
 * Westeros service types by integer code; valueOf returns WESTEROS_TYPE_CAMERA for unknown codes.
 */
package com.kwai.camera.service

enum class WesterosTypeEnum(val value: Int) {
    WESTEROS_TYPE_CAMERA(0),
    WESTEROS_TYPE_EDIT(1);

    companion object {
        fun valueOf(value: Int): WesterosTypeEnum = values().firstOrNull { it.value == value } ?: WESTEROS_TYPE_CAMERA
    }

}
