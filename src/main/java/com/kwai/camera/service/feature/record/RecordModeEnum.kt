/*
 * Recording modes with integer values; FREE has value 0.
 */
package com.kwai.camera.service.feature.record

enum class RecordModeEnum(val value: Int) {
    FREE(0);

    companion object
}
