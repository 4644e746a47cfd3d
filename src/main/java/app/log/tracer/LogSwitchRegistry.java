/*
 * Looks up switches by key and creates and stores a DefaultLogSwitch the first time a key is seen;
 * isEnabled answers false only when the lookup yields null. A null key throws, since
 * ConcurrentHashMap rejects null keys.
 */
package app.log.tracer;

import java.util.concurrent.ConcurrentHashMap;

public class LogSwitchRegistry {

  private static ConcurrentHashMap<String, LogSwitch> switches = new ConcurrentHashMap<>();

  public static boolean isEnabled(String key) {
    LogSwitch s = getSwitch(key);
    if (s != null) {
      return s.isEnabled();
    }
    return false;
  }

  public static LogSwitch getSwitch(String key) {
    if (!switches.containsKey(key)) {
      DefaultLogSwitch s = new DefaultLogSwitch(key);
      switches.put(key, s);
    }
    // 允许返回null
    return switches.get(key);
  }

}
