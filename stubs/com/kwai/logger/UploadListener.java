// Stand-in for the client-log SDK's upload callback (com.kwai.logger; proprietary, no registry).
package com.kwai.logger;

public interface UploadListener {
    void onProgress(long progress, long total);

    void onFailure(int stateCode, String stateMsg);

    void onSuccess();
}
