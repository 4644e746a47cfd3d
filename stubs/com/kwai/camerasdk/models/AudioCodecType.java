// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum AudioCodecType implements Internal.EnumLite {
    kFdkAac(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AudioCodecType> internalValueMap = new Internal.EnumLiteMap<AudioCodecType>() {
        public AudioCodecType findValueByNumber(int number) { return AudioCodecType.forNumber(number); }
    };
    private final int value;

    AudioCodecType(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static AudioCodecType valueOf(int value) { return forNumber(value); }

    public static AudioCodecType forNumber(int value) {
        switch (value) {
            case 0: return kFdkAac;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<AudioCodecType> internalGetValueMap() { return internalValueMap; }
}
