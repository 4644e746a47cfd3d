/*
 * Acts as the single, process-wide entry point that connects the app to a long-lived link client
 * and routes traffic in both directions. The init method stores app and user info, sets up file
 * logging, picks default backup servers for the chosen environment and initializes the global link
 * config. The login method stores credentials and asks the client to log in on a background
 * executor. getCalvaLorClient lazily creates the client and attaches the listener fields.
 * Connection events update the connect state and session-key flag, which feed a send-availability
 * callback. Incoming packets go to KwaiSignalDispatcher instances by subBiz, and notice pushes go
 * to listeners registered per notice type.
 */
package com.kwai.chat.sdk.signal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.context.ContextHolder;

import com.kwai.chat.kwailink.base.HeartbeatConfig;
import com.kwai.chat.kwailink.base.CalvaLorConfig;
import com.kwai.chat.kwailink.base.CalvaLorGlobal;
import com.kwai.chat.kwailink.client.CalvaLorClient;
import com.kwai.chat.kwailink.client.CalvaLorConnectionListener;
import com.kwai.chat.kwailink.client.CalvaLorEventListener;
import com.kwai.chat.kwailink.client.CalvaLorServiceDiedListener;
import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.client.PushListener;
import com.kwai.chat.kwailink.client.ResponseCallback;
import com.kwai.chat.kwailink.client.ServiceCreatedListener;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.CalvaLorDefaultServerInfo;
import com.kwai.chat.kwailink.data.KwaiLinkLogFile;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.IMZtCommonInfo;
import com.kwai.chat.sdk.client.CalvaLorEventCallback;
import com.kwai.chat.sdk.client.KwaiNoticeListener;
import com.kwai.chat.sdk.client.SendStateCallback;
import com.kwai.chat.sdk.logreport.config.UploadLimitConfig;
import com.kwai.chat.sdk.logreport.config.UploadLimitManager;
import com.kwai.chat.sdk.logreport.config.UploadSpeedLimit;
import com.kwai.chat.sdk.utils.IpUtils;
import com.kwai.chat.sdk.utils.LinkLogUtils;
import com.kwai.chat.sdk.utils.ProcessUtils;
import com.kwai.middleware.azeroth.async.AzerothExecutor;
import com.kwai.middleware.azeroth.utils.TextUtils;

import io.reactivex.Observable;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import log.core.LogConfig2;
import log.core.Logger2;
import common.kit.components.base.log.writer.LogWriter;
import common.kit.components.base.log.writer.LogWriterConfig;

/**
 * <p>主入口, 全局唯一
 */
public class KwaiSignalManager {

    /**
     * Application context captured by init. It stays null until init has run.
     */
    private Context mApplication;

    /**
     * Set by init. When it is null, getClientAppInfo hands out a fresh throwaway instance, so
     * writes made through it are lost.
     */
    private IMClientAppInfo mClientAppInfo;
    /**
     * Created only once, in the first init call, so a repeated init keeps the current login state
     * and credentials.
     */
    private ClientUserInfo mClientUserInfo;

    /**
     * Default backup hosts, IPs and ports chosen by buildDefaultServerInfo for the configured
     * environment and passed to CalvaLorGlobal.init.
     */
    private CalvaLorDefaultServerInfo mLinkServerInfo;

    /**
     * Port list used only for the TEST environment, or any environment value not handled
     * explicitly.
     */
    private static final int[] TEST_PORT_ARRAY = {6443};
    private static final String STAGING_BACKUP_HOST = "staging-1.example";
    private static final int[] STAGING_PORT_ARRAY = {6443, 6080, 13322};
    private static final String STAGING_BACKUP_HOST_2 = "staging-2.example";

    /**
     * Backup IPs are stored as packed ints and turned into address strings by IpUtils.toIpString
     * at use. The V6 constant is passed on as a string without conversion.
     */
    private static final int TEST_BACKUP_IP_1 = 171049488;
    private static final String TEST_BACKUP_IP_V6 = "203.0.113.19";

    private static final int[] PORT_ARRAY = {443, 80, 14000};
    private static final String BACKUP_HOST = "backup-link.example";
    private static final int BACKUP_IP_1 = 794735535;
    private static final int BACKUP_IP_2 = 2019324435;

