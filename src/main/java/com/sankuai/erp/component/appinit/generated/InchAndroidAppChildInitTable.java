/*
 * Builds the init table for the inch_android:app coordinate, storing the caller's priority and
 * declaring no table dependencies. It registers sixteen items, each naming a module class, a
 * coordinate formed as this table's coordinate plus the class name, a description and the table
 * coordinate. Two items, Azeroth and CameraKit, put Feature-modules:account:AccountInitModule in
 * their fifth argument, tying them to the account table's item. Every other item leaves that
 * argument empty.
 */
package com.sankuai.erp.component.appinit.generated;

import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.AppInitItem;

public class InchAndroidAppChildInitTable extends ChildInitTable{
    public InchAndroidAppChildInitTable(int priority) {
        this.priority = priority;
        setCoordinate("inch_android:app");
        setDependencies(null);
        // Unlike most items here, AzerothInitModule, ProductConfigInitModule and PushInitModule
        // pass 1 rather than 0 as the second argument.
        add(new AppInitItem("com.kwai.inch.init.azeroth.AzerothInitModule",1,5,"inch_android:app:AzerothInitModule","Feature-modules:account:AccountInitModule","Azeroth初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.BuiltinResourceInitModule",0,10,"inch_android:app:BuiltinResourceInitModule","","内置素材初始化","false","inch_android:app"));
        // Its description records an ordering rule: CameraKit is set up before Azeroth, while its
        // setConfig call must come after Azeroth.
        add(new AppInitItem("com.kwai.inch.init.CameraKitInitModule",0,4,"inch_android:app:CameraKitInitModule","Feature-modules:account:AccountInitModule","CameraKit 初始化 必须在 Azeroth 之前，setConfig 必须在 Azeroth 之后","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.FIlePathInitModule",0,1,"inch_android:app:FIlePathInitModule","","FilePath 初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.ImageLoaderInitModule",0,11,"inch_android:app:ImageLoaderInitModule","","ImageLoader初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.ImportPageInitModule",0,12,"inch_android:app:ImportPageInitModule","","相册初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.KanasInitModule",0,7,"inch_android:app:KanasInitModule","","Kanas初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.LogInit",0,2,"inch_android:app:LogInit","","Log初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.PayInitModule",0,8,"inch_android:app:PayInitModule","","支付初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.ProductConfigInitModule",1,0,"inch_android:app:ProductConfigInitModule","","Product 信息初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.PushInitModule",1,10,"inch_android:app:PushInitModule","","push初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.RetrofitInitModule",0,9,"inch_android:app:RetrofitInitModule","","RetrofitInit初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.SecurityInitModule",0,6,"inch_android:app:SecurityInitModule","","Security初始化","false","inch_android:app"));
        // ToastInitModule, RetrofitInitModule and KwaiHodorInitModule all pass the same third
        // argument, 9.
        add(new AppInitItem("com.kwai.inch.init.ToastInitModule",0,9,"inch_android:app:ToastInitModule","","Toast 初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.RxJavaErrorHandlerInitModule",0,3,"inch_android:app:RxJavaErrorHandlerInitModule","","RxJava 错误处理初始化","false","inch_android:app"));
        add(new AppInitItem("com.kwai.inch.init.KwaiHodorInitModule",0,9,"inch_android:app:KwaiHodorInitModule","","下载器初始化","false","inch_android:app"));
    }
}
