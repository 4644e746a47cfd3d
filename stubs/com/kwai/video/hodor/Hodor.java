/*
 * Stand-in for the Hodor native download SDK (com.kwai.video.hodor), which no registry serves: only
 * what the downloader calls. The app gives it no task (it only pauses or cancels its own group),
 * so the stand-in keeps, per group name, whether the group was last paused or cancelled.
 */
package com.kwai.video.hodor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Hodor {
    private static final Hodor INSTANCE = new Hodor();
    private final Map<String, String> groupStates = new ConcurrentHashMap<>();

    private Hodor() {
    }

    public static Hodor instance() {
        return INSTANCE;
    }

    public void pauseAllTasksOfGroupName(String groupName) {
        groupStates.put(groupName, "paused");
    }

    public void cancelAllTasksOfGroupName(String groupName) {
        groupStates.put(groupName, "cancelled");
    }
}