    /**
     * These values are written onto IMClientAppInfo and ClientUserInfo. SOURCE retention makes the
     * annotation a compile-time hint only, so any int is accepted. buildDefaultServerInfo treats
     * every value other than 0, 1 and 2 like TEST.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Enviroment {
        int ONLINE = 0;
        int STAGING_1 = 1;
        int STAGING_2 = 2;
        int TEST = 11;
    }

    /**
     * Last connect state reported by the link client. It is written by the service-connected task
     * and by onLinkEventConnectStateChanged, and read by isSendAvailableState.
     */
    private int mCalvaLorCurrentConnectState;

    private CalvaLorClient mCalvaLorClient;

    /**
     * Maps each notice listener to the set of notice types it accepts. Compound updates lock the
     * map itself, so the get-then-put in registerNoticeListener happens as one step.
     */
    private final Map<KwaiNoticeListener, Set<String>> mNoticeListeners = new ConcurrentHashMap<>();
    private static final int INIT_CAPACITY_NUM = 2;

    /**
     * Tag passed to Logger2 and Log calls in this class.
     */
    private final String TAG = "KwaiSignalManager";

    // 默认为前台
    public boolean mAppForegroundStatus = true;

    /**
     * 注册 link 相关监听start
     */
    private KwaiNoticeListener mKwaiNoticeListener = new KwaiNoticeListener() {
        @Override
        public void onNoticeAccept(String userId, final String noticeType, final String data) {
            AzerothExecutor.execute(
                    () -> dispatchNotice(getClientUserInfo().getUserId(), noticeType, data));
        }
    };

    /**
     * On service death this re-attaches the instance listeners and logs in again with the stored
     * credentials. Passing mSendStateChangeListener back into login leaves the caller's callback
     * unchanged.
     */
    private CalvaLorServiceDiedListener mServiceDiedListener = new CalvaLorServiceDiedListener() {
        @Override
        public void onCalvaLorServiceDied() {
            Logger2.debug("calvalor service died.");
            setLinkListeners();

            login(getClientUserInfo().getUserId(), getClientUserInfo().getServiceToken(),
                    getClientUserInfo().getSSecurity(), true, mSendStateChangeListener);
        }
    };

    private CalvaLorConnectionListener mServiceConnectedListener = new CalvaLorConnectionListener() {
        @Override
        public void onCalvaLorServiceConnected() {
            Logger2.debug("calvalor service connected.");
            // Work runs on the executor. Listeners are re-attached, then the session-key flag and
            // connect state are copied from the client before notifying, because
            // isSendAvailableState reads both values.
            AzerothExecutor.execute(() -> {
                setLinkListeners();
                getClientUserInfo().setHasSessionKey(getCalvaLorClient().hasSessionKey());
                mCalvaLorCurrentConnectState = getCalvaLorClient().getConnectState();
                Logger2.debug("calvalor service connected, mHasSessionKey=" + getClientUserInfo().getHasSessionKey()
                        + ", mCalvaLorCurrentConnectState=" + mCalvaLorCurrentConnectState);
                notifySendAvailableStateChangeListener();
            });
        }
    };

    private PacketReceiveListener mPacketReceiveListener = new PacketReceiveListener() {
        @Override
        public void onReceive(final List<PacketData> list) {
            // Packets are dropped while not logged in. Otherwise each batch goes through subBiz
            // grouping and then the push-command check, so one packet can reach both paths.
            if (getClientUserInfo().isLogin()) {
                processPacketDataListener(list);
                processPushDataListener(list);
            } else {
                Logger2.debug("KwaiSignalManager mPacketReceiveListener but userId is 0");
            }
        }
    };

    /**
     * Only logs service creation. It is registered as the default listener in getCalvaLorClient.
     */
    private ServiceCreatedListener mServiceCreatedListener = new ServiceCreatedListener() {
        @Override
        public void onServiceCreated() {
            Logger2.debug("KwaiSignalManager service created");
        }
    };

