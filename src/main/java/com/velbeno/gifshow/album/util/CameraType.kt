/*
 * The two kinds of capture: a photo or a video.
 */
package com.velbeno.gifshow.album.util

enum class CameraType { PHOTO, VIDEO }
