/*
 * Maps the preview and record stream types to wire numbers 0 and 1 for protobuf-lite messages; any
 * other number decodes to null in forNumber, and UNRECOGNIZED has no usable number.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CameraStreamType implements Internal.EnumLite {
    kCameraPreviewStream(0),
    kCameraRecordStream(1),
    UNRECOGNIZED(-1);
    
    public static final int kCameraPreviewStream_VALUE = 0;
    public static final int kCameraRecordStream_VALUE = 1;
    /**
     * Lets the lite runtime look constants up by number; it goes through forNumber, so an unknown
     * number yields null.
     */
    private static final Internal.EnumLiteMap<CameraStreamType> internalValueMap = new Internal.EnumLiteMap<CameraStreamType>() {
        public CameraStreamType findValueByNumber(int number) {
            return CameraStreamType.forNumber(number);
        }
    };
    private final int value;

    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Deprecated
    public static CameraStreamType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Tests 0, then rejects everything but 1, so forNumber(1) is kCameraRecordStream and
     * forNumber(7) is null.
     */
    public static CameraStreamType forNumber(int value) {
        if (value == 0) {
            return kCameraPreviewStream;
        }
        if (value != 1) {
            return null;
        }
        return kCameraRecordStream;
    }

    public static Internal.EnumLiteMap<CameraStreamType> internalGetValueMap() {
        return internalValueMap;
    }

    private CameraStreamType(int value) {
        this.value = value;
    }
}
