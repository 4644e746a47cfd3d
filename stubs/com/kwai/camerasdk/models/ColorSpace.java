// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum ColorSpace implements Internal.EnumLite {
    kBt601VideoRange(0),
    kBt601FullRange(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ColorSpace> internalValueMap = new Internal.EnumLiteMap<ColorSpace>() {
        public ColorSpace findValueByNumber(int number) { return ColorSpace.forNumber(number); }
    };
    private final int value;

    ColorSpace(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static ColorSpace valueOf(int value) { return forNumber(value); }

    public static ColorSpace forNumber(int value) {
        switch (value) {
            case 0: return kBt601VideoRange;
            case 1: return kBt601FullRange;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<ColorSpace> internalGetValueMap() { return internalValueMap; }
}
