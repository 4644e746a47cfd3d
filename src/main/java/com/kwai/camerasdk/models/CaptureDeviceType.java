/*
 * Maps five capture device kinds to wire numbers 0 through 4 for protobuf-lite messages. The
 * _VALUE constants repeat those numbers as compile-time ints, listed in a different order from the
 * constants. forNumber does all decoding from a number, both for valueOf and for the runtime's
 * value map, and getNumber does the reverse.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CaptureDeviceType implements Internal.EnumLite {
    kCaptureDeviceTypeBuiltInWideAngleCamera(0),
    kCaptureDeviceTypeBuiltInTelephotoCamera(1),
    kCaptureDeviceTypeBuiltInUltraWideCamera(2),
    kCaptureDeviceTypeBuiltInDualCamera(3),
    kCaptureDeviceTypeBuiltInTripleCamera(4),
    UNRECOGNIZED(-1);
    
    /**
     * Each _VALUE constant has to equal the number passed to the matching constant's constructor;
     * forNumber tests literals, not these constants.
     */
    public static final int kCaptureDeviceTypeBuiltInDualCamera_VALUE = 3;
    public static final int kCaptureDeviceTypeBuiltInTelephotoCamera_VALUE = 1;
    public static final int kCaptureDeviceTypeBuiltInTripleCamera_VALUE = 4;
    public static final int kCaptureDeviceTypeBuiltInUltraWideCamera_VALUE = 2;
    public static final int kCaptureDeviceTypeBuiltInWideAngleCamera_VALUE = 0;
    private static final Internal.EnumLiteMap<CaptureDeviceType> internalValueMap = new Internal.EnumLiteMap<CaptureDeviceType>() {
        public CaptureDeviceType findValueByNumber(int number) {
            return CaptureDeviceType.forNumber(number);
        }
    };
    private final int value;

    /**
     * Throws for UNRECOGNIZED, so -1 is never returned as a number to write.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Deprecated
    public static CaptureDeviceType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Checks 0 through 3 one at a time and then 4; anything else, such as 5 or -1, gives null
     * rather than UNRECOGNIZED. A new device kind needs a case here as well as a constant.
     */
    public static CaptureDeviceType forNumber(int value) {
        if (value == 0) {
            return kCaptureDeviceTypeBuiltInWideAngleCamera;
        }
        if (value == 1) {
            return kCaptureDeviceTypeBuiltInTelephotoCamera;
        }
        if (value == 2) {
            return kCaptureDeviceTypeBuiltInUltraWideCamera;
        }
        if (value == 3) {
            return kCaptureDeviceTypeBuiltInDualCamera;
        }
        if (value != 4) {
            return null;
        }
        return kCaptureDeviceTypeBuiltInTripleCamera;
    }

    public static Internal.EnumLiteMap<CaptureDeviceType> internalGetValueMap() {
        return internalValueMap;
    }

    private CaptureDeviceType(int value) {
        this.value = value;
    }
}
