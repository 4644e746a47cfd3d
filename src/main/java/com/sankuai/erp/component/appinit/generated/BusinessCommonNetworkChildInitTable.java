/*
 * Builds the init table for the Business-common:network coordinate with the caller's priority and
 * no table dependencies. It registers one item for NetworkInit whose fifth argument references the
 * BuiltinMaterialInit item coordinate.
 */
package com.sankuai.erp.component.appinit.generated;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.AppInitItem;

public class BusinessCommonNetworkChildInitTable extends ChildInitTable{
    public BusinessCommonNetworkChildInitTable(int priority) {
        this.priority = priority;
        setCoordinate("Business-common:network");
        setDependencies(null);
        add(new AppInitItem("com.drarotro.inch.network.init.NetworkInit",0,1,"Business-common:network:NetworkInit","bigshot-android:app:BuiltinMaterialInit","网络初始化","false","Business-common:network"));
    }
}
