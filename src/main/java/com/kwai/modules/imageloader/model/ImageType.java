/*
 * Image source kinds with int codes that Image writes when it is parcelled.
 */
package com.kwai.modules.imageloader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum ImageType {
    DEFAULT(0), QINIU(1);

    public int value;

    ImageType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes map to DEFAULT, e.g. 7 gives DEFAULT; Image uses this when reading a parcel.
     */
    @NonNull
    public static ImageType valueOfNoNull(int value) {
        for (ImageType type : ImageType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ImageType.DEFAULT;
    }

    /**
     * Same lookup, but returns null for unknown codes.
     */
    @Nullable
    public static ImageType valueOf(int value) {
        for (ImageType type : ImageType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
