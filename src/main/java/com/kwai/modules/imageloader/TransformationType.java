/*
 * Names the built-in bitmap transformations a request can ask for, including none.
 */
package com.kwai.modules.imageloader;

/**
 * 图片变换
 */
public enum TransformationType {
    NONE,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    CROP_SQUARE,
    BLUR,
    GRAY_SCALE
}
