/*
 * Maps four frame-capture modes to wire numbers 0 to 3 for protobuf-lite messages, with
 * UNRECOGNIZED for any number outside that set; forNumber decodes, getNumber encodes.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CaptureImageMode implements Internal.EnumLite {
    kCaptureLastFrame(0),
    kCaptureNextFrame(1),
    kCaptureSpecificFrame(2),
    kCaptureRecordingFirstFrame(3),
    UNRECOGNIZED(-1);
    
    /**
     * Usable as case labels when switching on raw numbers; they have to stay equal to the
     * constructor arguments above.
     */
    public static final int kCaptureLastFrame_VALUE = 0;
    public static final int kCaptureNextFrame_VALUE = 1;
    public static final int kCaptureRecordingFirstFrame_VALUE = 3;
    public static final int kCaptureSpecificFrame_VALUE = 2;
    private static final Internal.EnumLiteMap<CaptureImageMode> internalValueMap = new Internal.EnumLiteMap<CaptureImageMode>() {
        public CaptureImageMode findValueByNumber(int number) {
            return CaptureImageMode.forNumber(number);
        }
    };
    private final int value;

    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    /**
     * Deprecated alias for forNumber, returning the same null for unknown numbers.
     */
    @Deprecated
    public static CaptureImageMode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * forNumber(3) passes the first three tests and returns kCaptureRecordingFirstFrame;
     * forNumber(4) returns null.
     */
    public static CaptureImageMode forNumber(int value) {
        if (value == 0) {
            return kCaptureLastFrame;
        }
        if (value == 1) {
            return kCaptureNextFrame;
        }
        if (value == 2) {
            return kCaptureSpecificFrame;
        }
        if (value != 3) {
            return null;
        }
        return kCaptureRecordingFirstFrame;
    }

    public static Internal.EnumLiteMap<CaptureImageMode> internalGetValueMap() {
        return internalValueMap;
    }

    private CaptureImageMode(int value) {
        this.value = value;
    }
}
