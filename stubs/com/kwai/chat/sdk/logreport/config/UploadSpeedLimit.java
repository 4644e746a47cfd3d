/* Stand-in for the long-link IM SDK's log-upload speed limits (com.kwai.chat.sdk.logreport.config). */
package com.kwai.chat.sdk.logreport.config;

public enum UploadSpeedLimit {
    LIMIT_NORMAL_S
}
