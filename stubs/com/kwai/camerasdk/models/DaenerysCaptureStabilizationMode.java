// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DaenerysCaptureStabilizationMode implements Internal.EnumLite {
    kStabilizationModeAuto(0),
    kStabilizationModeOff(1),
    kStabilizationModeEIS(2),
    kStabilizationModeOIS(3),
    kStabilizationModeProSuperEIS(4),
    kStabilizationModeSuperEIS(5),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DaenerysCaptureStabilizationMode> internalValueMap = new Internal.EnumLiteMap<DaenerysCaptureStabilizationMode>() {
        public DaenerysCaptureStabilizationMode findValueByNumber(int number) { return DaenerysCaptureStabilizationMode.forNumber(number); }
    };
    private final int value;

    DaenerysCaptureStabilizationMode(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static DaenerysCaptureStabilizationMode valueOf(int value) { return forNumber(value); }

    public static DaenerysCaptureStabilizationMode forNumber(int value) {
        switch (value) {
            case 0: return kStabilizationModeAuto;
            case 1: return kStabilizationModeOff;
            case 2: return kStabilizationModeEIS;
            case 3: return kStabilizationModeOIS;
            case 4: return kStabilizationModeProSuperEIS;
            case 5: return kStabilizationModeSuperEIS;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DaenerysCaptureStabilizationMode> internalGetValueMap() { return internalValueMap; }
}
