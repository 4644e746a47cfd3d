/*
 * Maps the two facing values to and from wire numbers 0 and 1 for protobuf-lite messages;
 * UNRECOGNIZED stands for any other number and has no usable number of its own.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CameraFacing implements Internal.EnumLite {
    FACING_BACK(0),
    FACING_FRONT(1),
    UNRECOGNIZED(-1);
    
    public static final int FACING_BACK_VALUE = 0;
    public static final int FACING_FRONT_VALUE = 1;
    private static final Internal.EnumLiteMap<CameraFacing> internalValueMap = new Internal.EnumLiteMap<CameraFacing>() {
        public CameraFacing findValueByNumber(int number) {
            return CameraFacing.forNumber(number);
        }
    };
    private final int value;

    public final int getNumber() {
        // Throws for UNRECOGNIZED, so its -1 is never handed out as a number to write.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Deprecated
    public static CameraFacing valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for numbers it does not know: forNumber(2) and forNumber(-1)
     * both give null.
     */
    public static CameraFacing forNumber(int value) {
        if (value == 0) {
            return FACING_BACK;
        }
        if (value != 1) {
            return null;
        }
        return FACING_FRONT;
    }

    public static Internal.EnumLiteMap<CameraFacing> internalGetValueMap() {
        return internalValueMap;
    }

    private CameraFacing(int value) {
        this.value = value;
    }
}
