package com.kwai.report;

import java.util.UUID;

/**
 * Holds the act id that report models carry to tie the events of one run of the app together:
 * made once per process, the same for every caller.
 */
public final class ActIdManager {
    private static final ActIdManager INSTANCE = new ActIdManager();

    private final String actId = UUID.randomUUID().toString().replace("-", "");

    private ActIdManager() {
    }

    public static ActIdManager get() {
        return INSTANCE;
    }

    public static ActIdManager getInstance() {
        return INSTANCE;
    }

    public String getActId() {
        return actId;
    }
}
