// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// a task that rewrites a media file's container.
package com.kwai.video.editorsdk2;

public interface RemuxTask {
}
