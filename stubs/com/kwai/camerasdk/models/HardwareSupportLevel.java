// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum HardwareSupportLevel implements Internal.EnumLite {
    LIMITED(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<HardwareSupportLevel> internalValueMap = new Internal.EnumLiteMap<HardwareSupportLevel>() {
        public HardwareSupportLevel findValueByNumber(int number) { return HardwareSupportLevel.forNumber(number); }
    };
    private final int value;

    HardwareSupportLevel(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static HardwareSupportLevel valueOf(int value) { return forNumber(value); }

    public static HardwareSupportLevel forNumber(int value) {
        switch (value) {
            case 0: return LIMITED;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<HardwareSupportLevel> internalGetValueMap() { return internalValueMap; }
}
