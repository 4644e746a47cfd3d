/*
 * Builds the init table for the Feature-modules:account coordinate, keeping the caller's priority,
 * declaring no table dependencies and adding one item that names the AccountInitModule class.
 */
package com.sankuai.erp.component.appinit.generated;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.AppInitItem;

public class FeatureModulesAccountChildInitTable extends ChildInitTable{
    public FeatureModulesAccountChildInitTable(int priority) {
        this.priority = priority;
        setCoordinate("Feature-modules:account");
        setDependencies(null);
        add(new AppInitItem("com.drarotro.inch.account.AccountInitModule",0,1,"Feature-modules:account:AccountInitModule","","Account初始化","false","Feature-modules:account"));
    }
}