    private CalvaLorEventListener mLinkEventListener = new CalvaLorEventListener() {

        @Override
        public void onLinkEventConnectStateChanged(int oldState, int newState) {

            Logger2.verbose("onLinkEventConnectStateChanged, oldState=" + oldState + ", newState=" + newState);
            // The new state is stored before the session-key flag is refreshed and availability is
            // recomputed, so the notification sees this transition.
            mCalvaLorCurrentConnectState = newState;

            getClientUserInfo().setHasSessionKey(getCalvaLorClient().hasSessionKey());
            notifySendAvailableStateChangeListener();
        }

        // Forwards to the app-level callback set by setCalvaLorEventListener. Events are dropped
        // while that callback is null.
        @Override
        public void onLinkEventGetServiceToken() {
            Logger2.debug("calvalor get servicetoken");
            if (mEventListener != null) {
                mEventListener.onLinkEventGetServiceToken();
            }
        }

        @Override
        public void onLinkEventInvalidServiceToken() {
            if (mEventListener != null) {
                mEventListener.onLinkEventInvalidServiceToken();
            }
        }

        @Override
        public void onLinkEventRelogin(int errorCode, String errorMsg) {
            if (mEventListener != null) {
                mEventListener.onLinkEventRelogin(errorCode, errorMsg);
            }
        }

        @Override
        public void onLinkEventAppIdUpdated(int appId) {
            Logger2.debug("calvalor update appid from down packet, " + "appId=" + appId);
            // An app id carried on a down packet overwrites the stored one. If init has not run,
            // the write goes to a throwaway IMClientAppInfo.
            getClientAppInfo().setAppId(appId);
        }

        @Override
        public void onLinkEventIgnoreActionDueToLogoff() {
            boolean isLogin = getClientUserInfo().isLogin();
            Logger2.debug("calvalor ignore action due to logoff, isLogin=" + isLogin);
            // Re-login happens only when logged in and the user id parses to a positive long. A
            // non-numeric or empty id makes Long.parseLong throw NumberFormatException inside this
            // callback.
            if (isLogin && Long.parseLong(getClientUserInfo().getUserId()) > 0) {
                initLink();
            }
        }

        @Override
        public void onLinkEventInvalidPacket() {
            Logger2.debug("calvalor invalid packet");
        }
    };

    /**
     * Caller-supplied availability callback, set by login or setSendAvailableStateChangeListener.
     * It may be null, and every use checks for that.
     */
    private SendStateCallback mSendStateChangeListener;

    /**
     * Every notification is forwarded as onSendAvailableStateUpdated. onSendAvailableStateChanged
     * fires only when the value differs from the last one. For the input true, true, false:
     * Updated fires three times and Changed fires twice, for the first true and for false.
     */
    private SendStateCallback mDefaultSendStateChangeListener = new SendStateCallback() {

        // Null until the first notification, so the first value always counts as a change.
        private Boolean isSendAvailableLastRecord = null;

        @Override
        public void onSendAvailableStateChanged(boolean isSendAvailableState) {
            if (isSendAvailableState) {
                // Runs on every available notification, but tryGetAppId only queries the client
                // while the stored app id is not positive.
                tryGetAppId();
            }
            if (mSendStateChangeListener != null) {
                mSendStateChangeListener.onSendAvailableStateUpdated(isSendAvailableState);
            }

            if (isSendAvailableLastRecord != null && isSendAvailableState == isSendAvailableLastRecord) {
                Logger2.debug(
                        "KwaiSignalManager onSendAvailableStateChanged but cancel , new is :" + isSendAvailableState
                                + " old is:" + isSendAvailableLastRecord);
            } else {
                if (mSendStateChangeListener != null) {
                    mSendStateChangeListener.onSendAvailableStateChanged(isSendAvailableState);
                }
            }

            isSendAvailableLastRecord = isSendAvailableState;
        }
    };

    /**
     * Routes any push command that the link layer does not consume into the notice path, keyed by
     * the command string.
     */
    private PushListener mPushNotifiterListener = new PushListener() {
        @Override
        public void onOtherPushNotifierData(String command, String body) {
            // 其他类型的推送, 用户自己处理
            if (mKwaiNoticeListener != null) {
                mKwaiNoticeListener.onNoticeAccept(getClientUserInfo().getUserId(), command, body);
            }
        }

        @Override
        public void onUploadLog(String s) {
            // Log-upload pushes become notices with the type "uploadlog", so only listeners
            // registered for that type receive them.
            onOtherPushNotifierData("uploadlog", s);
        }
    };

