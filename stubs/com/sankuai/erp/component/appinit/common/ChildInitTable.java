/*
 * Stand-in for the AppInit library (com.sankuai.erp.component.appinit, not served): the init table
 * of one module, filled by the generated subclasses.
 */
package com.sankuai.erp.component.appinit.common;

import java.util.ArrayList;
import java.util.List;

public class ChildInitTable {
    protected int priority;
    private String coordinate;
    private String dependencies;
    private final List<AppInitItem> items = new ArrayList<>();

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setDependencies(String dependencies) {
        this.dependencies = dependencies;
    }

    public int getPriority() {
        return priority;
    }

    public void add(AppInitItem item) {
        items.add(item);
    }

    public List<AppInitItem> getItems() {
        return items;
    }
}
