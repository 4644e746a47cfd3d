// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DownSamplerType implements Internal.EnumLite {
    kDownSamplerTypeUnknow(0),
    kDownSamplerTypeGlLanczos(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DownSamplerType> internalValueMap = new Internal.EnumLiteMap<DownSamplerType>() {
        public DownSamplerType findValueByNumber(int number) { return DownSamplerType.forNumber(number); }
    };
    private final int value;

    DownSamplerType(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static DownSamplerType valueOf(int value) { return forNumber(value); }

    public static DownSamplerType forNumber(int value) {
        switch (value) {
            case 0: return kDownSamplerTypeUnknow;
            case 1: return kDownSamplerTypeGlLanczos;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DownSamplerType> internalGetValueMap() { return internalValueMap; }
}
