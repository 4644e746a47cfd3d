/*
 * Collects timing data for one page scene: named stage timings, string arguments, and a total cost
 * measured from the first start to end. The maps are ConcurrentHashMaps, so concurrent puts do not
 * corrupt them.
 */
package kuaishou.perf.page.impl;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageData implements Serializable {
    public Map<String, String> args = new ConcurrentHashMap<>();
    public Map<String, Long> stages = new ConcurrentHashMap<>();

    public String scene;
    public long totalCost;
    public int appStatus;

    /**
     * Zero means not started. It is transient, so it is not serialized with the rest.
     */
    private transient long startTimes;

    void addArg(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            args.put(key, value);
        }
    }

    void addArg(Map<String, String> source) {
        if (source != null && !source.isEmpty()) {
            args.putAll(source);
        }
    }

    void end() {
        totalCost = System.currentTimeMillis() - startTimes;
    }

    boolean isValid() {
        return !TextUtils.isEmpty(scene) && !stages.isEmpty() && startTimes > 0;
    }

    /**
     * Stores the begin timestamp, which recordStageEnd later replaces with the elapsed time. The
     * first stage begun also starts the total clock if start was not called.
     */
    void recordStageBegin(String key) {
        if (!TextUtils.isEmpty(key)) {
            stages.put(key, System.currentTimeMillis());
            if (startTimes <= 0) {
                startTimes = System.currentTimeMillis();
            }
        }
    }

    /**
     * For example, a stage begun at 1000 ms and ended at 1250 ms leaves 250. Returns false for a
     * stage that was never begun.
     */
    boolean recordStageEnd(String key) {
        Long value = stages.get(key);
        if (value != null) {
            stages.put(key, System.currentTimeMillis() - value);
            return true;
        } else {
            return false;
        }
    }

    void reset() {
        args.clear();
        stages.clear();
        startTimes = 0;
        totalCost = 0;
    }

    void start() {
        if (startTimes <= 0) {
            startTimes = System.currentTimeMillis();
        }
    }
}
