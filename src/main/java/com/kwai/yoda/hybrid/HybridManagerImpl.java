/*
 * Keeps hybrid offline packages and the app's business config in step with the server, through one
 * lazily created instance. The two check methods first load cached state from shared preferences
 * on a background executor. They then send the locally known biz versions or downloaded package
 * versions to the API, and the response handlers update the in-memory config, persist it and
 * notify registered listeners. Offline package entries with an empty URL are cleaned, and preload
 * entries go through downloadPackage, which picks a full or patch download by packageType and
 * falls back from patch to full. Every download path re-parses the package's resource config and
 * stores a result record in HybridRecorder, which the wrapping callbacks commit with tryCommit.
 */
package com.kwai.yoda.hybrid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.kwai.kdiff.BSDiff;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.AzerothContextHolder;
import com.kwai.middleware.azeroth.download.DownloadListener;
import com.kwai.middleware.azeroth.download.DownloadRequest;
import com.kwai.middleware.azeroth.download.DownloadTask;
import com.kwai.middleware.azeroth.download.Downloader2;
import com.kwai.middleware.azeroth.executor.AzerothExecutors;
import com.kwai.middleware.azeroth.net.response.AzerothApiError;
import com.kwai.middleware.azeroth.net.response.ApiCallback;
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.cache.ResourceCache;
import com.kwai.yoda.logger.HybridLoadParams;
import com.kwai.yoda.logger.ResultType;
import com.kwai.yoda.model.AppConfigParams;
import com.kwai.yoda.model.biz.BizInfoRequestModel;
import com.kwai.yoda.model.offline.OfflinePackageConfig;
import com.kwai.yoda.model.offline.OfflinePackageInfoModel;
import com.kwai.yoda.model.offline.OfflinePackagePatch;
import com.kwai.yoda.model.offline.OfflinePackageRequestModel;
import com.kwai.yoda.util.FileUtil;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.YodaLogUtil;

