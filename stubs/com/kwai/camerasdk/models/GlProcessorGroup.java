// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum GlProcessorGroup implements Internal.EnumLite {
    kMainGroup(0),
    kRecorderGroup(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<GlProcessorGroup> internalValueMap = new Internal.EnumLiteMap<GlProcessorGroup>() {
        public GlProcessorGroup findValueByNumber(int number) { return GlProcessorGroup.forNumber(number); }
    };
    private final int value;

    GlProcessorGroup(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static GlProcessorGroup valueOf(int value) { return forNumber(value); }

    public static GlProcessorGroup forNumber(int value) {
        switch (value) {
            case 0: return kMainGroup;
            case 1: return kRecorderGroup;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<GlProcessorGroup> internalGetValueMap() { return internalValueMap; }
}
