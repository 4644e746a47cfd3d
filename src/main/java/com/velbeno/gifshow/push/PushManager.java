/*
 * Coordinates push delivery across provider channels. init stores the config and event listener,
 * runs queued work and hooks activity and process lifecycle callbacks; startPush then starts the
 * service, creates notification channels and initializes each enabled channel handler. Tokens
 * arrive through onTokenReceived or registerCachedTokens, and registerInternal decides on a worker
 * thread whether to upload them through the PushCallback, persisting token, time and interval via
 * PushPreferenceHelper on success. Clicked notifications come back through onPushClicked, which
 * rebuilds the message from the intent and fans it out to listeners and the reporting service.
 */
package com.velbeno.gifshow.push;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.SystemUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.velbeno.gifshow.push.api.PushCallback;
import com.velbeno.gifshow.push.api.PushChannelHandler;
import com.velbeno.gifshow.push.api.PushEventListener;
import com.velbeno.gifshow.push.api.PushMessageListener;
import com.velbeno.gifshow.push.api.PushNotifier;
import com.velbeno.gifshow.push.api.PushRegistrationListener;
import com.velbeno.gifshow.push.api.PushSdkConfig;
import com.velbeno.gifshow.push.api.PushServiceLifecycle;
import com.velbeno.gifshow.push.device.PushDeviceRegistry;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushMessageDataDeserializer;
import com.velbeno.gifshow.push.model.PushRegisterResponse;
import com.velbeno.gifshow.push.report.PushReporter;
import com.velbeno.gifshow.push.util.PushUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton. Call init before startPush, parsing, the activity callbacks or
 * registration, since most paths read initConfig without a null check.
 */
@SuppressWarnings("unchecked")
public class PushManager {

    /**
     * Holder idiom: the JVM initializes this nested class only when getInstance first touches it,
     * so the single instance is created lazily and exactly once without explicit locking.
     */
    private static class InstanceHolder {
        private static final PushManager instance = new PushManager();
    }

    /**
     * Null until init; most methods below dereference it directly.
     */
    private PushSdkConfig initConfig;

    /**
     * Set at the very start of init, before checkConfig can throw; startPush rejects calls and
     * registerCachedTokens defers work while it is false.
     */
    private boolean initialized = false;

    /**
     * Built lazily by getGson because it needs the message class from initConfig.
     */
    private Gson gson;

    /**
     * Guarded by the synchronized accessors; when nothing was set, getPushApiService fills it with
     * a PushReporter on first use.
     */
    private PushCallback pushApiService;

    /**
     * Stays null below API 26 or when no NotificationManager is available, since only
     * createDefaultChannel assigns it.
     */
    private NotificationChannel defaultNotificationChannel;

    /**
     * Assigned in init, either from the config or a DefaultPushEventListener, and null until init
     * runs.
     */
    private PushEventListener pushEventListener;

    //应用在后台的时候通知栏是否显示消息内容，默认true
    volatile boolean enableShowNotifyMsg = true;

    /**
     * Work queued before init runs. Init runs each task but never removes it, so a second init
     * call runs them again.
     */
    private List<Runnable> pendingInitTasks = new LinkedList<>();

    /**
     * Static, so every caller shares one map; registering a channel again replaces its handler,
     * and null handler values are skipped by each loop below.
     */
    private static final Map<PushChannel, PushChannelHandler> channelHandlers =
            new HashMap<>(16);

    public static PushManager getInstance() {
        return InstanceHolder.instance;
    }

    private PushManager() {
    }