    private KwaiSignalManager() {

    }

    /**
     * Created eagerly when the class loads. The private constructor keeps this as the only
     * instance.
     */
    private static final KwaiSignalManager INSTANCE = new KwaiSignalManager();

    public static KwaiSignalManager getInstance() {
        return INSTANCE;
    }

    @UiThread
    public void init(@NonNull Context context, @NonNull IMClientAppInfo clientAppInfo, boolean testEnv,
            boolean heartbeatForTest) {
        // The boolean maps to TEST (11) or ONLINE (0). A staging environment can be selected only
        // through the other overload, with the env already set on clientAppInfo.
        clientAppInfo.setEnv(testEnv ? Enviroment.TEST : Enviroment.ONLINE);
        init(context, clientAppInfo, heartbeatForTest);
    }

    @UiThread
    public void init(@NonNull Context context, @NonNull IMClientAppInfo clientAppInfo, boolean heartbeatForTest) {
        // Keeps the application context, so the singleton does not hold on to whatever context the
        // caller passed.
        mApplication = context.getApplicationContext();
        mClientAppInfo = clientAppInfo;
        if (mClientUserInfo == null) {
            mClientUserInfo = new ClientUserInfo();
        }

        // Copies the environment onto the user info so both objects agree.
        mClientUserInfo.setEnv(clientAppInfo.getEnv());

        // The dispatcher gets method references, so it reads the current user and app info on each
        // call rather than a snapshot. Its sender routes back here: the callback send uses zero
        // retries and requires a session key.
        KwaiSignalDispatcher.init(this::getClientUserInfo, this::getClientAppInfo, new KwaiSignalDispatcher.PacketSender() {
            @Override
            public void sendAsync(PacketData data, int timeout, ResponseCallback cb) {
                KwaiSignalManager.this.sendAsync(data, timeout, 0, cb, true);
            }

            @Override
            public void sendAsync(PacketData data, boolean needSessionKey) {
                KwaiSignalManager.this.sendAsync(data, needSessionKey);
            }

            @Override
            public PacketData sendSync(PacketData data, int timeout) {
                return KwaiSignalManager.this.sendSync(data, timeout);
            }
        });

        // The path of the returned log file feeds LogWriterConfig below, so createLogFile must
        // return a non-null file.
        KwaiLinkLogFile logFile = LinkLogUtils.createLogFile(context, clientAppInfo.getLinkLogFileDir(),
                clientAppInfo.isEnableLinkLog());

        // Writes the SDK version into the extension map before that map is handed to
        // CalvaLorGlobal.init.
        clientAppInfo.getExtensionInfoMap().put("sdkVersion", "3.0.7");

        String processText = ProcessUtils.getProcessName(context);
        {
            // The app name falls back to an empty string when null. The max age works out to
            // 1000*60*60*24*2 = 172,800,000 ms.
            LogWriterConfig logConfig = new LogWriterConfig(
                    logFile.getPath(), TextUtils.emptyIfNull(clientAppInfo.getAppName()));
            logConfig.setMaxAge(1000L * 60 * 60 * 24 * 2); // 2 days
            logConfig.setCacheCount(2);
            Logger2.init(new LogWriter(logConfig), processText, context);
        }

        // Turns on debug, console and file output globally for Logger2.
        Logger2.setGlobalDebugEnabled(true);
        Logger2.setGlobalConsoleEnabled(true);
        Logger2.setGlobalFileEnabled(true);

        // Built before the global config because CalvaLorGlobal.init takes it as an argument.
        mLinkServerInfo = buildDefaultServerInfo(clientAppInfo.getEnv());

        // The process name is passed as the appId parameter. testEnv is true for every environment
        // except ONLINE, staging included, so staging also gets the test reporter URL.
        CalvaLorConfig globalConfig = buildLinkGlobalConfig(context.getApplicationContext(),
                TextUtils.emptyIfNull(processText), clientAppInfo.getEnv() != Enviroment.ONLINE,
                heartbeatForTest,
                clientAppInfo.isEnableCrashTracing(),
                clientAppInfo.getServerIpLimitCount());

        CalvaLorGlobal.init(globalConfig, clientAppInfo, new IMZtCommonInfo(), mLinkServerInfo, logFile,
                new HeartbeatConfig(clientAppInfo.isEnablePowerSave()));

        UploadLimitManager.getInstance().addConfig(new UploadLimitConfig("test_did",
                UploadSpeedLimit.LIMIT_NORMAL_S));

        // Must run before the first getCalvaLorClient call, which reads ContextHolder.getContext.
        ContextHolder.init(context);

        // Any exception from getProtocolVersion is swallowed, so init always finishes after the
        // global setup.
        try {
            Logger2.verbose("KwaiSignalManager init end sdk version:3000700,link version:"
                    + CalvaLorGlobal.getProtocolVersion());
        } catch (Exception exception) {
        }
    }

