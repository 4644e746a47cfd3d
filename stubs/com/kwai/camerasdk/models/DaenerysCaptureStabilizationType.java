// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DaenerysCaptureStabilizationType implements Internal.EnumLite {
    kStabilizationTypeNone(0),
    kStabilizationTypeVendorEIS(1),
    kStabilizationTypeVendorOIS(2),
    kStabilizationTypeSystemEIS(3),
    kStabilizationTypeSystemOIS(4),
    kStabilizationTypeVendorSuperEIS(5),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DaenerysCaptureStabilizationType> internalValueMap = new Internal.EnumLiteMap<DaenerysCaptureStabilizationType>() {
        public DaenerysCaptureStabilizationType findValueByNumber(int number) { return DaenerysCaptureStabilizationType.forNumber(number); }
    };
    private final int value;

    DaenerysCaptureStabilizationType(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static DaenerysCaptureStabilizationType valueOf(int value) { return forNumber(value); }

    public static DaenerysCaptureStabilizationType forNumber(int value) {
        switch (value) {
            case 0: return kStabilizationTypeNone;
            case 1: return kStabilizationTypeVendorEIS;
            case 2: return kStabilizationTypeVendorOIS;
            case 3: return kStabilizationTypeSystemEIS;
            case 4: return kStabilizationTypeSystemOIS;
            case 5: return kStabilizationTypeVendorSuperEIS;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DaenerysCaptureStabilizationType> internalGetValueMap() { return internalValueMap; }
}
