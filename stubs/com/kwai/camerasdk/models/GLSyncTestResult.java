// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum GLSyncTestResult implements Internal.EnumLite {
    kGLSyncNotTested(0),
    kGLSyncTestFailed(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<GLSyncTestResult> internalValueMap = new Internal.EnumLiteMap<GLSyncTestResult>() {
        public GLSyncTestResult findValueByNumber(int number) { return GLSyncTestResult.forNumber(number); }
    };
    private final int value;

    GLSyncTestResult(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static GLSyncTestResult valueOf(int value) { return forNumber(value); }

    public static GLSyncTestResult forNumber(int value) {
        switch (value) {
            case 0: return kGLSyncNotTested;
            case 1: return kGLSyncTestFailed;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<GLSyncTestResult> internalGetValueMap() { return internalValueMap; }
}