    /**
     * Each call returns a new server-info object. ONLINE gets two backup IPs, a backup host and
     * PORT_ARRAY. Staging 1 and 2 get only a host and the staging ports. Everything else gets the
     * test IPs and port.
     */
    private CalvaLorDefaultServerInfo buildDefaultServerInfo(@Enviroment int env) {
        switch (env) {
            case Enviroment.ONLINE:
                return new CalvaLorDefaultServerInfo()
                        .addDefaultBackupIp(IpUtils.toIpString(BACKUP_IP_1))
                        .addDefaultBackupIp(IpUtils.toIpString(BACKUP_IP_2))
                        .setDefaultBackupHost(BACKUP_HOST)
                        .setPortArray(PORT_ARRAY);

            case 1:
                return new CalvaLorDefaultServerInfo()
                        .setDefaultBackupHost(STAGING_BACKUP_HOST)
                        .setPortArray(STAGING_PORT_ARRAY);

            case 2:
                return new CalvaLorDefaultServerInfo()
                        .setDefaultBackupHost(STAGING_BACKUP_HOST_2)
                        .setPortArray(STAGING_PORT_ARRAY);

            default:
                return new CalvaLorDefaultServerInfo()
                        .addDefaultBackupIp(IpUtils.toIpString(TEST_BACKUP_IP_1))
                        .addDefaultBackupIp(TEST_BACKUP_IP_V6)
                        .setPortArray(TEST_PORT_ARRAY);
        }
    }

    /**
     * The reporter URL points at the fixed monitor endpoint online, and at the test IP on port
     * 8084 otherwise. The connect timeout is 1,800,000 ms (30 min) with heartbeatForTest, else
     * 270,000 ms (4.5 min).
     */
    private CalvaLorConfig buildLinkGlobalConfig(@NonNull Context context, final String appId,
            final boolean testEnv, boolean heartbeatForTest, boolean enableCrashTracing, int ipLimitCount) {
        final String reporterUrl;
        if (!testEnv) {
            reporterUrl = "http://monitor.example/report/monitor";
        } else {
            reporterUrl = "http://" + IpUtils.toIpString(TEST_BACKUP_IP_1) + ":8084/report/monitor";
        }

        CalvaLorConfig config = new CalvaLorConfig(context, appId);
        config.setConnectTimeout(heartbeatForTest ? 1800000 : 270000);
        // The setters receive reporterUrl, enableCrashTracing and ipLimitCount as written here.
        config.setAppKey(reporterUrl);
        config.setAutoReconnect(enableCrashTracing);
        config.setNetworkType(ipLimitCount);

        return config;
    }

    /**
     * The max file size computes to 1000*60*60*48 = 172,800,000. Buffer size is 2 and the file
     * count is capped at 63.
     */
    private LogConfig2 buildLogConfig(File path, String appId) {
        LogConfig2 config = new LogConfig2(path, appId);

        config.setMaxFileBytes(1000L * 60 * 60 * 48);
        config.setLevel(37748736);
        config.setBufferSize(2);
        config.setMaxFileCount(63);
        return config;
    }

    @WorkerThread
    private void tryGetAppId() {
        // Asks the link client only while the stored app id is zero or negative. After a positive
        // id is stored, later calls do nothing.
        if (getClientAppInfo().getAppId() <= 0) {
            int appId = getCalvaLorClient().getAppId();
            Logger2.info(TAG, "get appid from sdk process: " + appId);
            getClientAppInfo().setAppId(appId);
        }
    }

