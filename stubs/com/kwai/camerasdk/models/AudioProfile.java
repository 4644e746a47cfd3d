// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum AudioProfile implements Internal.EnumLite {
    kAacLow(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AudioProfile> internalValueMap = new Internal.EnumLiteMap<AudioProfile>() {
        public AudioProfile findValueByNumber(int number) { return AudioProfile.forNumber(number); }
    };
    private final int value;

    AudioProfile(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static AudioProfile valueOf(int value) { return forNumber(value); }

    public static AudioProfile forNumber(int value) {
        switch (value) {
            case 0: return kAacLow;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<AudioProfile> internalGetValueMap() { return internalValueMap; }
}
