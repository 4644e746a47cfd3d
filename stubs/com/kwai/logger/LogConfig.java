// Stand-in for the client-log SDK's configuration (com.kwai.logger; proprietary, no registry,
// called under obfuscated names in the code): the log's name and folder, which levels are kept
// (a bit mask) and whether the file is encrypted.
package com.kwai.logger;

public final class LogConfig {
    final String name;
    final String folder;
    int levelMask = 0x3f;
    boolean encryptEnabled;

    public LogConfig(String name, String folder) {
        this.name = name;
        this.folder = folder;
    }

    public LogConfig setLevelMask(int levelMask) {
        this.levelMask = levelMask;
        return this;
    }

    public LogConfig setEncryptEnabled(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
        return this;
    }
}
