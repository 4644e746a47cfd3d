// Stand-in for the crash monitor of the performance SDK (native and Java crash capture; no
// registry serves it), written from what the debug configuration screen calls. testNativeCrash
// makes the real SDK crash in native code on purpose; with no native library here, this stand-in
// throws a RuntimeException that stands for that native crash.
package com.kwai.performance.stability.crash.monitor;

public final class CrashMonitor {
    private CrashMonitor() {
    }

    public static void testNativeCrash() {
        throw new RuntimeException("test native crash (stand-in for a crash in native code)");
    }
}
