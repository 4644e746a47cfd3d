// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DataExtractTriggerMode implements Internal.EnumLite {
    kTriggerNone(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DataExtractTriggerMode> internalValueMap = new Internal.EnumLiteMap<DataExtractTriggerMode>() {
        public DataExtractTriggerMode findValueByNumber(int number) { return DataExtractTriggerMode.forNumber(number); }
    };
    private final int value;

    DataExtractTriggerMode(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static DataExtractTriggerMode valueOf(int value) { return forNumber(value); }

    public static DataExtractTriggerMode forNumber(int value) {
        switch (value) {
            case 0: return kTriggerNone;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DataExtractTriggerMode> internalGetValueMap() { return internalValueMap; }
}
