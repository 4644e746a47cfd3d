// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FaceDetectMode implements Internal.EnumLite {
    kNormal(0),
    kTrackingFast(1),
    kTracking(2),
    kTrackingRobust(3),
    kDetectTrack(4),
    kTrackingRect(5),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<FaceDetectMode> internalValueMap = new Internal.EnumLiteMap<FaceDetectMode>() {
        public FaceDetectMode findValueByNumber(int number) { return FaceDetectMode.forNumber(number); }
    };
    private final int value;

    FaceDetectMode(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static FaceDetectMode valueOf(int value) { return forNumber(value); }

    public static FaceDetectMode forNumber(int value) {
        switch (value) {
            case 0: return kNormal;
            case 1: return kTrackingFast;
            case 2: return kTracking;
            case 3: return kTrackingRobust;
            case 4: return kDetectTrack;
            case 5: return kTrackingRect;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<FaceDetectMode> internalGetValueMap() { return internalValueMap; }
}
