/*
 * Maps switch type names to LogSwitch instances, and creates a default FlagSwitch the first time
 * any getter or setter uses a name. Each is* and set* call goes through getOrCreate, then reads or
 * sets one flag on the switch it returns.
 */
package log.core;

import java.util.concurrent.ConcurrentHashMap;

public class SwitchRegistry {
    private static ConcurrentHashMap<String, LogSwitch> switches = new ConcurrentHashMap<>();

    public static boolean isDebugEnabled(String type) {
        LogSwitch logSwitch = getOrCreate(type);
        if (logSwitch != null) {
            return logSwitch.isDebugEnabled();
        }
        return false;
    }

    public static boolean isConsoleEnabled(String type){
        LogSwitch logSwitch = getOrCreate(type);
        if (logSwitch != null) {
            return logSwitch.isConsoleEnabled();
        }
        return false;
    }

    public static boolean isFileEnabled(String type) {
        LogSwitch logSwitch = getOrCreate(type);
        if (logSwitch != null) {
            return logSwitch.isFileEnabled();
        }
        return false;
    }

    /**
     * A null type fails inside ConcurrentHashMap, which rejects null keys.
     */
    public static LogSwitch getOrCreate(String type) {
        // Two threads may both build a FlagSwitch here. putIfAbsent keeps only the first, and the
        // get below returns that stored instance, so all callers share one switch per name.
        if (!switches.containsKey(type)) {
            FlagSwitch flagSwitch = new FlagSwitch(type);
            switches.putIfAbsent(type, flagSwitch);
        }
        return switches.get(type);
    }

    public static void setDebugEnabled(String type, boolean enabled) {
        LogSwitch logSwitch = getOrCreate(type);
        if (logSwitch != null) {
            logSwitch.setDebugEnabled(enabled);
        }
    }

    public static void setConsoleEnabled(String type,boolean enabled){
        LogSwitch logSwitch = getOrCreate(type);
        if (logSwitch != null) {
            logSwitch.setConsoleEnabled(enabled);
        }
    }

    public static void setFileEnabled(String type, boolean enabled) {
        LogSwitch logSwitch = getOrCreate(type);
        if (logSwitch != null) {
            logSwitch.setFileEnabled(enabled);
        }
    }
}
