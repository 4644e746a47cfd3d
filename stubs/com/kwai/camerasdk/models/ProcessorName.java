// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum ProcessorName implements Internal.EnumLite {
    kNone(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ProcessorName> internalValueMap = new Internal.EnumLiteMap<ProcessorName>() {
        public ProcessorName findValueByNumber(int number) { return ProcessorName.forNumber(number); }
    };
    private final int value;

    ProcessorName(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static ProcessorName valueOf(int value) { return forNumber(value); }

    public static ProcessorName forNumber(int value) {
        switch (value) {
            case 0: return kNone;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<ProcessorName> internalGetValueMap() { return internalValueMap; }
}
