/*
 * Declares a pair of hooks, one for launch and one for release.
 */
package com.kwai.inch.launch;

public interface LaunchCallback {

    void onLaunch();

    void onRelease();
}
