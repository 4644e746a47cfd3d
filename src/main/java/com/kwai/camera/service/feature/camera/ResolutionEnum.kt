/*
 * Lists four aspect-ratio choices, each paired with an integer value.
 */
package com.kwai.camera.service.feature.camera

enum class ResolutionEnum(val value: Int) {
    _1x1(0),
    _3x4(1),
    _9x16(2),
    _Full(3);

    companion object
}
