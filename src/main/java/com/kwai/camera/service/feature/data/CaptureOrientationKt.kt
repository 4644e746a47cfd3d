/*
 * Maps each capture orientation to a rotation in degrees and marks the two landscape values;
 * OriginalBitmapCallback uses both to rotate captured bitmaps.
 */
package com.kwai.camera.service.feature.data

fun CaptureOrientation.getRotateDegree(): Int {
    return when(this) {
        CaptureOrientation.PORTRAIT -> 0
        CaptureOrientation.LANDSCAPE_LEFT-> 90
        CaptureOrientation.LANDSCAPE_RIGHT-> -90
        CaptureOrientation.PORTRAIT_REVERSE-> 180
    }
}

fun CaptureOrientation.isLandscape(): Boolean{
    return this == CaptureOrientation.LANDSCAPE_LEFT || this == CaptureOrientation.LANDSCAPE_RIGHT
}
