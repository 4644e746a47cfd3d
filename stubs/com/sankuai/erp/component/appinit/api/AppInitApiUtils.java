/*
 * Stand-in for the AppInit library (com.sankuai.erp.component.appinit, not served): sums up the
 * order and the time of each init entry.
 */
package com.sankuai.erp.component.appinit.api;

import com.sankuai.erp.component.appinit.common.AppInitItem;
import com.sankuai.erp.component.appinit.common.ChildInitTable;

import java.util.List;

public final class AppInitApiUtils {
    private AppInitApiUtils() {
    }

    public static String getInitOrderAndTimeLog(List<ChildInitTable> childInitTables, List<AppInitItem> tasks) {
        StringBuilder log = new StringBuilder("tables:");
        if (childInitTables != null) {
            for (ChildInitTable table : childInitTables) {
                log.append(' ').append(table.getCoordinate()).append('(').append(table.getPriority()).append(')');
            }
        }
        log.append("\norder:");
        if (tasks != null) {
            for (AppInitItem item : tasks) {
                log.append("\n  ").append(item.coordinate).append(" [").append(item.priority).append("] ");
                log.append(item.skipped != null ? "skipped: " + item.skipped : item.time + " ms");
                if (item.asyncTime >= 0) {
                    log.append(", async ").append(item.asyncTime).append(" ms");
                }
            }
        }
        return log.toString();
    }
}
