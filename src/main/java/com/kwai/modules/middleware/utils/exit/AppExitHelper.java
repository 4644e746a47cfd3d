/*
 * A process-wide instance, obtained through getInstance. On onAppExit it calls release on each
 * registered Recyclable, newest first, printing and skipping any exception one throws. It then
 * empties the list, drops it, and releases the instance holder.
 */
package com.kwai.modules.middleware.utils.exit;

import com.kwai.common.util.Singleton;
import com.kwai.modules.log.Logger;

import java.util.ArrayList;

public class AppExitHelper {

  private ArrayList<Recyclable> listeners;
  private static final Singleton<AppExitHelper> instanceHolder = new Singleton<AppExitHelper>() {
    @Override
    protected AppExitHelper create() {
      return new AppExitHelper();
    }
  };

  private AppExitHelper() {
  }

  private void doRecycle() {
    Logger.tag("Lifecycle").log("AppExitHelper doRecycle ==>");
    //遍历所有listener，销毁回收外界资源
    if (listeners == null) {
      // With no list, this returns before the instance holder is released.
      return;
    }
    // Going backwards releases resources in the reverse of their order in the list.
    for (int i = listeners.size() - 1; i >= 0; i--) {
      Recyclable listener = listeners.get(i);
      try {
        listener.release();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    //清空外界资源注册队列
    listeners.clear();
    listeners = null;
    //回收单例实例
    instanceHolder.release();
  }

  public final void onAppExit() {
    Logger.tag("Lifecycle").log("onAppExit ==>");
    doRecycle();
  }

  public static AppExitHelper getInstance() {
    return instanceHolder.get();
  }
}
