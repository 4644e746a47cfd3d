// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum AspectRatio implements Internal.EnumLite {
    kAspectRatioNone(0),
    kAspectRatio1x1(1),
    kAspectRatio4x3(2),
    kAspectRatio16x9(3),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AspectRatio> internalValueMap = new Internal.EnumLiteMap<AspectRatio>() {
        public AspectRatio findValueByNumber(int number) { return AspectRatio.forNumber(number); }
    };
    private final int value;

    AspectRatio(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static AspectRatio valueOf(int value) { return forNumber(value); }

    public static AspectRatio forNumber(int value) {
        switch (value) {
            case 0: return kAspectRatioNone;
            case 1: return kAspectRatio1x1;
            case 2: return kAspectRatio4x3;
            case 3: return kAspectRatio16x9;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<AspectRatio> internalGetValueMap() { return internalValueMap; }
}
