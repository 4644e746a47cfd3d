// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FaceDetectInitType implements Internal.EnumLite {
    kFaceDetectInitAuto(0),
    kFaceDetectInitSync(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<FaceDetectInitType> internalValueMap = new Internal.EnumLiteMap<FaceDetectInitType>() {
        public FaceDetectInitType findValueByNumber(int number) { return FaceDetectInitType.forNumber(number); }
    };
    private final int value;

    FaceDetectInitType(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static FaceDetectInitType valueOf(int value) { return forNumber(value); }

    public static FaceDetectInitType forNumber(int value) {
        switch (value) {
            case 0: return kFaceDetectInitAuto;
            case 1: return kFaceDetectInitSync;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<FaceDetectInitType> internalGetValueMap() { return internalValueMap; }
}
