// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FaceDetectInputMethod implements Internal.EnumLite {
    kInputStill(0),
    kInputDynamic(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<FaceDetectInputMethod> internalValueMap = new Internal.EnumLiteMap<FaceDetectInputMethod>() {
        public FaceDetectInputMethod findValueByNumber(int number) { return FaceDetectInputMethod.forNumber(number); }
    };
    private final int value;

    FaceDetectInputMethod(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static FaceDetectInputMethod valueOf(int value) { return forNumber(value); }

    public static FaceDetectInputMethod forNumber(int value) {
        switch (value) {
            case 0: return kInputStill;
            case 1: return kInputDynamic;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<FaceDetectInputMethod> internalGetValueMap() { return internalValueMap; }
}