    //安卓8.0之后且targetVersion >= 26时，通过bindService启动服务
    public void startPushService(Context context) {
        // Any exception from starting or binding is caught below and reported as a registration
        // failure on the UNKNOWN channel, which needs the event listener from init.
        Intent pushServiceIntent = new Intent(context, PushSdkService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && SystemUtils.targetApiAbove(context, Build.VERSION_CODES.O)) {

                // The application context is used both to bind and to unbind, so the binding is
                // not tied to a short-lived caller context and the unbind matches it.
                final Context me = context.getApplicationContext();
                me.bindService(pushServiceIntent, new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // Unbinding as soon as the connection arrives means the bind only serves
                        // to create the service; no connection is held afterwards.
                        me.unbindService(this);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                }, Context.BIND_AUTO_CREATE);
            } else {
                context.startService(pushServiceIntent);
            }
        } catch (Exception startError) {
            getPushEventListener().onRegisterFailed(PushChannel.UNKNOWN, new Exception("startPushService Failed", startError));
        }
    }

    /**
     * Only channels enabled in the config get activity binding. This runs from the lifecycle
     * callbacks registered in init, so initConfig is set by then.
     */
    void onActivityStarted(Activity activity) {
        for (Map.Entry<PushChannel, PushChannelHandler> next : channelHandlers.entrySet()) {
            PushChannel pushChannel = next.getKey();
            final boolean needInit = initConfig.isNeedInit(pushChannel);
            if (!needInit) {
                continue;
            }
            PushChannelHandler handler = next.getValue();
            if (handler != null) {
                handler.bindActivity(activity);
            }
        }
    }

    /**
     * Mirror of onActivityStarted, giving each enabled handler the matching unbind.
     */
    void onActivityStopped(Activity activity) {
        for (Map.Entry<PushChannel, PushChannelHandler> next : channelHandlers.entrySet()) {
            PushChannel pushChannel = next.getKey();
            final boolean needInit = initConfig.isNeedInit(pushChannel);
            if (!needInit) {
                continue;
            }
            PushChannelHandler handler = next.getValue();
            if (handler != null) {
                handler.unbindActivity(activity);
            }
        }
    }

    /**
     * Uses the same Gson as parsing, so the first call also needs initConfig for the message
     * class.
     */
    public String serializeMsgData(PushMessageData msgData) {
        return getGson().toJson(msgData);
    }

    @Nullable
    public <T extends PushMessageData> T parsePushMsgData(String jsonData) {
        try {
            // The JSON is always read as the config's message class, whatever T the caller asks
            // for; the cast to T is unchecked, so T must match that class. Gson returns null for a
            // null string, which the caller treats like a failed parse.
            T data = (T) getGson().fromJson(jsonData,
                    initConfig.getMessageClass());
            return data;
        } catch (JsonSyntaxException exception) {
            if (getInstance().isDebug()) {
                Log.e("push", "parsePushMsgData fail", exception);
            }
            getInstance().getPushEventListener().onParseFailed(jsonData, exception);
            return null;
        }
    }

    public void onPushClicked(Intent data, @Nullable PushMessageListener listener) {
        if (data == null) return;
        PushMessageData pushData;
        String msgChannel;
        try {
            // The serializable extra is tried first and the JSON extra only as a fallback; a wrong
            // extra type throws and is swallowed by the catch below.
            pushData = (PushMessageData) data.getSerializableExtra("PUSH_MSG_DATA");

            if (pushData == null) {
                pushData = parsePushMsgData(data.getStringExtra("PUSH_MSG_DATA_JSON"));
            }

            if (pushData == null) return;

            String msgId = data.getStringExtra("message_id");
            msgChannel = data.getStringExtra("provider");

            // A click lacking either the provider name or the message id is dropped silently, even
            // when the message itself parsed.
            if (TextUtils.isEmpty(msgChannel)) return;
            if (TextUtils.isEmpty(msgId)) return;
        } catch (Exception e) {
            if (isDebug()) {
                Log.i("push", "onPushClicked parse failed");
            }
            return;
        }

        // The provider string chosen above decides the channel passed to all three consumers
        // below.
        PushChannel pushChannel = PushChannel.parsePushChannel(msgChannel);

        if (isDebug()) {
            Log.i("push", "onPushClicked channel: " + pushChannel + "\ndata: " + pushData);
        }

        // Order: the event listener sees the intent first, then the caller's listener, and the
        // reporting service records the click last.
        getPushEventListener().onIntentStarted(pushChannel, pushData, data);

        if (listener != null)
            listener.onPushMessage(pushChannel, pushData);

        getInstance().getPushApiService().onClick(pushChannel, pushData);
    }

    public void onTokenReceived(@NonNull PushChannel pushChannel, String providerToken) {
        // Runs on a worker thread because registerInternal reads and writes preferences;
        // ignoreTime is false, so the interval and token-change checks apply before any upload.
        com.kwai.middleware.azeroth.async.AzerothExecutor.execute(() -> {
            registerInternal(pushChannel, providerToken, false);
            if (initConfig.isNotifyEnabled(true)) {
                // After registering, the current background-display flag is pushed to every
                // enabled handler again.
                enableShowNotifyMsgInBackground(enableShowNotifyMsg);
            }
        });
    }

    /**
     * A handler that throws is reported through onSwitchResult and the loop moves on to the
     * remaining channels, so one failing channel does not stop the others.
     */
    void enableShowNotifyMsgInBackground(boolean enable) {
        if (!initConfig.isNotifyEnabled(true)) return;
        if (isDebug()) {
            Log.i("push", "enableReceiveNotifyMsgBkg mEnableShowNotifyMsg: " + enable);
        }
        for (Map.Entry<PushChannel, PushChannelHandler> next : channelHandlers.entrySet()) {
            PushChannel pushChannel = next.getKey();
            final boolean needInit = initConfig.isNeedInit(pushChannel);
            if (!needInit) {
                continue;
            }

            if (next.getValue() != null) {
                try {
                    next.getValue().enableShowPayloadNotify(enable);
                } catch (Throwable error) {
                    if (isDebug()) {
                        Log.i("push", "enableShowPayloadPushNotify " + enable + " failed " + pushChannel, error);
                    }
                    getPushEventListener().onSwitchResult(pushChannel, enable, error);
                }
            }
        }
    }

    private Context getContext() {
        return Azeroth.get().getContext();
    }

    /**
     * 初始化推送配置，需在startPush之前调用
     */
    public void init(@NonNull PushSdkConfig initConfig) {
        Utils.checkNotNull(initConfig);
        // Set before the pending tasks run so a queued registerCachedTokens takes the real path;
        // otherwise it would append to pendingInitTasks while that list is being iterated.
        initialized = true;

        this.initConfig = initConfig;
        pushEventListener = initConfig.getEventListener();
        boolean needDefaultListener = pushEventListener == null;
        if (needDefaultListener) {
            pushEventListener = new DefaultPushEventListener();
        }

        //设置推送业务方的监听类
        PushProcessor.setPushListener(this.initConfig.getPushProcessListener());

        // Only validates in debug mode, and may throw after the config and listener are already
        // stored.
        checkConfig();

        for (Runnable pendingInitTask : pendingInitTasks) {
            pendingInitTask.run();
        }

        PushSdkLifecycleCallbacks callbacks = new PushSdkLifecycleCallbacks();
        // Each init call registers another set of callbacks.
        com.kwai.middleware.azeroth.utils.SystemUtils.getApplication(Azeroth.get().getContext()).registerActivityLifecycleCallbacks(callbacks);
        // Lifecycle observers must be added on the main thread, so init has to be called there.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(callbacks);
    }

    /**
     * 将要注册的推送通道添加进来
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public PushManager registerChannelHandler(PushChannel channel, PushChannelHandler handler) {
        // Returns this so several channels can be registered in one chained expression.
        channelHandlers.put(channel, handler);
        return this;
    }

    /**
     * 强制重新注册本地缓存的各渠道token，未初始化时延迟到初始化之后执行
     */
    public void registerCachedTokens() {
        if (!initialized) {
            // Deferred until init, which runs this method again.
            pendingInitTasks.add(this::registerCachedTokens);
            return;
        }

        //子线程注册
        com.kwai.middleware.azeroth.async.AzerothExecutor.execute(() -> {
            // Each cached token is re-sent with ignoreTime true, bypassing the interval and
            // token-change checks; the listener veto and the needInit check still apply. An empty
            // map registers nothing.
            Map<String, String> tokens = getProviderTokens();
            for (Map.Entry<String, String> entry : tokens.entrySet()) {
                String registerToken = entry.getValue();
                String channelName = entry.getKey();
                PushChannel pushChannel = PushChannel.parsePushChannel(channelName);
                registerInternal(pushChannel, registerToken, true);
            }
        });
    }

    public void startPush(Application application) {
        if (!initialized) {
            throw new IllegalStateException("must invoke init() before");
        }

        //仅在MainProcess启动服务
        if (PushUtils.isInMainProcess(application)) {
            // Notification channels and handler init below still run in every process; only the
            // service start is limited to the main process.
            startPushService(application);
        }
        createDefaultChannel();

        createNoLimitChannel();

        //分别调用各渠道进行初始化
        for (Map.Entry<PushChannel, PushChannelHandler> next : channelHandlers.entrySet()) {
            final boolean needInit = initConfig.isNeedInit(next.getKey());
            if (!needInit) {
                continue;
            }
            PushChannelHandler handler = next.getValue();
            if (handler != null) {
                // Each enabled handler gets the per-channel context the config supplies for its
                // key.
                handler.init(initConfig.getContext(next.getKey()));
            }
        }

        // Badge counts from the device registry are forwarded with the device id to the reporting
        // service.
        PushDeviceRegistry.setCallback(badgeCount -> {
           getPushApiService().reportBadgeCount(Azeroth.get().getCommonParams().getDeviceId(), badgeCount);
        });
        reportDeviceStatus();
    }

    private void reportDeviceStatus(){
        // The worker thread returns at once outside the main process, so only one process reports.
        com.kwai.middleware.azeroth.async.AzerothExecutor.execute(() -> {
            if (!SystemUtils.isInMainProcess(getContext())){
                return;
            }

            PushPreferenceHelper preference = PushPreferenceHelper.getInstance( getContext());
            // 上报通知开关状态和上次上报时间
            boolean notificationEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
            // Sends the previous report time, which is 0 on the very first report, then stores
            // now; the next report therefore carries this one's timestamp.
            getPushApiService().reportStatus( Azeroth.get().getCommonParams().getDeviceId(), notificationEnabled, preference.getLastReportStatusMs());
            // 记录本次上报时间
            preference.saveLastReportStatusMs(System.currentTimeMillis());
        });
    }

    /**
     * Synchronized with the getter so a concurrent fallback cannot overwrite a value being set.
     */
    public synchronized PushManager setPushApiService(PushCallback pushApiService) {
        this.pushApiService = pushApiService;
        return this;
    }

    public synchronized PushCallback getPushApiService() {
        // The first call with nothing set installs a PushReporter; the lock makes that fallback
        // happen once even with concurrent callers.
        if (this.pushApiService == null) {
            setPushApiService(new PushReporter());
            if (this.pushApiService == null) {
                throw new IllegalStateException("请添加PushApiService的实现");
            }
        }
        return this.pushApiService;
    }

    public void unregister() {
        getPushApiService().unregister();
    }

    public NotificationChannel getDefaultNotificationChannel() {
        // Created on demand on API 26 and above; below that, or without a NotificationManager,
        // null is returned.
        if (defaultNotificationChannel == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createDefaultChannel();
            }
        }
        return defaultNotificationChannel;
    }

    @NonNull
    public PushEventListener getPushEventListener() {
        return pushEventListener;
    }

    int getMaxUniqueIdCount() {
        return initConfig.getMaxUniqueIdCount();
    }

    PushPreferenceHelper getPreferenceHelper() {
        return PushPreferenceHelper.getInstance(getContext());
    }

    @NonNull
    public Map<String, String> getProviderTokens() {
        Map<String, String> tokens = getPreferenceHelper().getProviderTokens();
        // Callers always get a map, empty when nothing is stored.
        return tokens == null ? Collections.emptyMap() : tokens;
    }

    @NonNull
    public PushSdkConfig getInitConfig() {
        return initConfig;
    }

    PushServiceLifecycle getPushRegisterHandler() {
        return initConfig.getServiceListener();
    }

    public boolean isDebug() {
        return Azeroth.get().isDebugMode();
    }

    private Gson getGson() {
        // Not synchronized; the builder copies the shared Gson setup and adds the deserializer for
        // the configured message class, so init must have run.
        if (gson == null) {
            gson = CommonUtils.GSON.newBuilder()
                    .registerTypeAdapter(initConfig.getMessageClass(), new PushMessageDataDeserializer())
                    .create();
        }

        return gson;
    }

    private void checkConfig() {
        // Release builds skip every check, so a mismatched message class or missing icons only
        // fail fast in debug mode.
        if (!isDebug())//非调试模式不用检查
            return;

        //检查初始化配置
        Type[] interfaces = initConfig.getPushProcessListener().getClass().getGenericInterfaces();
        Class dataClass = Object.class;//默认
        if (interfaces != null && interfaces.length > 0) {
            for (Type superInterface : interfaces) {
                if (superInterface instanceof ParameterizedType) {
                    if (PushNotifier.class.equals(((ParameterizedType) superInterface).getRawType())) {
                        Type[] types = ((ParameterizedType) superInterface).getActualTypeArguments();
                        if (types.length > 0 && types[0] instanceof Class) {
                            dataClass = (Class) types[0];
                        }
                    }
                }
            }
        }

        // Example: a listener implementing PushNotifier<MyMsg> passes only if getMessageClass
        // returns MyMsg; a listener without that direct interface passes only if the message class
        // is Object.
        if (!initConfig.getMessageClass().equals(dataClass)) {
            throw new IllegalStateException("PushInitConfig的getPushMsgDataClass() "
                    + initConfig.getMessageClass()
                    + " 和 getPushProcessListener()泛型的类型 "
                    + dataClass
                    + " 请保持一致!");
        }

        //检查icon
        int smallIcon = PushUtils.getIconResId(getContext(), "notification_icon_small");
        int largeIcon = PushUtils.getIconResId(getContext(), "notification_icon_large");

        // A resource id of 0 means the named icon was not found, and either missing icon stops
        // init.
        if (0 == smallIcon || 0 == largeIcon) {
            throw new IllegalArgumentException("You must add icon for notification_icon_small and notification_icon_large");
        }

    }

    /**
     * Same settings as the default channel under a separate id; the channel object is not kept.
     */
    private void createNoLimitChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("push_sdk_notify_channel_no_limit",
                    getContext().getString(PushStringIds.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);

            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void createDefaultChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel("default_push_sdk_notify_channel",
                    getContext().getString(PushStringIds.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);

            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
                // The channel is remembered only once it was actually handed to the
                // NotificationManager.
                defaultNotificationChannel = channel;
            }

        }

    }

    /**
     * 注册Token成功
     */
    private void onRegisterSucceed(PushChannel pushChannel, String pushToken, PushRegisterResponse data) {
        // Persistence runs on a worker thread while logging and the listener call run right away,
        // so the listener can be notified before the token and time are saved.
        com.kwai.middleware.azeroth.async.AzerothExecutor.execute(() -> {
            saveProviderToken(pushChannel.mName, pushToken);
            saveLastRegisterTime(pushChannel.mName, System.currentTimeMillis());
            // Stores the interval from the server response, which isRegisterExpired uses on the
            // next registration.
            getPreferenceHelper().saveRegisterResponse(data);
        });
        Azeroth.get().getLogger().d("push", "register succeed :" + pushToken + ", pushChannel:" + pushChannel.mName);
        PushRegistrationListener listener = initConfig.getRegistrationListener();
        if (listener != null) {
            listener.onRegisterSuccess(pushChannel, pushToken);
        }
    }

    /**
     * 注册失败处理
     */
    private void onRegisterFailed(PushChannel channel, String registerToken, String error) {
        // Notifies the registration listener first, then logs the token and reason.
        PushRegistrationListener listener = initConfig.getRegistrationListener();
        if (listener != null) {
            listener.onRegisterFailure(channel, registerToken, error);
        }
        Azeroth.get().getLogger().d("push", "register failed :" + registerToken + ", failed reason:" + error);
    }

    /**
     * 保存渠道返回的token
     */
    @WorkerThread
    private void saveProviderToken(String channelName, @NonNull String providerToken) {
        // Read-modify-write of the whole stored JSON map: load it, replace one entry, write it all
        // back.
        Map<String, String> tokens = getPreferenceHelper().getProviderTokens();
        tokens.put(channelName, providerToken);
        getPreferenceHelper().saveProviderTokens(tokens);
    }

    /**
     * @param token 各渠道返回的token
     */
    @WorkerThread
    private boolean isTokenChanged(String channelName, @NonNull String token) {
        Map<String, String> providerTokens = getPreferenceHelper().getProviderTokens();
        // Also true when no token is stored yet for the channel, so a first token always counts as
        // changed.
        return !token.equals(providerTokens.get(channelName));
    }

    /**
     * 是否离上次注册已经过了指定间隔时间(默认30分钟)
     */
    @WorkerThread
    private boolean isRegisterExpired(PushChannel pushChannel) {
        Map<String, Long> times = getPreferenceHelper().getLastRegisterTimes();
        Long lastRegisterTime = times.get(pushChannel.mName);

        // Example: with the default 1,800,000 ms interval and a last registration at T, a check at
        // T+1,000,000 is not expired while one at T+2,000,000 is; a channel with no stored time
        // always counts as expired.
        return lastRegisterTime == null ||
                System.currentTimeMillis() - lastRegisterTime > getPreferenceHelper().getRegisterIntervalMs();
    }

    /**
     * 记录渠道最近一次注册成功的时间
     */
    @WorkerThread
    private void saveLastRegisterTime(String channelName, @NonNull Long data) {
        // Same whole-map read-modify-write as saveProviderToken, keyed by channel name.
        Map<String, Long> times = getPreferenceHelper().getLastRegisterTimes();
        times.put(channelName, data);
        getPreferenceHelper().saveLastRegisterTimes(times);
    }

    /**
     * 注册token两步
     * 1. 检查注册参数
     * 2. 当前距离上次注册时间是否过期
     */
    @WorkerThread
    private void registerInternal(@NonNull PushChannel pushChannel, String providerToken, boolean ignoreTime) {
        Azeroth.get().getLogger().d("push", "KwaiPushManager register pushChannel: " + pushChannel +
                " , pushToken: " + providerToken + " , forceRegister: " + ignoreTime);

        //监听方可拦截本次注册
        PushRegistrationListener listener = initConfig.getRegistrationListener();
        // A listener returning true stops the method outright, with no failure callback or skip
        // event.
        if (listener != null && listener.onRegister(pushChannel, providerToken, ignoreTime)) return;
        //2.参数合法且需要注册、强制注册

        if (initConfig.isNeedInit(pushChannel) && (ignoreTime || initConfig.isNeedRegisterToken(pushChannel))) {
            if (pushChannel != null && !TextUtils.isEmpty(providerToken)) {

                //当前token是否和上次保存已经注册的token是否有变化, 或者 注册时间是否过期
                if (ignoreTime || isRegisterExpired(pushChannel) || isTokenChanged(pushChannel.mName, providerToken)) {

                    // Success persists the token and notifies listeners; failure builds a message
                    // holding the full stack trace in debug builds and only the throwable's text
                    // otherwise.
                    Callback<PushRegisterResponse> callback = new Callback<PushRegisterResponse>() {
                        @Override
                        public void onSuccess(PushRegisterResponse response) {
                            onRegisterSucceed(pushChannel, providerToken, response);
                            getPushEventListener().onTokenReceived(pushChannel, providerToken);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            StringBuilder message = new StringBuilder();
                            message.append("net error").append("\n");
                            if (isDebug()) {
                                message.append(Log.getStackTraceString(error));
                            } else {
                                message.append(error.toString());
                            }
                            onRegisterFailed(pushChannel, providerToken, message.toString());
                            getPushEventListener().onTokenUploadFailed(pushChannel, error);
                        }
                    };
                    getPushApiService().registerToken(pushChannel, providerToken, callback);
                } else if (isDebug()) {
                    String message = "KwaiPushManager register pushChannel: " + pushChannel +
                            " , pushToken: " + providerToken + " is not need register again";
                    Azeroth.get().getLogger().w("push", message);

                    getPushEventListener().onRegisterSkipped(pushChannel, message);
                }
            } else {
                // An empty or missing token is reported to the listener as a failure; the skip
                // event and log are debug-only.
                if (listener != null) {
                    listener.onRegisterFailure(pushChannel, providerToken, "provider token is null");
                }
                if (isDebug()) {
                    String message = "KwaiPushManager register pushChannel: " + pushChannel + " , pushToken is null";
                    Azeroth.get().getLogger().w("push", message);
                    getPushEventListener().onRegisterSkipped(pushChannel, message);
                }
            }

        } else {
            if (listener != null) {
                // The failure reason records both config flags, e.g. "needInit: true ,
                // needRegisterToken: false".
                listener.onRegisterFailure(pushChannel, providerToken, "needInit: " +
                        initConfig.isNeedInit(pushChannel) + " , needRegisterToken: " + initConfig.isNeedRegisterToken(pushChannel));
            }
            if (isDebug()) {
                String message = pushChannel.mName + " token: " + providerToken +
                        " , needInit: " + initConfig.isNeedInit(pushChannel) +
                        " , needRegisterToken: " + initConfig.isNeedRegisterToken(pushChannel);
                Azeroth.get().getLogger().w("push", message);
                getPushEventListener().onRegisterSkipped(pushChannel, message);
            }
        }
    }
}
