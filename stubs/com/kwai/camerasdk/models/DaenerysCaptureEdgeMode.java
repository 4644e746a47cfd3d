// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DaenerysCaptureEdgeMode implements Internal.EnumLite {
    kEdgeModeDefault(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DaenerysCaptureEdgeMode> internalValueMap = new Internal.EnumLiteMap<DaenerysCaptureEdgeMode>() {
        public DaenerysCaptureEdgeMode findValueByNumber(int number) { return DaenerysCaptureEdgeMode.forNumber(number); }
    };
    private final int value;

    DaenerysCaptureEdgeMode(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static DaenerysCaptureEdgeMode valueOf(int value) { return forNumber(value); }

    public static DaenerysCaptureEdgeMode forNumber(int value) {
        switch (value) {
            case 0: return kEdgeModeDefault;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DaenerysCaptureEdgeMode> internalGetValueMap() { return internalValueMap; }
}
