/*
 * Four capture orientations, each paired with a short string value.
 */
package com.kwai.camera.service.feature.data

enum class CaptureOrientation(val value: String) {
    PORTRAIT("portrait"), //竖屏
    LANDSCAPE_LEFT("left"), //向左横屏
    LANDSCAPE_RIGHT("right"), //向右横屏
    PORTRAIT_REVERSE("reverse") //反向竖屏

}
