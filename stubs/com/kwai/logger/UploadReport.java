// Stand-in for the client-log SDK's upload-state helper (com.kwai.logger; proprietary, no
// registry): notes how an upload ended.
package com.kwai.logger;

import android.util.Log;

public final class UploadReport {
    private UploadReport() {
    }

    public static void failed(UploadListener listener, int stateCode, String stateMsg) {
        Log.w("LogUpload", "upload failed: " + stateCode + " " + stateMsg);
    }

    public static void succeeded(UploadListener listener) {
        Log.i("LogUpload", "upload done");
    }
}
