// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// an audio read that failed, with the engine's code.
package com.kwai.video.editorsdk2;

public class AudioDataRetrieverException extends Exception {
    public final int errorCode;

    public AudioDataRetrieverException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
