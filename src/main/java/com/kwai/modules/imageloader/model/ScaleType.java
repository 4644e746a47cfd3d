/*
 * Scale modes with int codes that Image writes to a parcel.
 */
package com.kwai.modules.imageloader.model;

import androidx.annotation.Nullable;

/**
 * 缩放方式
 *
 */
public enum ScaleType {
    LONG_ADAPT(0),
    CENTER_CROP(1),
    CENTER_INSIDE(2),
    FIT_CENTER(3),
    MAX_CENTER(4),
    MAX_CROP(5);
    public int value;

    ScaleType(int value) {
        this.value = value;
    }

    /**
     * Returns null for codes outside 0 to 5; Image then substitutes CENTER_CROP.
     */
    @Nullable
    public static ScaleType valueOf(int value) {
        for (ScaleType type : ScaleType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
