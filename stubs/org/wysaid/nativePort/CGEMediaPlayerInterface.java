// Stand-in for android-gpuimage-plus (org.wysaid), not served by Maven Central: the media-player
// interface the editor SDK's CGE player implements.
package org.wysaid.nativePort;

public interface CGEMediaPlayerInterface {
    interface OnCompleteCallback {
        void onComplete();
    }

    interface OnErrorCallback {
        void onError(int what, String message);
    }

    interface OnPreparedCallback {
        void onPrepared();
    }

    void setOnCompleteCallback(long callback);

    void setOnErrorCallback(long callback);

    void setOnPreparedCallback(long callback);
}
