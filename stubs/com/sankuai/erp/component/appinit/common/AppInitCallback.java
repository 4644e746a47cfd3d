/*
 * Stand-in for the AppInit library (com.sankuai.erp.component.appinit, not served): the callback
 * the application hands to AppInitManager.init.
 */
package com.sankuai.erp.component.appinit.common;

import java.util.List;
import java.util.Map;

public interface AppInitCallback {
    void onInitStart(boolean mainProcess, String processName);

    void onInitFinished(boolean mainProcess, String processName, List<ChildInitTable> childInitTables,
                        List<AppInitItem> tasks);

    boolean isDebug();

    /** Entry coordinate -> coordinate it must run ahead of, overriding the tables. */
    Map<String, String> getCoordinateAheadOfMap();
}