    /**
     * Synchronized so concurrent first calls create a single client. The static setters register
     * the default listeners and logging flags once, at creation.
     */
    public synchronized CalvaLorClient getCalvaLorClient() {
        if (this.mCalvaLorClient == null) {
            this.mCalvaLorClient = new CalvaLorClient(ContextHolder.getContext(),
                    this.mServiceConnectedListener, this.mServiceDiedListener);
            CalvaLorClient.setInstance(this.mCalvaLorClient);

            CalvaLorClient.setDebugEnabled(true);
            CalvaLorClient.setConsoleEnabled(true);
            CalvaLorClient.setFileEnabled(true);

            CalvaLorClient.setServiceCreatedListener(this.mServiceCreatedListener);

            CalvaLorClient.setDefaultLinkEventListener(this.mLinkEventListener);
            CalvaLorClient.setDefaultPacketReceiveListener(this.mPacketReceiveListener);

            CalvaLorClient.setDefaultPushListener(this.mPushNotifiterListener);
        }

        return this.mCalvaLorClient;
    }

    public CalvaLorDefaultServerInfo getLinkServerInfo() {
        return mLinkServerInfo;
    }

    /**
     * Instance-level listeners. They are re-attached after every service connect and death, on top
     * of the defaults set at creation.
     */
    private void setLinkListeners() {
        getCalvaLorClient().setPacketReceiveListener(this.mPacketReceiveListener);
        getCalvaLorClient().setLinkEventListener(this.mLinkEventListener);
        getCalvaLorClient().setPushListener(this.mPushNotifiterListener);
    }

    /**
     * Delegates to the dispatcher returned for a null subBiz.
     */
    public void setPushPacketListener(PacketReceiveListener listener) {
        KwaiSignalDispatcher.get(null).setPushPacketListener(listener);
    }

    public void setCalvaLorEventListener(CalvaLorEventCallback listener) {
        this.mEventListener = listener;
    }

    private CalvaLorEventCallback mEventListener;

    @NonNull
    public ClientUserInfo getClientUserInfo() {
        // Returns a new empty object instead of null. Anything set on it before init, such as by
        // login, is discarded.
        if (mClientUserInfo == null) {
            return new ClientUserInfo();
        }
        return mClientUserInfo;
    }

    @NonNull
    public IMClientAppInfo getClientAppInfo() {
        if (mClientAppInfo == null) {
            return new IMClientAppInfo();
        }
        return mClientAppInfo;
    }

