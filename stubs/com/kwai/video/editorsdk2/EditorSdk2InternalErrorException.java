// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// the error its calls throw.
package com.kwai.video.editorsdk2;

public class EditorSdk2InternalErrorException extends Exception {
    public EditorSdk2InternalErrorException(String message) {
        super(message);
    }

    public EditorSdk2InternalErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
