// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FaceDetectType implements Internal.EnumLite {
    kYcnnFaceDetect(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<FaceDetectType> internalValueMap = new Internal.EnumLiteMap<FaceDetectType>() {
        public FaceDetectType findValueByNumber(int number) { return FaceDetectType.forNumber(number); }
    };
    private final int value;

    FaceDetectType(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static FaceDetectType valueOf(int value) { return forNumber(value); }

    public static FaceDetectType forNumber(int value) {
        switch (value) {
            case 0: return kYcnnFaceDetect;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<FaceDetectType> internalGetValueMap() { return internalValueMap; }
}