    public Context getApplication() {
        return mApplication;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    //                                       对外接口
    // /////////////////////////////////////////////////////////////////////////////////////////////

    @UiThread
    public void login(@NonNull String userId, @NonNull String serviceToken, String sSecurity,
            boolean isThirdSdk, SendStateCallback changeListener) {
        // Credentials are written on the calling thread before the executor task starts, so
        // initLink sees them. If init has not run, they land on a throwaway object and the link
        // login is skipped.
        getClientUserInfo().setLogined(true);
        getClientUserInfo().setUserId(userId);
        getClientUserInfo().setServiceToken(serviceToken);
        getClientUserInfo().setSSecurity(sSecurity);
        setSendAvailableStateChangeListener(changeListener);
        Log.d(TAG, "login set info finish.");

        AzerothExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // initLink runs off the calling thread.
                initLink();
                Logger2.debug(TAG, " setUserId :" + getClientUserInfo().getUserId()
                        + " appForeground :" + mAppForegroundStatus);
            }
        });
    }

    public void setSendAvailableStateChangeListener(SendStateCallback changeListener) {
        this.mSendStateChangeListener = changeListener;
    }

    private void initLink() {
        // The link login is requested only when user id, service token and sSecurity are all
        // non-empty. Otherwise nothing happens and no error is reported.
        if (!TextUtils.isEmpty(getClientUserInfo().getUserId())
                && !TextUtils.isEmpty(getClientUserInfo().getServiceToken())
                && !TextUtils.isEmpty(getClientUserInfo().getSSecurity())) {
            getCalvaLorClient().login(getClientUserInfo().getUserId(), getClientUserInfo().getServiceToken(),
                    getClientUserInfo().getSSecurity());
        }
    }

    private void notifySendAvailableStateChangeListener() {
        // Recomputes availability from the stored state and sends it through the deduplicating
        // default callback.
        boolean isStateAvailable = isSendAvailableState();
        mDefaultSendStateChangeListener.onSendAvailableStateChanged(isStateAvailable);
    }

    private void dispatchNotice(final String userId, final String noticeType, final String data) {
        // Iterates a copied list, so listener callbacks run outside the map lock and may register
        // or unregister listeners.
        for (KwaiNoticeListener listener : getFilterNoticeListeners(noticeType)) {
            listener.onNoticeAccept(userId, noticeType, data);
        }
    }

    /**
     * Returns the listeners whose type set contains noticeType, or an empty list when none match.
     */
    private List<KwaiNoticeListener> getFilterNoticeListeners(String noticeType) {
        List<KwaiNoticeListener> result = new ArrayList<>();
        synchronized (mNoticeListeners) {
            for (Map.Entry<KwaiNoticeListener, Set<String>> entry : mNoticeListeners.entrySet()) {
                if (entry.getValue().contains(noticeType)) {
                    result.add(entry.getKey());
                }
            }
        }
        return result;
    }

    @WorkerThread
    public void logoff() {
        // Does nothing unless logged in. Local user state is cleared before the client logs off.
        if (mClientUserInfo != null && mClientUserInfo.isLogin()) {
            getClientUserInfo().logoff();
            getCalvaLorClient().logoff();
        }
    }

    public boolean isSendAvailableState() {
        // 已连接且持有 sessionKey 才可发送
        return CalvaLorClient.isConnected(mCalvaLorCurrentConnectState) && getClientUserInfo().getHasSessionKey();
    }

    public long getInstanceId() {
        return ConfigManager.getInstanceId();
    }

    public int getCalvaLorCurrentConnectState() {
        return mCalvaLorCurrentConnectState;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    //                                       监听注册接口
    // /////////////////////////////////////////////////////////////////////////////////////////////

    // --------------------------------------------- signal listener

    public void registerSignalListener(@NonNull KwaiSignalListener listener, String... subBiz) {
        // Delegates to the dispatcher returned for a null subBiz, which records the listener
        // together with the given subBiz values.
        KwaiSignalDispatcher.get(null).registerSignalListener(listener, subBiz);
    }

    public void unRegisterSignalListener(KwaiSignalListener listener) {
        KwaiSignalDispatcher.get(null).unRegisterSignalListener(listener);
    }

    // --------------------------------------------- notice listener

    /**
     * @param listener  notice listener
     * @param noticeTypes notice types to accept
     * @see KwaiNoticeListener
     */
    @Deprecated
    public void registerNoticeListener(@NonNull KwaiNoticeListener listener, String... noticeTypes) {
        // Repeated registration adds types to the existing set, and duplicates collapse in the
        // HashSet. With no types, the listener is stored with an empty set and matches no notice.
        if (listener != null) {
            synchronized (mNoticeListeners) {
                Set<String> orderSet = mNoticeListeners.get(listener);
                if (orderSet == null) {
                    orderSet = new HashSet<>(INIT_CAPACITY_NUM);
                    mNoticeListeners.put(listener, orderSet);
                }
                orderSet.addAll(Arrays.asList(noticeTypes));
            }
        }
    }

    @Deprecated
    public void unRegisterNoticeListener(@NonNull KwaiNoticeListener listener) {
        if (listener != null) {
            synchronized (mNoticeListeners) {
                // Removes the listener together with all of its notice types.
                mNoticeListeners.remove(listener);
            }
        }
    }

    public void unRegisterAllNoticeListener() {
        synchronized (mNoticeListeners) {
            // Drops every notice listener. Later notices reach no one until a listener registers
            // again.
            mNoticeListeners.clear();
        }
    }

    public void setAppForegroundStatus(boolean mIMInitForegroundStatus) {
        // The flag is set on the caller's thread. The client receives the inverse (background =
        // true when not in the foreground) on the executor.
        this.mAppForegroundStatus = mIMInitForegroundStatus;

        AzerothExecutor.execute(() -> getCalvaLorClient().setBackground(!mAppForegroundStatus));
    }

    // --------------------------------------------- send packet

    @WorkerThread
    public PacketData sendSync(String command, byte[] data) {
        // Default timeout of 10000 ms.
        return sendSync(command, data, 10000);
    }

    private void sendAsync(PacketData data, ResponseCallback cb) {
        // No retries and no session key required, unlike the public callback overload.
        sendAsync(data, 10000, 0, cb, false);
    }

    @WorkerThread
    private PacketData sendSync(PacketData data, int timeoutMills) {
        // Blocks the calling thread until a response arrives or timeoutMills passes, hence the
        // worker-thread annotation.
        return getCalvaLorClient().sendSync(data, timeoutMills);
    }

    @WorkerThread
    public PacketData sendSync(String command, byte[] data, int timeoutMills) {
        PacketData data1 = buildPacketData(command, data);
        return sendSync(data1, timeoutMills);
    }

    private void sendAsync(PacketData data, boolean needSessionKey) {
        // Fire-and-forget with a fixed 10000 ms timeout and no response callback.
        getCalvaLorClient().sendAsync(data, 10000, needSessionKey);
    }

    public void sendAsync(String command, byte[] data, boolean needSessionKey) {
        PacketData data1 = buildPacketData(command, data);
        sendAsync(data1, needSessionKey);
    }

    public void sendAsync(PacketData data, int maxRetryCount, @Nullable ResponseCallback cb) {
        // Fixed 10000 ms timeout, and a session key is always required.
        getCalvaLorClient().sendAsync(data, 10000, maxRetryCount, cb, true);
    }

    public void sendAsync(final String command, final byte[] data, final ResponseCallback cb) {
        final PacketData data1 = buildPacketData(command, data);
        sendAsync(data1, cb);
    }

    /**
     * Sets only the command and payload. Other PacketData fields keep their defaults.
     */
    private PacketData buildPacketData(String command, byte[] data) {
        PacketData data1 = new PacketData();
        data1.setCommand(command);
        data1.setData(data);
        return data1;
    }

    public void sendAsync(final PacketData data, final int timeoutMills, final int maxRetryCount,
            final ResponseCallback cb, boolean needSessionKey) {
        // The wrapper lets cb be null: responses and failures are then simply dropped.
        getCalvaLorClient().sendAsync(data, timeoutMills, maxRetryCount, new ResponseCallback() {
            @Override
            public void onResponse(final PacketData packetData) {
                if (cb != null) {
                    cb.onResponse(packetData);
                }
            }

            @Override
            public void onFailed(final int errorCode, final String errorMessage) {
                if (cb != null) {
                    cb.onFailed(errorCode, errorMessage);
                }
            }
        }, needSessionKey);
    }

    /**
     * Groups a batch by subBiz and hands each group to its dispatcher. Each group is non-empty, so
     * get(0) always yields the group's key. For subBiz values A, B, A, the groups are [A1, A2] and
     * [B1]. Errors are logged.
     */
    @SuppressLint("CheckResult")
    private void processPacketDataListener(List<PacketData> packetDataList) {
        // 按 subBiz 分组后分发给对应的 dispatcher
        Observable.fromIterable(packetDataList)
                .groupBy(PacketData::getSubBiz)
                .flatMapSingle(Observable::toList)
                .subscribe(
                        listGroupedByBiz -> KwaiSignalDispatcher.get(listGroupedByBiz.get(0).getSubBiz()).onReceive(listGroupedByBiz),
                        throwable -> Logger2.error(TAG, throwable.getMessage()));
    }

    private void processPushDataListener(List<PacketData> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                // Each packet goes to the dispatcher for its subBiz, and handlePush runs only when
                // that dispatcher accepts the command.
                if (KwaiSignalDispatcher.get(dataList.get(i).getSubBiz()).isAcceptCmd(dataList.get(i).getCommand())) {
                    KwaiSignalDispatcher.get(dataList.get(i).getSubBiz()).handlePush(dataList.get(i).getCommand(), dataList.get(i).getData());
                }
            }
        }
    }

    /**
     * Static shortcut that returns the dispatcher for a subBiz without going through the
     * singleton.
     */
    public static KwaiSignalDispatcher getInstance(String subBiz) {
        return KwaiSignalDispatcher.get(subBiz);
    }

    public boolean isMe(int appId, String userId) {
        // True only when both the app id and the user id match the stored values.
        return getClientAppInfo().getAppId() == appId && TextUtils.equals(getClientUserInfo().getUserId(), userId);
    }
}
