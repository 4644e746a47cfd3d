/*
 * Stand-in for the AppInit library (com.sankuai.erp.component.appinit, not served): one entry of a
 * generated init table.
 */
package com.sankuai.erp.component.appinit.common;

import com.sankuai.erp.component.appinit.api.SimpleAppInit;

public class AppInitItem {
    /** Process of the entry: 0 the main process only, 1 every process. */
    public static final int PROCESS_MAIN = 0;
    public static final int PROCESS_ALL = 1;

    public final String appInitClassName;
    public final int process;
    public final int priority;
    public final String coordinate;
    public String aheadOf;
    public final String description;
    public final boolean onlyForDebug;
    public final String moduleCoordinate;
    public SimpleAppInit appInit;
    /** Milliseconds spent in onCreate (-1: not run) and in asyncOnCreate. */
    public long time = -1;
    public long asyncTime = -1;
    /** Why the entry did not run, or null. */
    public String skipped;

    public AppInitItem(String appInitClassName, int process, int priority, String coordinate, String aheadOf,
                       String description, String onlyForDebug, String moduleCoordinate) {
        this.appInitClassName = appInitClassName;
        this.process = process;
        this.priority = priority;
        this.coordinate = coordinate;
        this.aheadOf = aheadOf;
        this.description = description;
        this.onlyForDebug = Boolean.parseBoolean(onlyForDebug);
        this.moduleCoordinate = moduleCoordinate;
    }

    @Override
    public String toString() {
        return coordinate + "(" + priority + ")";
    }
}
