// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum AdaptiveResolution implements Internal.EnumLite {
    k1080P(0),
    k360P(1),
    k720P(2),
    k540P(3),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AdaptiveResolution> internalValueMap = new Internal.EnumLiteMap<AdaptiveResolution>() {
        public AdaptiveResolution findValueByNumber(int number) { return AdaptiveResolution.forNumber(number); }
    };
    private final int value;

    AdaptiveResolution(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static AdaptiveResolution valueOf(int value) { return forNumber(value); }

    public static AdaptiveResolution forNumber(int value) {
        switch (value) {
            case 0: return k1080P;
            case 1: return k360P;
            case 2: return k720P;
            case 3: return k540P;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<AdaptiveResolution> internalGetValueMap() { return internalValueMap; }
}
