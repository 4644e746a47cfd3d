/*
 * Builds the init table for the Business-common:business-base coordinate, storing the caller's
 * priority, declaring no table dependencies and registering one item that names the RouterInit
 * class.
 */
package com.sankuai.erp.component.appinit.generated;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.AppInitItem;

public class BusinessCommonBusinessBaseChildInitTable extends ChildInitTable{
    public BusinessCommonBusinessBaseChildInitTable(int priority) {
        this.priority = priority;
        setCoordinate("Business-common:business-base");
        setDependencies(null);
        add(new AppInitItem("com.drarotro.inch.init.RouterInit",0,1,"Business-common:business-base:RouterInit","","ARouter 初始化","false","Business-common:business-base"));
    }
}
