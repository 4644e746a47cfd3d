// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DataExtractType implements Internal.EnumLite {
    kExtractNone(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DataExtractType> internalValueMap = new Internal.EnumLiteMap<DataExtractType>() {
        public DataExtractType findValueByNumber(int number) { return DataExtractType.forNumber(number); }
    };
    private final int value;

    DataExtractType(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static DataExtractType valueOf(int value) { return forNumber(value); }

    public static DataExtractType forNumber(int value) {
        switch (value) {
            case 0: return kExtractNone;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DataExtractType> internalGetValueMap() { return internalValueMap; }
}