import common.middleware.infra.base.util.FileMd5Checker;
import common.middleware.infra.base.util.FileUtils;
import common.middleware.infra.base.util.StringUtils;
import common.middleware.infra.base.util.ZipUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class HybridManagerImpl extends HybridManager {
    /**
     * Shared-preference keys: the bizId to version map, the last accepted AppConfigParams, and the
     * offline package config map keyed by hyId.
     */
    private static final String KEY_BIZ_VERSION_MAP = "key_biz_version";
    private static final String KEY_BIZ_CONFIG = "key_biz_config";
    private static final String KEY_HYBRID_CONFIG = "key_hybrid_config";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile HybridManagerImpl sInstance = null;

    private final String TAG = "HybridManagerImpl";

    /**
     * Copy-on-write lets the notify loops iterate while another thread registers a listener,
     * without ConcurrentModificationException; the same listener added twice is stored once.
     */
    private Set<ConfigUpdateListener> mUpdateListenerSet = new CopyOnWriteArraySet<>();

    /**
     * Null until it is loaded from disk or updated from a server response.
     */
    private volatile Map<String, Integer> mBizVersionMap;

    /**
     * Becomes true only as the last step of initCacheConfig, after both the app config and the
     * hybrid config map were read from preferences. It is not locked, so two threads that start at
     * once can both run the load.
     */
    private volatile boolean mCacheConfigInited;

    /**
     * Private so that getInstance is the only way to create the manager.
     */
    private HybridManagerImpl() {

    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static HybridManagerImpl getInstance() {
        if (sInstance == null) {
            synchronized (HybridManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new HybridManagerImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * True once the map was loaded from preferences or replaced by updateAppConfigParams, even if
     * it is empty, so the load runs at most once per successful path.
     */
    private boolean bizVersionInited() {
        return mBizVersionMap != null;
    }

    private boolean cacheConfigInited() {
        return mCacheConfigInited;
    }

    /**
     * Used by downloadPackage for package types it does not download. It writes a NO_CHANGE record
     * that reuses the size already stored for the hyId, and does nothing when the recorder reports
     * the hyId as unavailable.
     */
    private void checkOfflinePackageValid(OfflinePackageInfoModel newInfo) {
        if (!HybridRecorder.get().available(newInfo.hyId)) {
            return;
        }

        HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
        newRecord.mResultType = ResultType.NO_CHANGE;
        newRecord.mHyId = newInfo.hyId;
        newRecord.mHyVersion = newInfo.version;
        newRecord.mSize = HybridRecorder.get().getSize(newInfo.hyId);
        newRecord.mUrl = StringUtils.nullToEmpty(newInfo.packageUrl);
        HybridRecorder.get().updateRecord(newRecord);
    }

    /**
     * Runs for server entries whose packageUrl is empty, and undoes everything a download produced
     * for that hyId.
     */
    @WorkerThread
    private void cleanHybrid(OfflinePackageInfoModel infoModel) {
        if (infoModel == null) {
            YodaLogUtil.e(TAG, "cleanHybrid info = null?");
            return;
        }
        String hyId = infoModel.hyId;
        int version = infoModel.version;
        // Read before the folder is deleted, so the REMOVE record reports the size of what was
        // removed rather than zero.
        long hybridSize = HybridRecorder.get().getSize(hyId);
        // The folder is deleted before the resource config is re-parsed, so the cache no longer
        // maps requests to files that are gone.
        FileUtils.delete(new File(HybridManager.getUnzipPath(hyId)));
        // 清理缓存路由表
        ResourceCache.parseResourceConfig(hyId);
        // 清理全局配置
        getHybridConfigParams().remove(hyId);
        // 生成 Remove 记录
        HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
        newRecord.mResultType = ResultType.REMOVE;
        newRecord.mHyId = hyId;
        newRecord.mHyVersion = version;
        newRecord.mSize = hybridSize;
        HybridRecorder.get().updateRecord(newRecord);
    }

    /**
     * Builds the update request from every downloaded package with non-null info. With packages a
     * at version 3 and b at version 5 the list holds two JSON strings, and Arrays.toString joins
     * them as "[<json a>, <json b>]". With nothing downloaded the request is "[]".
     */
    private void doCheckHybridConfigUpdate(String initiator) {
        List<String> list = new ArrayList<>();
        Map<String, OfflinePackageInfoModel> downloadedPackageMap = ResourceCache.getAllDownloadedPackage();
        for (Map.Entry<String, OfflinePackageInfoModel> entry : downloadedPackageMap.entrySet()) {
            if (entry.getValue() != null) {
                OfflinePackageRequestModel reqModel = new OfflinePackageRequestModel();
                reqModel.id = StringUtils.nullToEmpty(entry.getKey());
                reqModel.version = entry.getValue().version;
                list.add(GsonUtil.toJson(reqModel));
            }
        }

        // Falls back to an empty configuration string if joining fails; the request is still sent.
        String list2str = "";
        try {
            list2str = Arrays.toString(list.toArray());
        } catch (Exception e) {
            YodaLogUtil.e(TAG, e);
        }
        final String configuration = list2str;

        // A failure is only logged and nothing is retried here. A success hands the whole response
        // to handleOfflinePackageResult.
        class OfflinePackageCallback extends ApiCallback<OfflinePackageConfig> {

            @Override
            public void onApiFail(AzerothApiError e) {
                YodaLogUtil.d(TAG, e.getMessage());
            }

            @Override
            public void onApiSuccess(@NonNull OfflinePackageConfig packageConfig) {
                handleOfflinePackageResult(packageConfig);
            }
        }

        // The request runs on the network scheduler and the result is delivered on the async
        // scheduler, so the worker-thread file and preference work in the handler stays off the
        // main thread.
        YodaBridge.get().getYodaApi().getApi()
                .getOfflinePackageUpdate(configuration)
                .subscribeOn(AzerothSchedulers.network())
                .observeOn(AzerothSchedulers.async())
                .subscribeWith(new OfflinePackageCallback());
    }

    /**
     * Full download of newInfo's package. The three preparation steps run before any check can
     * fail, so even an early failure leaves the old unzip folder deleted and a pending record
     * added. Every outcome ends in exactly one callback call when the callback is non-null.
     */
    private void downloadFullPackage(@NonNull final OfflinePackageInfoModel newInfo, final FileDownloadCallback callback) {
        // 1、清理并解析回退配置数据
        FileUtils.delete(new File(HybridManager.getUnzipPath(newInfo.hyId)));
        ResourceCache.parseResourceConfig(newInfo.hyId);

        // 2、删除原有的记录
        HybridRecorder.get().removeRecord(newInfo.hyId);

        // 3、预写入下载记录
        HybridRecorder.get().addPendingRecord(newInfo.hyId);

        // Without a downloader this reports FETCH_URL_ERROR and writes no further record; the
        // wrapper in downloadPackage commits the recorder.
        final Downloader2 downloader = Azeroth2.INSTANCE.getDownloader();
        if (downloader == null) {
            if (callback != null) {
                callback.onFailure(ResultType.FETCH_URL_ERROR, "the downloader han't init");
            }
            return;
        }

        // The zip name comes from the package URL and md5, so each distinct package gets its own
        // file in the shared offline zip folder.
        final String path = HybridManager.getOfflineZipFolder().getAbsolutePath();
        final String filename = HybridManager.getOfflinePackageZipFilename(newInfo.packageUrl, newInfo.md5);
        if (StringUtils.isEmpty(path) || StringUtils.isEmpty(filename)) {
            if (callback != null) {
                callback.onFailure(ResultType.FETCH_URL_ERROR, "the offline package folder or filename is null or empty");
            }
            return;
        }
        DownloadRequest request = new DownloadRequest();
        request.setUrl(newInfo.packageUrl);
        request.setDestination(path, filename);
        // Only loadType 2 asks for a high-priority download; every other value downloads normally.
        request.setHighPriority(newInfo.loadType == 2);
        request.setTag("pre_download");

        downloader.download(request, new DownloadListener() {
            @Override
            public void onCancel(@NonNull DownloadTask task) {
                YodaLogUtil.e(TAG, "download offline package task canceled");
                // 解析回退配置数据
                ResourceCache.parseResourceConfig(newInfo.hyId);
                // 生成并存储下载记录
                HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
                newRecord.mResultType = ResultType.USER_CANCEL;
                newRecord.mHyId = newInfo.hyId;
                newRecord.mHyVersion = newInfo.version;
                newRecord.mUrl = StringUtils.nullToEmpty(newInfo.packageUrl);
                newRecord.mErrorMessage = StringUtils.nullToEmpty("download offline package task canceled");
                HybridRecorder.get().updateRecord(newRecord);
                // 返回状态
                if (callback != null) {
                    callback.onFailure(ResultType.USER_CANCEL, "download offline package task canceled");
                }
            }

            @Override
            public void onComplete(@NonNull DownloadTask task) {
                YodaLogUtil.i(TAG, "download offline package success, start to unzip");
                // Full path of the downloaded zip, for example folder "/files/offline", separator
                // "/" and name "x.zip" give "/files/offline/x.zip".
                final String path1 = String.format("%s%s%s", path, File.separator, filename);
                // Checking and unzipping run inside this Flowable so they happen on a scheduler
                // instead of in the download callback. It emits either a single true or a single
                // error, so buffering never holds more than one item.
                Flowable.create(new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                        File downloadedFile = new File(path1);
                        String hyIdFolderPath = HybridManager.getUnzipPath(newInfo.hyId);
                        // The expected md5 is upper-cased before the check. A mismatch fails
                        // before the unzip folder is touched again.
                        if (!FileMd5Checker.check(newInfo.md5.toUpperCase(), downloadedFile)) {
                            emitter.onError(new IllegalArgumentException("The new zip is invalid."));
                            return;
                        }
                        File unzipDir = new File(hyIdFolderPath);
                        // The folder is cleared again right before unzipping so the result holds
                        // only this zip's files.
                        FileUtils.delete(unzipDir);
                        ZipUtils.unzip(path1, hyIdFolderPath);
                        // list() is null when the path is not a directory, and empty when the zip
                        // produced nothing. Both count as failure.
                        if (unzipDir.list() != null && unzipDir.list().length > 0) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new NullPointerException("The unzip folder is null or empty"));
                        }
                    }
                }, BackpressureStrategy.BUFFER).p(AzerothSchedulers.async())
                        .l(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The size stored for the record and for the directory is the
                                // number of bytes downloaded for the zip.
                                long downloadedSize = task.getTotalBytes();

                                // 成功后生成并保存下载记录
                                HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
                                newRecord.mResultType = ResultType.SUCCESS;
                                newRecord.mHyId = newInfo.hyId;
                                newRecord.mHyVersion = newInfo.version;
                                newRecord.mSize = downloadedSize;
                                newRecord.mCostTime = task.getCostTime();
                                newRecord.mSpeed = task.getSpeed();
                                newRecord.mUrl = StringUtils.nullToEmpty(newInfo.packageUrl);
                                HybridRecorder.get().updateDirSize(newRecord.mHyId, downloadedSize);
                                HybridRecorder.get().updateRecord(newRecord);

                                // 解析回退配置数据
                                ResourceCache.parseResourceConfig(newInfo.hyId);

                                // 返回状态
                                if (callback != null) {
                                    callback.onFinish(downloadedSize);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onUnzipError(newInfo, path1, callback, throwable);
                            }
                        });
            }

            // Shared failure path for an md5 mismatch, an unzip exception or an empty folder, and
            // all three are reported as UNZIP_ERROR. The downloaded zip is deleted so that a later
            // attempt downloads it again instead of reusing a bad file.
            public void onUnzipError(@NonNull final OfflinePackageInfoModel newInfo, final String path1, final FileDownloadCallback callback, Throwable throwable) throws Exception {
                YodaLogUtil.e(TAG, throwable);
                // 解析回退配置数据
                ResourceCache.parseResourceConfig(newInfo.hyId);

                // 生成并存储下载记录
                HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
                newRecord.mResultType = ResultType.ERROR;
                newRecord.mHyId = newInfo.hyId;
                newRecord.mHyVersion = newInfo.version;
                newRecord.mUrl = StringUtils.nullToEmpty(newInfo.packageUrl);
                newRecord.mErrorMessage = throwable.getMessage();
                HybridRecorder.get().updateRecord(newRecord);

                // 删除文件
                FileUtils.delete(new File(path1));

                // 返回状态
                if (callback != null) {
                    callback.onFailure(ResultType.UNZIP_ERROR, throwable.getMessage());
                }
            }

            @Override
            public void onFail(@NonNull DownloadTask task, @Nullable Throwable error) {
                // The downloader may pass a null error, in which case the record and callback get
                // an empty message.
                String errorMessage = error != null ? error.getMessage() : "";
                YodaLogUtil.e(TAG, errorMessage);
                // 解析回退配置数据
                ResourceCache.parseResourceConfig(newInfo.hyId);

                // 生成并存储下载记录
                HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
                newRecord.mResultType = ResultType.ERROR;
                newRecord.mHyId = newInfo.hyId;
                newRecord.mHyVersion = newInfo.version;
                newRecord.mUrl = StringUtils.nullToEmpty(newInfo.packageUrl);
                newRecord.mErrorMessage = errorMessage;
                HybridRecorder.get().updateRecord(newRecord);

                // 返回状态
                if (callback != null) {
                    callback.onFailure(ResultType.ERROR, errorMessage);
                }
            }

            @Override
            public void onStart(@NonNull DownloadTask task) {
                YodaLogUtil.i(TAG, "download offline package start");
            }
        });
    }

    /**
     * Applies an offline package response on the async scheduler.
     */
    @WorkerThread
    private void handleOfflinePackageResult(@NonNull OfflinePackageConfig offlinePackageConfig) {
        // 1、更新全缓存大小
        HybridRecorder.get().refreshCacheDirSize();
        // The cache size is refreshed before this early return. An empty list skips the commit,
        // the persisting step and the listener calls.
        if (offlinePackageConfig.infoList.isEmpty()) {
            return;
        }
        // 2、遍历服务端返回的 list 列表
        for (final OfflinePackageInfoModel infoModel : offlinePackageConfig.infoList) {
            if (infoModel == null) {
                continue;
            }
            // 更新配置参数
            getHybridConfigParams().put(infoModel.hyId, infoModel);
            if (StringUtils.isEmpty(infoModel.packageUrl)) {
                cleanHybrid(infoModel);
                continue;
            }
            // 是否触发预加载
            if (infoModel.isPreload()) {
                // Passes a null callback. The download is asynchronous, so its records are
                // committed by downloadPackage's own wrapper rather than by the tryCommit below.
                downloadPackage(infoModel, null);
            }
        }

        // Commits the records written by cleanHybrid in this loop and anything else pending in the
        // recorder.
        HybridRecorder.get().tryCommit();
        // The config map is saved once, after the loop, so a restart sees the same entries through
        // initCacheConfig.
        SharedPreferencesUtil.putMap(Azeroth2.INSTANCE.getContext(), KEY_HYBRID_CONFIG, getHybridConfigParams(), String.class, OfflinePackageInfoModel.class);
        for (ConfigUpdateListener listener : mUpdateListenerSet) {
            if (listener != null) {
                listener.onOfflinePackageUpdate(offlinePackageConfig);
            }
        }
    }

    /**
     * Wraps the persisted map in a ConcurrentHashMap so request building can iterate it while
     * updateAppConfigParams replaces it. The null check is not locked, so concurrent first calls
     * may each load it, and the last write wins.
     */
    @WorkerThread
    private void initBizVersionMap() {
        if (mBizVersionMap == null) {
            Map<String, Integer> bizVersionMap = SharedPreferencesUtil.getMap(Azeroth2.INSTANCE.getContext(), KEY_BIZ_VERSION_MAP,
                    String.class, Integer.class);
            mBizVersionMap = new ConcurrentHashMap<>(bizVersionMap);
        }
    }

    /**
     * Loads the cached app config and hybrid config from preferences once per process.
     */
    @WorkerThread
    private void initCacheConfig() {
        if (mCacheConfigInited) {
            return;
        }
        // 读取业务配置信息
        AppConfigParams appConfigParams = SharedPreferencesUtil.getObject(Azeroth2.INSTANCE.getContext(),
                KEY_BIZ_CONFIG, AppConfigParams.class);
        // The check and the set happen under the same lock that the server success path uses, so
        // cached config only fills in when memory holds none or a degraded one. It never replaces
        // a config that a request has already set.
        synchronized (YodaBridge.CONFIG_PARAM_LOCK) {
            if ((getAppConfigParams() == null || getAppConfigParams().mDegraded)
                    && appConfigParams != null) {
                setAppConfigParams(appConfigParams);
                YodaLogUtil.i(TAG, "notify biz config changed from db.");
                notifyConfigChanged(appConfigParams);
            }
        }
        // 读取离线包全局配置信息
        setHybridConfigParams(SharedPreferencesUtil.getMap(Azeroth2.INSTANCE.getContext(),
                KEY_HYBRID_CONFIG, String.class, OfflinePackageInfoModel.class));
        // Set last, so a caller that sees true can rely on both configs having been read.
        mCacheConfigInited = true;
    }

    /**
     * Calls every registered listener in registration order; null entries are skipped.
     */
    private void notifyConfigChanged(AppConfigParams appConfigParams) {
        for (ConfigUpdateListener listener : mUpdateListenerSet) {
            if (listener != null) {
                listener.onAppConfigUpdate(appConfigParams);
            }
        }
    }

    /**
     * Only the md5 decides. Local md5 "A" at version 3 and remote md5 "A" at version 4 give false,
     * so downloadPackage reports NO_CHANGE. Any md5 difference, or no local record at all, gives
     * true.
     */
    private boolean shouldDownload(OfflinePackageInfoModel localModel,
                                   OfflinePackageInfoModel remoteModel) {
        if (localModel == null) {
            return true;
        }
        return !StringUtils.isEqual(localModel.md5, remoteModel.md5);
    }

    /**
     * Rebuilds the bizId to version map from the config that was just set and saves it together
     * with the config.
     */
    @WorkerThread
    private void updateAppConfigParams() {
        AppConfigParams appConfigParams = HybridManager.get().getAppConfigParams();
        if (appConfigParams != null && appConfigParams.mBizInfoList != null) {
            Map<String, Integer> bizVersionMap = new ConcurrentHashMap<>();
            for (AppConfigParams.BizInfo bizInfo : appConfigParams.mBizInfoList) {
                if (bizInfo != null) {
                    // A bizId that appears twice keeps the version of its last entry.
                    bizVersionMap.put(bizInfo.mBizId, bizInfo.mVersion);
                }
            }
            // The whole map is swapped, so versions of biz ids missing from the new list are
            // dropped from the next request.
            mBizVersionMap = bizVersionMap;
            SharedPreferencesUtil.putMap(Azeroth2.INSTANCE.getContext(), KEY_BIZ_VERSION_MAP,
                    mBizVersionMap, String.class, Integer.class);
        } else {
            // With no config or no biz list, the in-memory map becomes empty and is not written,
            // so the versions saved earlier stay on disk.
            mBizVersionMap = new ConcurrentHashMap<>();
        }
        // 更新离线包业务配置
        SharedPreferencesUtil.putObject(Azeroth2.INSTANCE.getContext(), KEY_BIZ_CONFIG, appConfigParams);
    }

    /**
     * Callable from any thread. Once the biz versions are in memory the request goes out at once;
     * otherwise loading and requesting run on a background executor, in that order.
     */
    @Override
    public void checkAppConfigUpdate(final String initiator) {
        if (bizVersionInited()) {
            doCheckAppConfigUpdate(initiator);
            return;
        }
        AzerothExecutors.execute(() -> {
            initBizVersionMap();
            doCheckAppConfigUpdate(initiator);
        });
    }

    /**
     * Same pattern as checkAppConfigUpdate, but the first call also loads the cached app and
     * hybrid config before the request.
     */
    @Override
    public void checkHybridConfigUpdate(final String initiator) {
        if (cacheConfigInited()) {
            doCheckHybridConfigUpdate(initiator);
            return;
        }
        AzerothExecutors.execute(() -> {
            initCacheConfig();
            doCheckHybridConfigUpdate(initiator);
        });
    }

    /**
     * Runs on a posted executor task. It deletes all zips, empties the config map in memory and in
     * preferences, and clears the resource cache.
     */
    @Override
    public void clearCache() {
        AzerothExecutors.post(new Runnable() {
            @Override
            public void run() {
                FileUtils.delete(HybridManager.getOfflineZipFolder());
                getHybridConfigParams().clear();
                ResourceCache.clear();
                SharedPreferencesUtil.putMap(Azeroth2.INSTANCE.getContext(), KEY_HYBRID_CONFIG, getHybridConfigParams(), String.class, OfflinePackageInfoModel.class);
                File filesDir = AzerothContextHolder.get().getApplication().getFilesDir();
                if (!filesDir.exists()) {
                    return;
                }
                // Deletes every top-level folder under the app's files directory that holds a
                // _manifest_.json; other files and folders are kept.
                for (String fileName : filesDir.list()) {
                    String manifestConfig = filesDir
                            + File.separator
                            + fileName
                            + File.separator
                            + "_manifest_.json";
                    if (new File(manifestConfig).exists()) {
                        File hyIdFile = new File(filesDir, fileName);
                        FileUtils.delete(hyIdFile);
                    }
                }
            }
        });
    }

    /**
     * Sends the known biz versions to the server. With the map still null the request is "[]", the
     * same as an empty map.
     */
    public void doCheckAppConfigUpdate(final String initiator) {
        List<String> list = new ArrayList<>();
        if (mBizVersionMap != null) {
            for (Map.Entry<String, Integer> entry : mBizVersionMap.entrySet()) {
                if (entry.getValue() != null) {
                    BizInfoRequestModel bizInfoRequestModel = new BizInfoRequestModel();
                    bizInfoRequestModel.bizId = StringUtils.nullToEmpty(entry.getKey());
                    bizInfoRequestModel.version = entry.getValue();
                    list.add(GsonUtil.toJson(bizInfoRequestModel));
                }
            }
        }

        String list2str = "";
        try {
            list2str = Arrays.toString(list.toArray());
        } catch (Exception e) {
            YodaLogUtil.e(TAG, e);
        }
        final String configuration = list2str;

        class AppConfigCallback extends ApiCallback<AppConfigParams> {

            @Override
            public void onApiFail(AzerothApiError e) {
                YodaLogUtil.d(TAG, e.getMessage());
            }

            @Override
            public void onApiSuccess(@NonNull AppConfigParams appConfigParams) {
                YodaLogUtil.d(TAG, "Get biz config success.");
                // A degraded response is ignored completely: memory, disk, WebView switches and
                // listeners keep the previous config.
                if (appConfigParams.mDegraded) {
                    return;
                }
                // 更新内存中的配置参数
                synchronized (YodaBridge.CONFIG_PARAM_LOCK) {
                    setAppConfigParams(appConfigParams);
                }
                // 更新本地存储
                updateAppConfigParams();
                // 更新 WebView 缓存开关信息
                if (appConfigParams.mDomainInfo != null) {
                    Yoda.get().getConfig().setOfflinePackageEnable(appConfigParams.mDomainInfo.mEnableOfflinePackage);
                    Yoda.get().getConfig().setPreloadWebViewEnable(appConfigParams.mDomainInfo.mEnablePreloadWebView);
                }
                YodaLogUtil.i(TAG, "notify biz config changed from request.");
                notifyConfigChanged(appConfigParams);
            }
        }
        YodaBridge.get().getYodaApi().getApi()
                .getBizConfig(configuration)
                .subscribeOn(AzerothSchedulers.network())
                .observeOn(AzerothSchedulers.async())
                .subscribeWith(new AppConfigCallback());
    }

    /**
     * Entry point for one package. It skips packages whose md5 matches the downloaded one, then
     * goes by packageType: 1 for a full zip, 2 for a patch with fallback to a full zip, anything
     * else for no download. The wrapping callbacks commit the recorder, and on success they store
     * newInfo as the downloaded package, which the next shouldDownload compares against.
     */
    @Override
    public void downloadPackage(@NonNull final OfflinePackageInfoModel newInfo, final FileDownloadCallback callback) {
        OfflinePackageInfoModel downloadedInfo = com.kwai.yoda.cache.ResourceCache.getDownloadedPackage(newInfo.hyId);
        if (!shouldDownload(downloadedInfo, newInfo)) {
            if (callback != null) {
                callback.onFailure(ResultType.NO_CHANGE, "This offline package has downloaded.");
            }
            return;
        }
        switch (newInfo.packageType) {
            case 1:
                // tryCommit runs before the caller is told, so the result records are saved even
                // when the caller's callback throws.
                downloadFullPackage(newInfo, new FileDownloadCallback() {
                    @Override
                    public void onFailure(ResultType error, String message) {
                        HybridRecorder.get().tryCommit();
                        if (callback != null) {
                            callback.onFailure(error, message);
                        }
                    }

                    @Override
                    public void onFinish(long size) {
                        HybridRecorder.get().tryCommit();
                        // Stored only after success, so a failed download leaves the old md5 in
                        // place and the next call tries again.
                        ResourceCache.updateDownloadedPackage(newInfo);
                        if (callback != null) {
                            callback.onFinish(size);
                        }
                    }
                });
                break;
            case 2:
                downloadPatchPackage(newInfo, new FileDownloadCallback() {
                    // Any patch failure, including a missing old zip, invalid patch info or a bad
                    // patched file, falls back to a full download. The caller only ever sees the
                    // full download's result.
                    @Override
                    public void onFailure(ResultType error, String message) {
                        // 增量更新失败重新下载全量包，无论全量包是否下载成功都不需要 commit 数据，
                        // 因为在下载全量包的时候会生成新的下载表，等回调时候再提交也不迟。
                        downloadFullPackage(newInfo, new FileDownloadCallback() {
                            @Override
                            public void onFailure(ResultType error, String message) {
                                HybridRecorder.get().tryCommit();
                                if (callback != null) {
                                    callback.onFailure(error, message);
                                }
                            }

                            @Override
                            public void onFinish(long size) {
                                HybridRecorder.get().tryCommit();
                                ResourceCache.updateDownloadedPackage(newInfo);
                                if (callback != null) {
                                    callback.onFinish(size);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish(long size) {
                        HybridRecorder.get().tryCommit();
                        ResourceCache.updateDownloadedPackage(newInfo);
                        if (callback != null) {
                            callback.onFinish(size);
                        }
                    }
                });
                break;
            default:
                // No file work happens for other types. The caller gets onFinish(0), the
                // downloaded package info stays unchanged and nothing is committed.
                checkOfflinePackageValid(newInfo);
                if (callback != null) {
                    callback.onFinish(0L);
                }
                break;
        }
    }

    /**
     * Patch download of newInfo's package. It needs the previous zip on disk and valid patch info.
     * The patch is downloaded, applied to the old zip with BSDiff to build the new zip, which is
     * checked against newInfo's md5 and then unzipped. Unlike the full path, the current unzip
     * folder is kept until the patched zip has been verified.
     */
    public void downloadPatchPackage(@NonNull final OfflinePackageInfoModel newInfo, final FileDownloadCallback callback) {
        // 1、解析回退配置数据
        ResourceCache.parseResourceConfig(newInfo.hyId);
        // 2、删除原有的记录
        HybridRecorder.get().removeRecord(newInfo.hyId);
        // 3、预写入下载记录
        HybridRecorder.get().addPendingRecord(newInfo.hyId);

        final Downloader2 downloader = Azeroth2.INSTANCE.getDownloader();
        if (downloader == null) {
            // Commits at once on this failure. The other early returns leave committing to the
            // full-download fallback in downloadPackage.
            HybridRecorder.get().tryCommit();
            if (callback != null) {
                callback.onFailure(ResultType.ERROR, "the downloader han't init");
            }
            return;
        }
        // The binary patch can only be applied to this old zip, so without it there is nothing to
        // build from.
        final File oldZip = HybridManager.getDownloadedOfflinePackageZip(newInfo.hyId);
        if (oldZip == null || !oldZip.exists()) {
            if (callback != null) {
                callback.onFailure(ResultType.ERROR, "the old zip is not exists");
            }
            return;
        }

        final OfflinePackagePatch patchInfo = newInfo.patch;
        if (patchInfo == null || !patchInfo.isValid()) {
            if (callback != null) {
                callback.onFailure(ResultType.ERROR, "the patch info is not valid");
            }
            return;
        }
        final String unzipPath = HybridManager.getUnzipPath(newInfo.hyId);
        final String path = HybridManager.getOfflineZipFolder().getAbsolutePath();
        // The patch file is named from the patch URL and patch md5, and the target zip from the
        // full package URL and md5. Both live in the offline zip folder.
        final String patchFilename = HybridManager.getOfflinePackageZipFilename(patchInfo.patchPackageUrl, patchInfo.md5);
        final String newZipFilename = HybridManager.getOfflinePackageZipFilename(newInfo.packageUrl, newInfo.md5);
        if (StringUtils.isEmpty(unzipPath) || StringUtils.isEmpty(path) || StringUtils.isEmpty(patchFilename) || StringUtils.isEmpty(newZipFilename)) {
            if (callback != null) {
                callback.onFailure(ResultType.ERROR, "the offline patch path or filename is null or empty");
            }
            return;
        }
        DownloadRequest request = new DownloadRequest();
        request.setUrl(patchInfo.patchPackageUrl);
        request.setDestination(path, patchFilename);
        request.setHighPriority(newInfo.loadType == 2);
        request.setTag("pre_download");

        downloader.download(request, new DownloadListener() {
            @Override
            public void onCancel(@NonNull DownloadTask task) {
                YodaLogUtil.e(TAG, "download offline patch task canceled");
                // 生成并存储下载记录
                HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
                newRecord.mResultType = ResultType.USER_CANCEL;
                newRecord.mHyId = newInfo.hyId;
                newRecord.mHyVersion = newInfo.version;
                newRecord.mIsPatch = true;
                newRecord.mUrl = StringUtils.nullToEmpty(patchInfo.patchPackageUrl);
                newRecord.mErrorMessage = StringUtils.nullToEmpty("download offline patch task canceled");
                HybridRecorder.get().updateRecord(newRecord);
                // 返回状态
                if (callback != null) {
                    callback.onFailure(ResultType.USER_CANCEL, "download offline patch task canceled");
                }
            }

            @Override
            public void onComplete(@NonNull DownloadTask task) {
                YodaLogUtil.i(TAG, "download offline patch success, start to unzip");
                final File patchFile = new File(path, patchFilename);
                final File newZipFile = new File(path, newZipFilename);
                final File unzipDir = new File(unzipPath);
                Flowable.create(new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                        // A leftover file with the target name is replaced by a fresh empty one
                        // before the patch writes into it.
                        if (newZipFile.exists()) {
                            FileUtils.delete(newZipFile);
                        }
                        newZipFile.createNewFile();
                        // Applies the patch to the old zip and writes the result to newZipFile.
                        // Any status other than PATCH_SUCCESS becomes an error that carries the
                        // status code.
                        int patchState = BSDiff.patch(oldZip.getAbsolutePath(), patchFile.getAbsolutePath(), newZipFile.getAbsolutePath());
                        if (patchState != BSDiff.PATCH_SUCCESS) {
                            emitter.onError(new IllegalArgumentException("Patch offline package fail :" + patchState));
                            return;
                        }
                        // Checked against the full package md5, not the patch md5, so a patch that
                        // applies cleanly but builds the wrong file is still rejected.
                        if (!FileMd5Checker.check(newInfo.md5.toUpperCase(), newZipFile)) {
                            emitter.onError(new IllegalArgumentException("The new zip is invalid."));
                            return;
                        }
                        // 清空原有 unzip 文件夹，但保留 zip 文件
                        FileUtils.delete(new File(unzipPath));
                        ZipUtils.unzip(newZipFile.getAbsolutePath(), unzipPath);
                        // Same emptiness check as in the full download: a missing or empty folder
                        // is an error.
                        if (unzipDir.list() != null && unzipDir.list().length > 0) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new NullPointerException("The unzip folder is null or empty"));
                        }
                    }
                }, BackpressureStrategy.BUFFER).p(AzerothSchedulers.async())
                        .l(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Here the recorded size and directory size are the bytes of the
                                // patch download, not the size of the rebuilt zip.
                                long downloadedSize = task.getTotalBytes();

                                // 成功后生成并保存下载记录
                                HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
                                newRecord.mResultType = ResultType.SUCCESS;
                                newRecord.mHyId = newInfo.hyId;
                                newRecord.mHyVersion = newInfo.version;
                                newRecord.mSize = downloadedSize;
                                newRecord.mCostTime = task.getCostTime();
                                newRecord.mSpeed = task.getSpeed();
                                newRecord.mUrl = StringUtils.nullToEmpty(patchInfo.patchPackageUrl);
                                HybridRecorder.get().updateDirSize(newRecord.mHyId, downloadedSize);
                                HybridRecorder.get().updateRecord(newRecord);

                                // 解析回退配置数据
                                ResourceCache.parseResourceConfig(newInfo.hyId);

                                // After success the old zip and the patch are removed; the patched
                                // zip stays in the offline zip folder.
                                FileUtils.delete(oldZip);
                                FileUtils.delete(patchFile);

                                // 返回状态
                                if (callback != null) {
                                    callback.onFinish(downloadedSize);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onUnzipError(newInfo, patchInfo, patchFile, unzipPath, callback, throwable);
                            }
                        });
            }

            // Failure path for patching, md5 or unzip errors. It removes the patch and the unzip
            // folder but keeps the old zip. The UNZIP_ERROR it reports makes downloadPackage fall
            // back to a full download.
            public void onUnzipError(@NonNull final OfflinePackageInfoModel newInfo, final OfflinePackagePatch patchInfo, final File patchFile, final String unzipPath, final FileDownloadCallback callback, Throwable throwable) throws Exception {
                YodaLogUtil.e(TAG, throwable);
                // 解析回退配置数据
                ResourceCache.parseResourceConfig(newInfo.hyId);

                // 生成并存储下载记录
                HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
                newRecord.mResultType = ResultType.ERROR;
                newRecord.mHyId = newInfo.hyId;
                newRecord.mHyVersion = newInfo.version;
                newRecord.mUrl = StringUtils.nullToEmpty(patchInfo.patchPackageUrl);
                newRecord.mErrorMessage = throwable.getMessage();
                HybridRecorder.get().updateRecord(newRecord);

                // 删除文件
                FileUtils.delete(patchFile);
                FileUtils.delete(new File(unzipPath));

                // 返回状态
                if (callback != null) {
                    callback.onFailure(ResultType.UNZIP_ERROR, throwable.getMessage());
                }
            }

            @Override
            public void onFail(@NonNull DownloadTask task, @Nullable Throwable error) {
                // Unlike the full path's onFail, this does not re-parse the resource config,
                // because the unzip folder has not been touched yet.
                String errorMessage = error != null ? error.getMessage() : "";
                // 生成并存储下载记录
                HybridLoadParams.HybridRecord newRecord = new HybridLoadParams.HybridRecord();
                newRecord.mResultType = ResultType.ERROR;
                newRecord.mHyId = newInfo.hyId;
                newRecord.mHyVersion = newInfo.version;
                newRecord.mIsPatch = true;
                newRecord.mUrl = StringUtils.nullToEmpty(patchInfo.patchPackageUrl);
                newRecord.mErrorMessage = errorMessage;
                HybridRecorder.get().updateRecord(newRecord);

                // 返回状态
                if (callback != null) {
                    callback.onFailure(ResultType.ERROR, errorMessage);
                }
            }

            @Override
            public void onStart(@NonNull DownloadTask task) {
                YodaLogUtil.i(TAG, "download offline package start");
            }
        });
    }

    /**
     * Maps each top-level folder under the files directory that holds a _manifest_.json to its
     * size in bytes, as computed by FileUtil.getFileSize. A missing files directory gives an empty
     * map.
     */
    @Override
    @Deprecated
    public Map<String, Long> getCacheDirSizeMap() {
        File filesDir = AzerothContextHolder.get().getApplication().getFilesDir();
        Map<String, Long> map = new HashMap<>();
        if (!filesDir.exists()) {
            return map;
        }
        for (File resourceDir : filesDir.listFiles()) {
            if (resourceDir.isDirectory()) {
                if (new File(resourceDir, "_manifest_.json").exists()) {
                    map.put(resourceDir.getName(), FileUtil.getFileSize(resourceDir));
                }
            }
        }
        return map;
    }

    /**
     * Listeners stay registered for the life of the singleton and receive both app config and
     * offline package updates.
     */
    @Override
    public void registerConfigUpdateListener(ConfigUpdateListener listener) {
        mUpdateListenerSet.add(listener);
    }
}
