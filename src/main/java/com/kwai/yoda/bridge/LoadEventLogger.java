/*
 * Collects diagnostics for one WebView page load: the result state, two timing maps where the
 * first write wins, the matched offline resource files, pending radar events and the offline
 * package version. Loading code fills these in through the append and update methods. Readers get
 * snapshot copies. cleanLastPageLog empties the per-page data, and reset restores the success
 * state. The timing and file maps are concurrent maps, while radar events are guarded by
 * synchronizing on their own map.
 */
package com.kwai.yoda.bridge;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.yoda.cache.ResourceCache;
import com.kwai.yoda.logger.RadarData;
import com.kwai.yoda.logger.RadarEvent;
import com.kwai.yoda.logger.ResultType;
import com.kwai.yoda.logger.WebViewLoadParams;
import com.kwai.yoda.model.offline.OfflinePackageInfoModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadEventLogger {
    int mCode;
    public boolean mCached;
    public boolean mEnabled;
    String mErrorMsg;
    private Map<String, Long> mFirstTimeData;
    private boolean mFirstLoad;
    private volatile boolean mHasHyPackage;
    private int mHyVersion;
    public ResultType mResultType;
    public boolean mReused;
    private final Map<String, Long> mTimeDataRecordMap = new ConcurrentHashMap<>();
    private final Map<String, Long> mTimeStampRecordMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, WebViewLoadParams.ResourceFileInfo> mMatchedFileInfoHashMap = new ConcurrentHashMap<>();
    private final Map<String, RadarEvent> mRadarEvents = new HashMap<>();
    private final AtomicBoolean mReportedV1 = new AtomicBoolean(false);

    /**
     * reset sets mFirstLoad to false, so it is set to true afterwards; only a newly built logger
     * reports a first load, and only until the next reset.
     */
    LoadEventLogger() {
        reset();
        mFirstLoad = true;
    }

    private boolean hasLoadEvent(Iterable<RadarData> dataList) {
        // True when any data entry in the list has the key "load".
        return io.reactivex.m.fromIterable(dataList).any(data -> "load".equals(data.key)).c();
    }

    public String addPendingRadarWebEvent(RadarEvent event) {
        long currentTime = SystemClock.elapsedRealtime();
        // The id is the save time plus the event's hash code, written as a decimal string; for
        // example, time 1000 and hash 5 give "1005". A later event whose sum matches replaces the
        // earlier one in the map.
        String eventId = String.valueOf(currentTime + event.hashCode());

        event.saveTime = currentTime;

        synchronized (mRadarEvents) {
            mRadarEvents.put(eventId, event);
        }

        return eventId;
    }

    public void appendMatchedRecord(String key, WebViewLoadParams.ResourceFileInfo resourceFileInfo) {
        mMatchedFileInfoHashMap.put(key, resourceFileInfo);
    }

    public void appendProgressRecord(String key, long time) {
        // The first recorded time wins for each key, except "created", which is always
        // overwritten. For example, "start" recorded at 10 and then at 20 keeps 10.
        if ("created".equals(key) || !mTimeDataRecordMap.containsKey(key)) {
            mTimeDataRecordMap.put(key, time);
        }
    }

    public void appendTimePointRecord(String key, long time) {
        if ("created".equals(key) || !mTimeStampRecordMap.containsKey(key)) {
            mTimeStampRecordMap.put(key, time);
        }
    }

    /**
     * Timestamp records, load state and first-load data are left untouched here.
     */
    void cleanLastPageLog() {
        clearMatchedFileInfo();
        clearTimeDataRecord();
        removeAllRadarWebEvents();
    }

    public void clearMatchedFileInfo() {
        mMatchedFileInfoHashMap.clear();
    }

    public void clearTimeDataRecord() {
        mTimeDataRecordMap.clear();
    }

    public void clearTimeStampRecord() {
        mTimeStampRecordMap.clear();
    }

    public Map<String, Long> getFirstTimeData() {
        return mFirstTimeData;
    }

    public int getHyVersion() {
        return mHyVersion;
    }

    @NonNull
    public Map<String, WebViewLoadParams.ResourceFileInfo> getMatchedResourceFileInfoMap() {
        // Returns a read-only copy, so later appends do not show up in it.
        return Collections.unmodifiableMap(new HashMap<>(mMatchedFileInfoHashMap));
    }

    public RadarEvent getRadarWebEvent() {
        synchronized (mRadarEvents) {
            // Keeps only events that contain a "load" data entry, orders them by saveTime with the
            // earliest first, and returns the first one, or null when none match.
            return io.reactivex.m.fromIterable(mRadarEvents.values())
                    .filter(event -> hasLoadEvent(event.getDataList()))
                    .sorted((event1, event2) -> (int) (event1.saveTime - event2.saveTime))
                    .blockingFirst(null);
        }
    }

    @NonNull
    public Set<Map.Entry<String, Long>> getTimeDataRecordEntrys() {
        // Unlike the other getters, this returns a live view of the concurrent map, not a copy.
        return mTimeDataRecordMap.entrySet();
    }

    @NonNull
    public Map<String, Long> getTimeDataRecordMap() {
        return Collections.unmodifiableMap(new HashMap<>(mTimeDataRecordMap));
    }

    @NonNull
    public Map<String, Long> getTimeStampRecordMap() {
        return Collections.unmodifiableMap(new HashMap<>(mTimeStampRecordMap));
    }

    public boolean hasHyPackage() {
        return mHasHyPackage;
    }

    @NonNull
    public AtomicBoolean hasReported() {
        // Returns the shared flag itself, so callers can compare-and-set it to report only once.
        return mReportedV1;
    }

    public boolean isFirstLoad() {
        return mFirstLoad;
    }

    public void removeAllRadarWebEvents() {
        synchronized (mRadarEvents) {
            mRadarEvents.clear();
        }
    }

    public void removeRadarWebEvent(String key) {
        synchronized (mRadarEvents) {
            mRadarEvents.remove(key);
        }
    }

    /**
     * mErrorMsg keeps its last value; only the result type and code go back to success and 200.
     */
    public void reset() {
        mResultType = ResultType.SUCCESS;
        mCode = 200;
        mFirstLoad = false;
    }

    public void saveFirstLoadTimeData(Map<String, Long> timeDataRecordMap) {
        // Stores the caller's map reference as given.
        mFirstTimeData = timeDataRecordMap;
    }

    public void setHasHyPackage(boolean hasHyPackage) {
        mHasHyPackage = hasHyPackage;
    }

    public void updateLoadState(ResultType resultType, int code, String errorMsg) {
        mResultType = resultType;
        mCode = code;
        mErrorMsg = errorMsg;
    }

    public void updateMatchedHyVersion(String key) {
        OfflinePackageInfoModel offlinePackageInfoModel = ResourceCache.getDownloadedPackage(key);
        // When no downloaded package exists for the key, the previous version is kept.
        if (offlinePackageInfoModel != null) {
            mHyVersion = offlinePackageInfoModel.version;
        }
    }
}
