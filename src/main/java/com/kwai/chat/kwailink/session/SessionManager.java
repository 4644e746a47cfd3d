/*
 * Keeps one long-lived connection, the master session, open and registered, using a state machine
 * whose transitions run on the LooperHandler queue. Public entry points and callbacks from
 * sessions, the account manager, the runtime monitor, the alarm and connectivity broadcasts post
 * actions or messages to that queue; postAction hands an Action to whichever State is current when
 * it runs, and processMessage routes session results. Opening starts one trying session per server
 * profile. The first successful handshake becomes master and the others are abandoned; a
 * successful register moves to SM_MASTER_SESSION_REGISTERED and flushes queued requests. Failures
 * fall back to SM_OPEN_FAIL or SM_NO_STATE with jittered, capped retries, while a 2 s check timer
 * expires cached requests and asks sessions to check timeouts.
 */
package com.kwai.chat.kwailink.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.task.scheduler.LooperHandler;
import calvalor.account.AccountInfo2;
import calvalor.account.AccountManager;
import calvalor.dns.DomainManager;
import client.kit.common.link.stats.ConnectStats;
import com.kwai.chat.components.utils.ProcessUtils;
import com.kwai.chat.kwailink.base.LinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.DebugOptions;
import com.kwai.chat.kwailink.os.network.NetworkInfoUtils;
import com.kwai.chat.kwailink.os.network.NetworkUtils2;
import com.kwai.chat.kwailink.service.LinkService;
import com.kwai.chat.kwailink.service.ServiceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 1) 负责维护长连接
 * 2) 检测客户端网络
 */
public class SessionManager extends LooperHandler implements ServiceHelper.AlarmCallback {
    /**
     * Also passed to super() as the LooperHandler name, so the message queue and the log lines
     * share this tag.
     */
    private static final String LOG_TAG = "SM";

    // Message定义
    private static final int M_SESS_OPEN = 1;
    private static final int M_SESS_REGISTER = 2;
    private static final int M_SESS_DISCONNECT = 3;
    private static final int M_CHK_TIMER = 4;
    private static final int M_RELEASE_W_L = 5;
    private static final int M_INVALID_ST = 6;
    private static final int M_RELOGIN = 7;
    private static final int M_INVALID_PACKET = 8;

    // 状态机状态
    // SM: State Machine
    enum State {
        /**
         * Each constant overrides act() to decide which Actions it accepts; anything it does not
         * list goes to its default branch and is only logged. autoAct() runs once every time
         * applyState enters that state. In the idle states, a send request is handed to
         * sendRequest first, so a cacheable request is queued before tryOpen starts the connection
         * that will later flush it.
         */
        SM_NO_STATE {
            @Override
            void act(Action action, Object obj, SessionManager sm) {
                switch (action) {
                    case ACTION_OPEN:
                    case ACTION_LOGIN:
                    case ACTION_CHECK_CONNECTION:
                    case ACTION_KEEP_ALIVE:
                    case ACTION_REGISTER:
                        sm.tryOpen();
                        break;
                    case ACTION_SEND_REQUEST:
                        sm.sendRequest((PendingRequest) obj);
                        sm.tryOpen();
                        break;
                    case ACTION_FORCE_OPEN:
                        sm.forceOpenInternal();
                        break;
                    case ACTION_LOGOFF:
                        sm.logoffInternal((boolean) obj);
                        break;
                    default:
                        DebugOptions.e(LOG_TAG, name() + " ignore " + action);
                        break;
                }
            }
        },

        /**
         * Same action handling as SM_NO_STATE. The difference is autoAct, which schedules a
         * delayed open retry whenever this state is entered.
         */
        SM_OPEN_FAIL {
            @Override
            void act(Action action, Object obj, SessionManager sm) {
                switch (action) {
                    case ACTION_OPEN:
                    case ACTION_LOGIN:
                    case ACTION_CHECK_CONNECTION:
                    case ACTION_KEEP_ALIVE:
                    case ACTION_REGISTER:
                        sm.tryOpen();
                        break;
                    case ACTION_SEND_REQUEST:
                        sm.sendRequest((PendingRequest) obj);
                        sm.tryOpen();
                        break;
                    case ACTION_FORCE_OPEN:
                        sm.forceOpenInternal();
                        break;
                    case ACTION_LOGOFF:
                        sm.logoffInternal((boolean) obj);
                        break;
                    default:
                        DebugOptions.e(LOG_TAG, name() + " ignore " + action);
                        break;
                }
            }

            // Entering SM_OPEN_FAIL goes through scheduleOpenRetry, so the retry budget in
            // openRetryCount limits how often this loops.
            @Override
            void autoAct(SessionManager sm) {
                sm.autoOpenOnOpenFail();
            }
        },

        /**
         * Connection attempts are in flight here, so open, login, check and keep-alive actions are
         * ignored. A forced open is the only way to restart the attempts from this state.
         */
        SM_TRING_SESSION {
            @Override
            void act(Action action, Object obj, SessionManager sm) {
                switch (action) {
                    case ACTION_SEND_REQUEST:
                        sm.sendRequest((PendingRequest) obj);
                        break;
                    case ACTION_FORCE_OPEN:
                        sm.forceOpenInternal();
                        break;
                    case ACTION_LOGOFF:
                        sm.logoffInternal((boolean) obj);
                        break;
                    default:
                        DebugOptions.e(LOG_TAG, name() + " ignore " + action);
                        break;
                }
            }
        },

        /**
         * Handshake done but not registered. ACTION_REGISTER and autoAct both call registerMaster,
         * which does nothing once the master reports isRegistered().
         */
        SM_MASTER_SESSION {
            @Override
            void act(Action action, Object obj, SessionManager sm) {
                switch (action) {
                    case ACTION_REGISTER:
                        sm.registerMaster();
                        break;
                    case ACTION_SEND_REQUEST:
                        sm.sendRequest((PendingRequest) obj);
                        break;
                    case ACTION_FORCE_OPEN:
                        sm.forceOpenInternal();
                        break;
                    case ACTION_LOGOFF:
                        sm.logoffInternal((boolean) obj);
                        break;
                    default:
                        DebugOptions.e(LOG_TAG, name() + " ignore " + action);
                        break;
                }
            }

            @Override
            void autoAct(SessionManager sm) {
                sm.registerMaster();
            }
        },

        /**
         * Both CHECK_CONNECTION and KEEP_ALIVE end in masterSession.requestKeepAlive(), and only
         * this state answers ACTION_CHECK_FAKE_CONNECTION with a fast ping.
         */
        SM_MASTER_SESSION_REGISTERED {
            @Override
            void act(Action action, Object obj, SessionManager sm) {
                switch (action) {
                    case ACTION_CHECK_CONNECTION:
                        sm.checkMasterConnection();
                        break;
                    case ACTION_KEEP_ALIVE:
                        sm.keepAlive();
                        break;
                    case ACTION_SEND_REQUEST:
                        sm.sendRequest((PendingRequest) obj);
                        break;
                    case ACTION_FORCE_OPEN:
                        sm.forceOpenInternal();
                        break;
                    case ACTION_LOGOFF:
                        sm.logoffInternal((boolean) obj);
                        break;
                    case ACTION_CHECK_FAKE_CONNECTION:
                        sm.checkFakeConnection();
                        break;
                    default:
                        DebugOptions.e(LOG_TAG, name() + " ignore " + action);
                        break;
                }
            }

            // Runs right after a successful register, so requests cached while the link was down
            // are sent as soon as they can be.
            @Override
            void autoAct(SessionManager sm) {
                sm.sendCachedRequests();
            }
        },

        /**
         * Only ACTION_LOGIN leaves this state. Every other action, send requests included, is only
         * logged here; it is neither queued nor answered.
         */
        SM_LOGOFF {
            @Override
            void act(Action action, Object obj, SessionManager sm) {
                switch (action) {
                    case ACTION_LOGIN:
                        sm.login();
                        break;
                    default:
                        DebugOptions.e(LOG_TAG, name() + " ignore " + action);
                        long curTime = SystemClock.elapsedRealtime();
                        // Throttles notifyLogoffRetry to at most once per 120 s.
                        // lastLogoffCheckTime starts at 0, so the first ignored action notifies as
                        // soon as more than 120 s of elapsed realtime have passed.
                        if (curTime - sm.lastLogoffCheckTime > 120 * 1000) {
                            sm.lastLogoffCheckTime = curTime;
                            LinkService.getInstance().notifyLogoffRetry();
                        }
                        break;
                }
            }
        };

        /**
         * Default: no action is accepted; constants override this.
         */
        void act(Action action, Object obj, SessionManager sm) {
        }

        void autoAct(SessionManager sm) {
        }
    }

    // 状态机Action
    enum Action {
        //ACTION_OPEN 是用于处理 SM_NO_STATE，SM_OPEN_FAIL状态的用户操作
        ACTION_OPEN,
        /**
         * Handled by every state except SM_LOGOFF, and forceOpenInternal also restarts from
         * SM_TRING_SESSION and SM_MASTER_SESSION_REGISTERED, which tryOpen refuses.
         */
        ACTION_FORCE_OPEN,
        ACTION_LOGIN,
        ACTION_LOGOFF,
        ACTION_CHECK_CONNECTION,
        ACTION_SEND_REQUEST,
        ACTION_REGISTER,
        ACTION_KEEP_ALIVE,
        ACTION_CHECK_FAKE_CONNECTION
    }

    private static SessionManager instance = null;
    /**
     * Lazy singleton guarded by the class lock. The first call builds the instance, and that
     * queues initialize() on the handler.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * The constructor only posts initialize(). Listeners and receivers are therefore registered on
     * the handler queue, after construction returns.
     */
    private SessionManager() {
        super(LOG_TAG);
        // initialize()放到独立的消息队列里执行
        postDelayed2(
                new Runnable() {
                    @Override
                    public void run() {
                        initialize();
                    }
                },
                -1
        );
    }

    /**
     * Created in initialize(). Code that runs earlier sees null, which is why setNetworkType
     * checks it.
     */
    private SessionEventListener sessionListener = null;

    /**
     * Current state of the machine. It is changed only through applyState, which also fires
     * notifications and autoAct.
     */
    private State state = State.SM_NO_STATE;
    /**
     * Time of the last notifyLogoffRetry, in elapsed realtime milliseconds.
     */
    private long lastLogoffCheckTime;
    /**
     * Number of scheduled open retries. The alarm and a network change reset it to 0;
     * scheduleOpenRetry and the same-network branch of the receiver increment it, and both stop at
     * getMaxOpenRetries().
     */
    private int openRetryCount = 0;

    /**
     * Non-null only while a wake lock acquired by acquireWakeLock is held.
     */
    private PowerManager.WakeLock wakeLock = null;

    //----------------------------------------------------
    // 管理网络切换事件
    //----------------------------------------------------
    private NetworkChangeReceiver networkReceiver = null;

    // 主链接，只可能是MASTER_SESSION/MASTER_SESSION_REGISTERED时候有效
    private Session masterSession;
    /**
     * Volatile because getters read these from other threads. masterAddress is non-null only in
     * SM_MASTER_SESSION_REGISTERED; cachedAddress is just stored and returned here.
     */
    private volatile Pair<String, Integer> masterAddress;
    private volatile Pair<String, Integer> cachedAddress;

    /**
     * Holds cacheable requests while no registered master exists. The iterator supports remove()
     * during traversal, which the flush, expiry and cancel loops rely on.
     */
    private final ConcurrentLinkedQueue<PendingRequest> requestQueue = new ConcurrentLinkedQueue<PendingRequest>();
    // 存放所有尝试中的链接
    private final List<Session> tryingSessions = new ArrayList<Session>();
    // 被放弃的链接
    private final List<Session> abandonedSessions = new ArrayList<Session>();
    // 由于尝试open()过程中切换状态而关闭的链接
    private final List<Session> interruptedSessions = new ArrayList<Session>();

    // 链路连接监控启动
    private int linkStatus = -1;
    /**
     * Elapsed realtime of the last internalOpen. Every link statistic reports its duration from
     * this value.
     */
    private long linkStartTime = 0;

    // 网络类型
    private int networkType = 0;

    //----------------------------------------------------
    // 运行时状态变化
    //----------------------------------------------------

    private RuntimeManager.RuntimeListener runtimeListener = new RuntimeManager.RuntimeListener() {
        // An idle background closes or interrupts the connection. Any other state refreshes the
        // alarm, only when in the foreground with a service token, and then queues a connection
        // check.
        @Override
        public void onStateChanged(RuntimeManager.RuntimeState lastState, RuntimeManager.RuntimeState newState) {
            DebugOptions.i(LOG_TAG, "Runtime Change, last=" + lastState.getStateName() + ", now=" + newState.getStateName() + ", curState=" + state);
            // The idle check is repeated here instead of trusting newState, so the decision
            // follows RuntimeManager's current view.
            if (RuntimeManager.isBackgroundIdle()) {
                // 切换为IDLE，关闭闹钟，释放资源
                resetSessionsIfMaster();
            } else {
                // 切换为Active或者BACKGROUND
                if (RuntimeManager.isForeground() && AccountManager.getInstance().hasServiceToken()) {
                    ServiceHelper.refreshAlarm();
                }
                requestConnectionCheck();
            }
        }

        @Override
        public void onHeartbeat() {
            // Each runtime heartbeat becomes a fast ping, but only in SM_MASTER_SESSION_REGISTERED
            // and only when the network is up.
            requestFakeConnectionCheck();
        }
    };

    /**
     * Ignored while the runtime is in idle background. Otherwise it resets the retry budget and
     * posts KEEP_ALIVE, which pings a registered master or starts a new open from SM_NO_STATE or
     * SM_OPEN_FAIL.
     */
    @Override
    public void onAlarm() {
        if (RuntimeManager.isBackgroundIdle()) {
            return;
        }

        DebugOptions.w(LOG_TAG, "onAlarmArrived");
        openRetryCount = 0;
        postAction(Action.ACTION_KEEP_ALIVE, null, -1);
    }

    //----------------------------------------------------
    // "A" means "Async", 异步操作，此类方法只在LOG_TAG消息队列里执行
    //----------------------------------------------------

    private void initialize() {
        // Runs on the handler thread. It starts domain resolution before any open can ask the
        // listener for server profiles.
        DomainManager.getInstance().startResolve();

        sessionListener = new DefaultSessionListener();

        if (LinkGlobal.getConfig() != null) {
            // sessionListener has just been created, so the listener receives this value at once
            // through onNetworkTypeChanged.
            setNetworkType(LinkGlobal.getConfig().getMaxMessageSize());
        }

        ServiceHelper.registerAlarmCallback(this);
        RuntimeManager.setListener(runtimeListener);

        networkReceiver = new SessionManager.NetworkChangeReceiver();
        ProcessUtils.registerReceiver(
                LinkGlobal.getContext(),
                networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        AccountManager.addAccountListener(accountListener);

        AccountManager.getInstance();
    }

    /**
     * Central transition: it swaps the state, reports old and new state codes, stops the 2 s check
     * timer in the three idle states, refreshes masterAddress, then runs the new state's autoAct.
     * Setting the same state again still repeats all of these, autoAct included.
     */
    private void applyState(State newState) {
        State lastState = state;
        state = newState;

        // 上报连接状态
        LinkService.getInstance().notifyStateChanged(stateToCode(lastState), stateToCode(state));

        // 取消定时器
        if (state == State.SM_OPEN_FAIL || state == State.SM_NO_STATE || state == State.SM_LOGOFF) {
            // Without a pending open there is nothing for the check timer to watch. internalOpen
            // schedules it again.
            cancelCheckTimer();
        }

        // 更新masterAddress
        if (state == State.SM_MASTER_SESSION_REGISTERED && masterSession != null) {
            // Captured only after registration, so getMasterAddress() returns null during the
            // handshake and registration.
            masterAddress = masterSession.getCurrentAddress();
        } else {
            masterAddress = null;
        }

        newState.autoAct(this);
    }

    /**
     * Synchronous form of postAction, for code already running on the handler thread.
     */
    private void dispatchAction(Action action, Object o) {
        state.act(action, o, this);
    }

    /**
     * Guard chain for an ordinary open. A missing service token triggers a token request and stops
     * here; no network stops silently; any state other than SM_NO_STATE or SM_OPEN_FAIL stops, so
     * an open already in progress or a live master is left alone.
     */
    private void tryOpen() {
        DebugOptions.d(LOG_TAG, "openAImpl, curState=" + state);

        if (!checkLoginState()) {
            return;
        }

        if (!NetworkUtils2.isNetworkAvailable()) {
            DebugOptions.i(LOG_TAG, "openAImpl, net not available.");
            return;
        }

        // Needed because delayed retries posted earlier may run after the machine has moved on.
        if (state != State.SM_NO_STATE && state != State.SM_OPEN_FAIL) {
            DebugOptions.i(LOG_TAG, "openAImpl, but curState is not NO_STATE & OPEN_FAIL. return.");
            return;
        }

        internalOpen();
    }

    // 按照一定间隔自动尝试open
    private void scheduleOpenRetry() {
        // Queues one delayed tryOpen and counts it. With no network, or with the budget spent, it
        // schedules nothing, and the machine stays put until an alarm, a network change or a user
        // action.
        DebugOptions.d(LOG_TAG, "openPeriodically, curState=" + state + ", openSMTryTimes=" + openRetryCount);

        if (!NetworkUtils2.isNetworkAvailable()) {
            return;
        }

        // Example: if getMaxOpenRetries() is 15, retries 0 to 14 are scheduled and the 16th call
        // returns here.
        if (openRetryCount >= getMaxOpenRetries()) {
            return;
        }

        postDelayed2(
                new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.this.tryOpen();
                    }
                },
                nextOpenRetryDelay());

        // Incremented after the delay is computed, so the first retry uses the count-0 range of 0
        // to 3 s.
        ++openRetryCount;
    }

    /**
     * Fires every 2 s while an open is pending. It expires timed-out cached requests, then asks
     * the master, or when there is none each trying session, to check its own timeouts, and
     * re-arms itself. applyState stops it on entering an idle state.
     */
    private void runCheckTimer() {
        checkSendQueue();
        if (masterSession != null) {
            masterSession.requestTimeoutCheck();
        } else {
            stopTryingSessions();
        }
        scheduleCheckTimer();
    }

    /**
     * Only forwards the event; the connection and state are left unchanged.
     */
    private void handleInvalidPacket() {
        DebugOptions.w(LOG_TAG, "M_INVALID_PACKET, curState=" + state);
        LinkService.getInstance().notifyInvalidPacket();
    }

    /**
     * The LOGOFF action runs with false, so the master is not unregistered before every session is
     * closed and the state becomes SM_LOGOFF. In SM_LOGOFF the action is only logged.
     */
    private void handleInvalidSt() {
        DebugOptions.w(LOG_TAG, "M_INVALID_ST, curState=" + state);

        // 把所有链接都关闭
        dispatchAction(Action.ACTION_LOGOFF, false);

        LinkService.getInstance().notifyInvalidSt();
    }

    /**
     * Delivered 2 s after the latest acquireWakeLock, because each acquire replaces the pending
     * release message.
     */
    private void handleReleaseWakeLock() {
        DebugOptions.w(LOG_TAG, "M_RELEASE_W_L");
        releaseWakeLock();
    }

    /**
     * msg.arg1 carries the reason code and msg.obj the extra text, as posted by onRelogin.
     */
    private void handleRelogin(Message msg) {
        DebugOptions.w(LOG_TAG, "M_RELOGIN, curState=" + state);

        // 把所有链接都关闭
        dispatchAction(Action.ACTION_LOGOFF, false);

        LinkService.getInstance().notifyRelogin(msg.arg1, (String) msg.obj);
    }

    /**
     * Only a disconnect of the current master counts. Events from trying, abandoned or already
     * replaced sessions are dropped here.
     */
    private void handleSessionDisconnect(Message msg) {
        Session sess = (Session) msg.obj;
        DebugOptions.w(LOG_TAG, "M_SESS_DISCONNECT");

        // 1) 已有session打开成功，对应的session断开，需要重新open
        if (masterSession != null && sess == masterSession) {
            DebugOptions.w(LOG_TAG, "master disconn, need open");
            sess.close();
            masterSession = null;
            setState(State.SM_NO_STATE);
            // setState(SM_NO_STATE) has no autoAct, so the reconnect has to be scheduled
            // explicitly here.
            autoOpenOnDisconnect();
        }
    }

    /**
     * Handles a handshake result; arg1 is 1 on success and arg2 carries the fail reason. Abandoned
     * and interrupted sessions are closed first whatever the result. A success from a trying
     * session or the master may promote it; a failure of the master drops to SM_OPEN_FAIL; a
     * failure of a trying session asks for replacement profiles. Anything else is closed.
     */
    private void handleSessionOpen(Message msg) {
        Session sess = (Session) msg.obj;
        boolean isSucc = msg.arg1 == 1;
        DebugOptions.w(LOG_TAG, "M_SESS_OPEN isSucc=" + isSucc);

        // A session that lost the race to another one may still report. It is removed from the
        // list here, so each abandoned session is handled only once.
        if (isAbandoned(sess)) {
            DebugOptions.w(LOG_TAG, "sess is Abandon");
            abandonedSessions.remove(sess);
            sess.close();
            return;
        }

        if (isInterrupted(sess)) {
            DebugOptions.w(LOG_TAG, "sess is Interrupted");
            interruptedSessions.remove(sess);
            sess.close();
            return;
        }

        if (isSucc) {
            // sess处于打开状态，可能需要进行register操作，或者作为master
            if (isTrying(sess) || sess == masterSession) {
                updateMasterSession(sess);
                return;
            }
        } else {
            // sess处于打开失败状态，可能需要进行重选sp操作或者放弃
            if (sess == masterSession) {
                DebugOptions.w(LOG_TAG, "M_SESS_OPEN is Master, curState=" + state);
                masterSession.close();
                masterSession = null;
                // The statistics variant reports a status-2 link result before SM_OPEN_FAIL's
                // autoAct schedules a retry.
                setStateWithStatistics(State.SM_OPEN_FAIL, sess);
                return;
            } else if (isTrying(sess)) {
                DebugOptions.w(LOG_TAG, "M_SESS_OPEN is Trying, curState=" + state);
                // The failed session is replaced only if the listener has more profiles;
                // otherwise, once no trying session is left, the machine moves to SM_OPEN_FAIL.
                retryTrying(sess, msg.arg2);
                return;
            }
        }
        // Reached by a session in no list that is not the master. It is closed so its connection
        // is not kept open.
        sess.close();
        DebugOptions.e(LOG_TAG, "M_SESS_OPEN is unknown sess");
    }

    /**
     * Success reports status 0 and enters SM_MASTER_SESSION_REGISTERED, which flushes cached
     * requests. Failure reports status 1 and leaves the state in SM_MASTER_SESSION; nothing here
     * retries the register.
     */
    private void handleSessionRegister(Message msg) {
        boolean isSucc = msg.arg1 == 1;
        DebugOptions.w(LOG_TAG, "M_SESS_REGISTER isSucc=" + isSucc);

        if (isSucc) {
            updateLinkStatistics(0, 0);
            setState(State.SM_MASTER_SESSION_REGISTERED);
        } else {
            updateLinkStatistics(1, msg.arg2);
        }
    }

    /**
     * Safe to call repeatedly: a registered master or a missing one makes it return without
     * calling register().
     */
    private void registerMaster() {
        DebugOptions.d(LOG_TAG, "registerAImpl, curState=" + state);

        if (masterSession != null && !masterSession.isRegistered()) {
            masterSession.register();
        }
    }

    /**
     * Not taken in the foreground. In the background a partial wake lock is created only if none
     * is held, and its release is always deferred to 2 s after the latest call, so a burst of
     * forced opens keeps one lock alive.
     */
    private void acquireWakeLock() {
        if (RuntimeManager.isForeground()) {
            return;
        }
        try {
            Context context = LinkGlobal.getContext();

            if (context != null && wakeLock == null) {
                DebugOptions.w(LOG_TAG, "acquireWL");
                PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CalvaLor");
                wakeLock.acquire();
            }
        } catch (Exception e) {
            DebugOptions.e(LOG_TAG, "acquireWL exception " + e);
        }
        // removePrevious is true, so only one release is pending and each new call pushes it back
        // to 2 s from now.
        postMessage(M_RELEASE_W_L, -1, -1, null, 2000, true);
    }

    /**
     * The field is cleared even if release() throws, so the next acquire creates a fresh lock and
     * does not reuse a broken one.
     */
    private void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                DebugOptions.w(LOG_TAG, "releaseWL");
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
            DebugOptions.e(LOG_TAG, "releaseWL exception " + e);
            wakeLock = null;
        }
    }

    /**
     * In idle background the master is not reopened; the runtime listener's requestConnectionCheck
     * restarts it once the runtime leaves that state.
     */
    private void autoOpenOnDisconnect() {
        if (RuntimeManager.isBackgroundIdle()) {
            DebugOptions.d(LOG_TAG, "autoOpenWhenMasterDisconnect, but is powersave, cancel.");
            return;
        }
        scheduleOpenRetry();
    }

    /**
     * Flushes the cache in FIFO order through the registered master. Null entries are dropped, and
     * entries past their timeout are reported and answered with -1002. Every entry is removed,
     * sent or not, so the queue ends up empty.
     */
    private void sendCachedRequests() {
        DebugOptions.d(LOG_TAG, "sendCachedReq, curState=" + state);

        // Guards against an autoAct that runs after the master was already dropped or
        // unregistered.
        if (masterSession == null || !masterSession.isRegistered()) {
            return;
        }

        DebugOptions.i(LOG_TAG, "sendCacheReq, isEmpty= " + requestQueue.isEmpty());

        Iterator<PendingRequest> iterator = requestQueue.iterator();
        while (iterator.hasNext()) {
            PendingRequest req = iterator.next();

            // 无效数据
            if (req == null) {
                iterator.remove();
                continue;
            }

            // 已经超时
            if (req.isTimeout()) {
                DebugOptions.i(LOG_TAG, "sendCacheReq req is cached timeout. ,cmd=" + req.getCommand() + ", seq=" + req.getSeqNo());

                // The failure is recorded in stats before the callback runs, so the report happens
                // even when there is no callback.
                ConnectStats.reportFailure(req, -1002);
                if (req.getCallback() != null) {
                    req.getCallback().onResult(-1002, null);
                }
                iterator.remove();
                continue;
            }

            // Sent in the background through the master; the response path is the session's, not
            // this loop's.
            masterSession.sendRequestAsync(req);
            iterator.remove();
        }
    }

    /**
     * Same idle-background guard as for a dropped master, here on entering SM_OPEN_FAIL.
     */
    private void autoOpenOnOpenFail() {
        if (RuntimeManager.isBackgroundIdle()) {
            DebugOptions.d(LOG_TAG, "autoOpenWhenOpenFail, but is powersave, cancel.");
            return;
        }
        scheduleOpenRetry();
    }

    /**
     * Without a registered master, a cacheable request waits in requestQueue, bounded by its own
     * timeout. A non-cacheable one fails at once with -1004: through its callback if it has one,
     * otherwise as an error packet with empty data dispatched like a normal response.
     */
    private void sendRequest(PendingRequest req) {
        DebugOptions.d(LOG_TAG, "sendReqAImpl, curState=" + state);

        if (req == null) {
            DebugOptions.d(LOG_TAG, "sendReqAImpl but req is null.");
            return;
        }

        if (masterSession != null && masterSession.isRegistered()) {
            DebugOptions.d(LOG_TAG, "send data to sess, seq=" + req.getSeqNo());
            masterSession.sendRequestAsync(req);

        } else {

            if (req.isCacheable()) {
                DebugOptions.d(LOG_TAG, "add in cache, seq=" + req.getSeqNo());
                requestQueue.add(req);
            } else {
                ConnectStats.reportFailure(req, -1004);

                if (req.getCallback() != null) {
                    req.getCallback().onResult(-1004, null);
                } else {
                    // Without a callback the caller only learns of the failure through the
                    // dispatcher, so the packet gets both the error code and a non-null empty
                    // body.
                    PacketData packetData = req.getPacketData();
                    packetData.setErrorCode(-1004);
                    packetData.setData(new byte[0]);
                    PacketDispatcher.getInstance().dispatchPacket(packetData);
                }
            }
        }

    }

    /**
     * Same call as keepAlive(); only the log text differs.
     */
    private void checkMasterConnection() {
        DebugOptions.d(LOG_TAG, "checkConnAImpl, curState=" + state);

        if (masterSession != null) {
            masterSession.requestKeepAlive();
        }
    }

    /**
     * Tracks one link attempt since linkStartTime. Status 0 reports success and status 2 reports a
     * failed open, only when the network is up; both then clear linkStatus to -1. Status 1 must
     * arrive twice in a row before it reports. Example: the handshake succeeds at 800 ms and
     * stores 1; a register failure with reason 10005 at 1200 ms reports 10005 over 1200 ms, while
     * reason 503 would report 1.
     */
    private void updateLinkStatistics(int linkStatisticsStatus, int failReason) {
        long curTime = SystemClock.elapsedRealtime();

        DebugOptions.i(LOG_TAG, "setLinkStatisticsStatus, newStatus=" + linkStatisticsStatus + ", errorCode=" + failReason);

        // Math.abs keeps the duration non-negative even if linkStartTime is later than curTime,
        // for example while it is still 0 before any open.
        if (linkStatisticsStatus == 0) { // 成功连接
            ConnectStats.reportLinkStatistics(
                    LinkGlobal.getServerName(),
                    null,
                    0,
                    "CalvaLor.Session",
                    0,
                    (int) Math.abs(curTime - linkStartTime),
                    0,
                    NetworkUtils2.getNetworkTypeCode(),
                    NetworkUtils2.getNetworkSubtypeCode());

            linkStatus = -1;
        } else if (linkStatisticsStatus == 2) {
            if (NetworkUtils2.isNetworkAvailable()) {
                ConnectStats.reportLinkStatistics(
                        LinkGlobal.getServerName(),
                        null,
                        0,
                        "CalvaLor.Session",
                        2,
                        (int) Math.abs(curTime - linkStartTime),
                        0,
                        NetworkUtils2.getNetworkTypeCode(),
                        NetworkUtils2.getNetworkSubtypeCode());
            }

            linkStatus = -1;
        } else if (linkStatisticsStatus == 1) {
            // The first status-1 call comes from entering SM_MASTER_SESSION; only the register
            // failure that follows it produces a report.
            if (linkStatus == linkStatisticsStatus) {
                ConnectStats.reportLinkStatistics(
                        LinkGlobal.getServerName(),
                        null,
                        0,
                        "CalvaLor.Session",
                        failReason > 10000 ? failReason : 1,
                        (int) Math.abs(curTime - linkStartTime),
                        0,
                        NetworkUtils2.getNetworkTypeCode(),
                        NetworkUtils2.getNetworkSubtypeCode());

                linkStatus = -1;

            } else {
                linkStatus = linkStatisticsStatus;
            }
        }
    }

    /**
     * Reached only from SM_MASTER_SESSION_REGISTERED through ACTION_CHECK_FAKE_CONNECTION.
     */
    private void checkFakeConnection() {
        DebugOptions.d(LOG_TAG, "checkFakeConnActionImpl, curState=" + state);
        if (masterSession != null) {
            masterSession.fastPing();
        }
    }

    /**
     * Expiry pass run by the check timer: cached requests past their timeout are reported and
     * answered with -1002 and removed; the rest stay queued for the next flush.
     */
    private void checkSendQueue() {
        if (!requestQueue.isEmpty()) {
            DebugOptions.i(LOG_TAG, "checkSendQueueReqTT");
        }
        Iterator<PendingRequest> iterator = requestQueue.iterator();
        while (iterator.hasNext()) {
            PendingRequest req = iterator.next();
            if (req == null) {
                iterator.remove();
                continue;
            }

            // 已经超时
            if (req.isTimeout()) {
                ConnectStats.reportFailure(req, -1002);

                if (req.getCallback() != null) {
                    req.getCallback().onResult(-1002, null);
                }
                iterator.remove();
            }

        }
    }

    //----------------------------------------------------
    // "S" means "Sync", 同步操作，此类方法只在LOG_TAG消息队列里执行
    //----------------------------------------------------

    private void setState(State newState) {
        // Plain transition without link statistics; the logging is the only thing it adds to
        // applyState.
        DebugOptions.i(LOG_TAG, "setState curState=" + state + ", newState=" + newState);
        applyState(newState);
    }

    /**
     * Despite the name, it only asks each trying session to check its own timeouts; the sessions
     * stay in the list.
     */
    private void stopTryingSessions() {
        if (tryingSessions != null && !tryingSessions.isEmpty()) {
            for (Session sess : tryingSessions) {
                if (sess != null) {
                    sess.requestTimeoutCheck();
                }
            }
        }
    }

    /**
     * Transitions that end an open attempt also feed updateLinkStatistics: entering
     * SM_MASTER_SESSION records status 1, entering SM_OPEN_FAIL or SM_NO_STATE records status 2,
     * and any other state passes through unchanged.
     */
    private void setStateWithStatistics(State newState, Session sess) {

        DebugOptions.i(LOG_TAG, "setStateWithStatistics curState=" + state + ", newState=" + newState);
        // 连接打开成功
        if (newState == State.SM_MASTER_SESSION) {
            updateLinkStatistics(1, 0);
        } else if (newState == State.SM_OPEN_FAIL || newState == State.SM_NO_STATE) {
            updateLinkStatistics(2, 0);
        }
        applyState(newState);
    }

    /**
     * Closes each session and empties the list. If close() throws, the rest are left unclosed and
     * the list is not cleared; the exception is only logged.
     */
    private void closeAndClearSessions(List<Session> sessionList) {
        try {
            for (Session sess : sessionList) {
                sess.close();
            }
            sessionList.clear();
        } catch (Throwable throwable) {
            DebugOptions.w(LOG_TAG, "clearAndCloseSessionList exception");
        }
    }

    //----------------------------------------------------
    // Session回调
    //----------------------------------------------------

    private Session.SessionListener sessionCallback = new Session.SessionListener() {
        // These callbacks may arrive from outside the handler thread, so each one only posts a
        // message. removePrevious is false because every session's result must be handled.
        @Override
        public void onInvalidPacket(Session sess, int packetFlag) {
            DebugOptions.i(LOG_TAG, "onSessRcvInvalidPacket SN=" + sess.getSessionNo());
            postMessage(M_INVALID_PACKET, packetFlag, -1, sess, -1, false);
        }

        @Override
        public void onDisconnected(Session sess) {
            DebugOptions.i(LOG_TAG, "onSessDisconnect SN=" + sess.getSessionNo());
            postMessage(M_SESS_DISCONNECT, -1, -1, sess, -1, false);
        }

        @Override
        public void onHandshakeResult(Session sess, boolean isSucc, int failReason) {
            DebugOptions.i(LOG_TAG, "onSessOpenResult, succ=" + isSucc + ", SN=" + sess.getSessionNo()
                    + ", failReason=" + failReason);
            postMessage(M_SESS_OPEN, isSucc ? 1 : 0, failReason, sess, -1, false);
        }

        @Override
        public void onRegisterResult(Session sess, boolean isSucc, int failReason) {
            DebugOptions.i(LOG_TAG, "onSessRegisterResult, succ=" + isSucc + ", errCode=" + failReason
                    + ", SN=" + sess.getSessionNo());
            postMessage(M_SESS_REGISTER, isSucc ? 1 : 0, failReason, sess, -1, false);
        }
    };

    /**
     * Identity comparison rather than equals(), so only the very same Session instance matches.
     */
    private boolean isAbandoned(Session sess) {
        for (Session s : abandonedSessions) {
            if (sess == s) {
                return true;
            }
        }
        return false;
    }

    private boolean isInterrupted(Session sess) {
        for (Session s : interruptedSessions) {
            if (sess == s) {
                return true;
            }
        }
        return false;
    }

    private boolean isTrying(Session sess) {
        for (Session s : tryingSessions) {
            if (sess == s) {
                return true;
            }
        }
        return false;
    }

    //----------------------------------------------------
    // 帐户登录/登出
    //----------------------------------------------------

    private AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        // A locally loaded account and a fresh login follow the same path; the flag only changes
        // the log line.
        @Override
        public void onLocalAccountLoaded(AccountInfo2 accountInfo) {
            onLoginAccount(true, accountInfo);
        }

        @Override
        public void onAccountLogin(AccountInfo2 accountInfo) {
            onLoginAccount(false, accountInfo);
        }
    };

    /**
     * Refreshes the alarm, seeds LinkGlobal with the user id, then posts ACTION_LOGIN. A null
     * account only logs. LOGIN leaves SM_LOGOFF through login() and opens from SM_NO_STATE or
     * SM_OPEN_FAIL; other states ignore it.
     */
    private void onLoginAccount(boolean isLocalLoaded, AccountInfo2 info) {
        ServiceHelper.refreshAlarm();
        if (isLocalLoaded) {
            DebugOptions.d(LOG_TAG, "login localLoaded");
        } else {
            DebugOptions.d(LOG_TAG, "login");
        }
        if (info != null) {
            LinkGlobal.setSeed(info.getUserId());
            postAction(Action.ACTION_LOGIN, null, -1);
        } else {
            DebugOptions.d(LOG_TAG, "login current account is null");
        }
    }

    /**
     * removePrevious is true, so several reports that come before the handler runs are handled as
     * one.
     */
    void onInvalidSt() {
        DebugOptions.i(LOG_TAG, "onInvalidST");
        postMessage(M_INVALID_ST, -1, -1, null, -1, true);
    }

    /**
     * The newest reason replaces any pending M_RELOGIN, because earlier ones are removed before
     * posting.
     */
    void onRelogin(int reason, String extraMsg) {
        DebugOptions.i(LOG_TAG, "onRelogin reasonCode=" + reason + ", reasonMsg=" + extraMsg);
        postMessage(M_RELOGIN, reason, -1, extraMsg, -1, true);
    }

    //----------------------------------------------------
    // 定时器，用来检查是否超时
    //----------------------------------------------------

    private void scheduleCheckTimer() {
        // Removes any pending tick first, so repeated internalOpen calls never stack more than one
        // 2 s timer.
        postMessage(M_CHK_TIMER, -1, -1, null, 2000, true);
    }

    /**
     * Only removes a pending tick; a tick already being handled re-arms itself unless the state
     * change cancels it afterwards.
     */
    private void cancelCheckTimer() {
        handler.removeMessages(M_CHK_TIMER);
    }

    /**
     * Callable from any thread. A packet without a command is dropped with no callback. Otherwise
     * it gets a fresh seqNo from LinkGlobal, is wrapped in a prepared PendingRequest with the
     * given timeout and retry count, is counted as sent by payload length, and is posted as
     * ACTION_SEND_REQUEST. The current state then sends it, caches it or fails it.
     */
    public void sendData(PacketData packetData,
                         int timeoutMs,
                         int retryCount,
                         final ResponseCallback callback,
                         boolean cacheable) {
        // 必须设置cmd
        if (TextUtils.isEmpty(packetData.getCommand())) {
            DebugOptions.d(LOG_TAG, "sendData but cmd is null.");
            return;
        }

        // 生成唯一的seqNo
        packetData.setSeqNo(LinkGlobal.nextRequestId());

        PendingRequest req = new PendingRequest(
                packetData,
                callback,
                false,
                (byte) 2,
                cacheable);
        req.setTimeout(timeoutMs);
        req.setRetryCount(retryCount);
        req.prepare();

        DebugOptions.d(LOG_TAG,
                "sendData ,cmd =" + packetData.getCommand()
                        + ",seq=" + packetData.getSeqNo()
                        + ",len=" + (packetData.getData() != null ? packetData.getData().length : 0));
        ConnectStats.reportSend(packetData, req, req.getPayload().length, true);
        postAction(Action.ACTION_SEND_REQUEST, req, -1);
    }

    /**
     * Runs on the handler queue, so it cannot interleave with a flush. Each cached request whose
     * packet id matches gets -1000 and is removed; entries that are null or have no packet data
     * are dropped on the way. A request already sent is not affected.
     */
    public void cancelCachedRequest(final PacketData packetData) {
        if (packetData == null) {
            return;
        }

        postDelayed2(
                new Runnable() {
                    @Override
                    public void run() {
                        Iterator<PendingRequest> iterator = requestQueue.iterator();
                        while (iterator.hasNext()) {
                            PendingRequest req = iterator.next();
                            if (req == null || req.getPacketData() == null) {
                                iterator.remove();
                                continue;
                            }
                            if (packetData.getID() == req.getPacketId()) {
                                ConnectStats.reportFailure(req, -1000);

                                if (req.getCallback() != null) {
                                    req.getCallback().onResult(-1000, null);
                                }
                                iterator.remove();
                            }
                        }
                    }
                },
                0);
    }

    /**
     * With the network down the check is still posted, 3000 ms later, so a link that comes back
     * quickly is retried without another trigger.
     */
    public void requestConnectionCheck() {
        if (NetworkUtils2.isNetworkAvailable()) {
            DebugOptions.i(LOG_TAG, "checkConnection start, curState=" + state);
            postAction(Action.ACTION_CHECK_CONNECTION, null, -1);
        } else {
            DebugOptions.i(LOG_TAG, "checkConnection net not available, delay 3s , curState=" + state);
            postAction(Action.ACTION_CHECK_CONNECTION, null, 3000);
        }
    }

    public void setCachedAddress(Pair<String, Integer> addr) {
        cachedAddress = addr;
    }

    /**
     * Skipped entirely without a network; unlike requestConnectionCheck, nothing is retried later.
     */
    public void requestFakeConnectionCheck() {
        if (NetworkUtils2.isNetworkAvailable()) {
            DebugOptions.i(LOG_TAG, "checkFakeConnection start, curState=" + state);
            postAction(Action.ACTION_CHECK_FAKE_CONNECTION, null, -1);
        }
    }

    /**
     * The tokens are stored first; KEEP_ALIVE then pings a registered master or starts an open in
     * the idle states.
     */
    public void updatePushTokens(List<PushTokenInfo> pushTokenList) {
        ConfigManager.setPushTokens(pushTokenList);
        postAction(Action.ACTION_KEEP_ALIVE, null, -1);
    }

    /**
     * Stores the value and forwards it at once to the session listener if one exists; before
     * initialize() runs, only the field changes.
     */
    public void setNetworkType(int type) {
        networkType = type;
        if (sessionListener != null) {
            sessionListener.onNetworkTypeChanged(networkType);
        }
    }

    /**
     * Posted, not run inline, so it is handled in order with the other actions on the handler
     * queue.
     */
    public void forceOpen() {
        postAction(Action.ACTION_FORCE_OPEN, null, -1);
    }

    public Pair<String, Integer> getCachedAddress() {
        return cachedAddress;
    }

    public Pair<String, Integer> getMasterAddress() {
        return masterAddress;
    }

    //----------------------------------------------------
    // 连接切换管理
    //----------------------------------------------------

    // 状态码：
    // 0：无此状态
    // 1：登录中
    // 2：登录成功
    private int stateToCode(State s) {
        // null maps to 0, the same as the idle and logged-off states.
        if (s != null) {
            switch (s) {
            case SM_TRING_SESSION:
            case SM_MASTER_SESSION:
                return 1;
            case SM_MASTER_SESSION_REGISTERED:
                return 2;
            default:
                break;
            }
        }
        return 0;
    }

    /**
     * Moves every remaining trying session to abandonedSessions with flag 2, emptying
     * tryingSessions. Their later handshake results are then closed by handleSessionOpen.
     */
    private void abandonAllSessions() {
        Iterator<Session> iterator = tryingSessions.iterator();
        while (iterator.hasNext()) {
            Session trySess = iterator.next();
            iterator.remove();
            // The flag is set before the session lands in the abandoned list.
            trySess.setFlag(2);
            abandonedSessions.add(trySess);
            if (trySess.getServerProfile() != null) {
                DebugOptions.w(LOG_TAG, "abandonAllSess, sp=" + trySess.getServerProfile()
                        + ", SN=" + trySess.getSessionNo());
            } else {
                DebugOptions.w(LOG_TAG, "abandonAllSess, sp=null, SN=" + trySess.getSessionNo());
            }
        }
    }

    /**
     * Promotes a session that finished its handshake. From SM_NO_STATE, SM_OPEN_FAIL or
     * SM_TRING_SESSION, the first success wins: it becomes master with flag 1, the other attempts
     * are abandoned, the listener is told, and SM_MASTER_SESSION's autoAct starts registration.
     * Returns false only for null.
     */
    private boolean updateMasterSession(Session sess) {
        if (sess == null) {
            DebugOptions.d(LOG_TAG, "updateSess, but sess is null. return.");
            return false;
        }

        DebugOptions.d(LOG_TAG, "updateSess, curState=" + state);

        switch (state) {
        case SM_OPEN_FAIL:
        case SM_NO_STATE:
        case SM_TRING_SESSION:
            masterSession = sess;
            masterSession.setFlag(1);
            // Removed before abandonAllSessions so the winner is not moved to the abandoned list
            // too.
            tryingSessions.remove(masterSession);
            abandonAllSessions();

            if (sessionListener != null) {
                sessionListener.onMasterChanged(sess.getServerProfile());
            }
            setStateWithStatistics(State.SM_MASTER_SESSION, masterSession);
            break;
        case SM_MASTER_SESSION:
            if (masterSession == null) {
                masterSession = sess;
                masterSession.setFlag(1);
                if (sessionListener != null) {
                    sessionListener.onMasterChanged(sess.getServerProfile());
                }
                setStateWithStatistics(State.SM_MASTER_SESSION, masterSession);
            }
            // In SM_MASTER_SESSION a master that is already set is only asked to register again,
            // which does nothing once it is registered.
            registerMaster();
            break;
        case SM_MASTER_SESSION_REGISTERED:
        default:
            break;
        }

        return true;
    }

    /**
     * Retry budget chosen from ConfigManager.getServerMaxMessageSize(): above 1200000 it is 45,
     * above 600000 it is 30, above 270000 it is 20, otherwise 15. Example: 700000 gives 30.
     */
    static int getMaxOpenRetries() {
        if (ConfigManager.getServerMaxMessageSize() > 1200000) {
            return 45;
        } else if (ConfigManager.getServerMaxMessageSize() > 600000) {
            return 30;
        } else if (ConfigManager.getServerMaxMessageSize() > 270000) {
            return 20;
        }
        return 15;
    }

    /**
     * Base delay for the last third of the retries, with the same thresholds: 60 s, 45 s, 35 s, or
     * 30 s.
     */
    static int getOpenRetryBaseInterval() {
        if (ConfigManager.getServerMaxMessageSize() > 1200000) {
            return 60000;
        } else if (ConfigManager.getServerMaxMessageSize() > 600000) {
            return 45000;
        } else if (ConfigManager.getServerMaxMessageSize() > 270000) {
            return 35000;
        }

        return 30000;
    }

    /**
     * Backoff with jitter by retry number: 0 waits 0 to 3 s, 1 waits 2 to 5 s, below a third of
     * the budget 6 to 9 s, below two thirds 9 to 12 s, after that the base interval plus 0 to 10
     * s. Example with a budget of 15: retries 2 to 4 wait 6 to 9 s, 5 to 9 wait 9 to 12 s, and 10
     * to 14 wait 30 to 40 s.
     */
    private long nextOpenRetryDelay() {
        return openRetryCount == 0 ? ((int) (Math.random() * 3000)) :
                (openRetryCount == 1 ? (2000 + (int) (Math.random() * 3000)) :
                        (openRetryCount < getMaxOpenRetries() / 3D ? (6000 + (int) (Math.random() * 3000)) :
                                (openRetryCount < 2 * getMaxOpenRetries() / 3D ? (9000 + (int) (Math.random() * 3000)) :
                                        (getOpenRetryBaseInterval() + (int) (Math.random() * 10000)))));
    }

    /**
     * Replaces one failed trying session. The listener is asked for the next profiles based on the
     * failed profile and reason, and the failed session is closed and removed; every non-null
     * profile then gets a new connecting session. A null list with no other attempts left ends in
     * SM_OPEN_FAIL; an empty non-null array starts nothing and changes no state.
     */
    private void retryTrying(Session curSess, int failReason) {
        DebugOptions.i(LOG_TAG, "getNextSP , SN=" + curSess.getSessionNo() + ", tring.size=" + tryingSessions.size());
        ServerProfile[] spList = sessionListener.getNextServerProfiles(curSess.getServerProfile(), failReason);
        // The profile is read before close(), so the listener sees the failed session's profile.
        curSess.close();

        for (Iterator<Session> it = tryingSessions.iterator(); it.hasNext(); ) {
            Session sess = it.next();
            if (curSess == sess) {
                it.remove();
            }
        }

        if (spList == null) {
            DebugOptions.i(LOG_TAG, "tring.size=" + tryingSessions.size());
            if (tryingSessions.isEmpty()) {
                setStateWithStatistics(State.SM_OPEN_FAIL, curSess);
            }
            return;
        }

        for (int i = 0; i < spList.length; i++) {
            if (spList[i] == null) {
                continue;
            }

            Session retrySess = new Session(0, sessionCallback);
            tryingSessions.add(retrySess);
            retrySess.connect(spList[i]);
        }
    }

    private void login() {
        DebugOptions.d(LOG_TAG, "loginAImpl, curState=" + state);

        // Leaving SM_LOGOFF goes through SM_NO_STATE, so the state checks below let the open go
        // ahead.
        if (isLogoff()) {
            setState(State.SM_NO_STATE);
        }

        if (!checkLoginState()) {
            return;
        }

        if (!NetworkUtils2.isNetworkAvailable()) {
            DebugOptions.i(LOG_TAG, "loginAImpl, net not available.");
            return;
        }

        if (state != State.SM_NO_STATE && state != State.SM_OPEN_FAIL) {
            DebugOptions.i(LOG_TAG, "loginAImpl, but curState is not NO_STATE & OPEN_FAIL. return.");
            return;
        }

        internalOpen();
    }

    /**
     * With unlinkPush set, a network and a registered master, it first unregisters and then blocks
     * the handler thread for 2 s. Next it logs the account out, resets stats, drops cached
     * requests without answering them, closes every session and ends in SM_LOGOFF.
     */
    private void logoffInternal(boolean unlinkPush) {
        DebugOptions.d(LOG_TAG, "logoffAImpl, curState=" + state + ", needUnregister=" + unlinkPush);

        // 先尝试解除注册
        if (unlinkPush && NetworkUtils2.isNetworkAvailable()) {
            if (masterSession != null && masterSession.isRegistered()) {
                masterSession.unregister();

                // 等待2秒
                try {
                    // The sleep runs on the handler thread, so no other message or action is
                    // handled during these 2 s.
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                }
            }
        }

        AccountManager.getInstance().logout();
        ConnectStats.resetStatistics();
        // Cleared without callbacks; callers of queued requests get no result.
        requestQueue.clear();
        closeAndClearSessions(tryingSessions);
        closeAndClearSessions(abandonedSessions);
        closeAndClearSessions(interruptedSessions);
        if (masterSession != null) {
            masterSession.close();
            masterSession = null;
        }

        // 再上报logoff状态
        setState(State.SM_LOGOFF);
    }

    /**
     * Posted to the handler because runtime callbacks may come from another thread. It cancels the
     * alarm, then drops a master or the trying sessions and returns to SM_NO_STATE. SM_OPEN_FAIL,
     * SM_NO_STATE and SM_LOGOFF only lose the alarm.
     */
    private void resetSessionsIfMaster() {
        postDelayed2(
                new Runnable() {
                    @Override
                    public void run() {
                        ServiceHelper.cancelAlarm();
                        // Closing the master here does not pass through handleSessionDisconnect,
                        // so no reconnect is scheduled while idle.
                        if (state == State.SM_MASTER_SESSION || state == State.SM_MASTER_SESSION_REGISTERED) {
                            if (masterSession != null) {
                                masterSession.close();
                                masterSession = null;
                            }
                            setState(State.SM_NO_STATE);
                        } else if (state == State.SM_TRING_SESSION) {
                            // 把所有TRING_SESSION的链接都关闭
                            interruptedSessions.clear();
                            // The trying sessions are closed through interruptedSessions, which
                            // closeAndClearSessions empties again; tryingSessions itself keeps its
                            // entries until the next internalOpen clears it.
                            interruptedSessions.addAll(tryingSessions);
                            closeAndClearSessions(interruptedSessions);
                            setState(State.SM_NO_STATE);
                        }
                    }
                },
                -1);
    }

    /**
     * Like tryOpen, but accepted in more states and not limited to the idle ones. It takes a short
     * background wake lock, cancels attempts in SM_TRING_SESSION, and then calls internalOpen,
     * which rebuilds from scratch in SM_NO_STATE, SM_OPEN_FAIL and SM_MASTER_SESSION_REGISTERED
     * and does nothing in SM_MASTER_SESSION.
     */
    private void forceOpenInternal() {
        DebugOptions.d(LOG_TAG, "forceOpenAImpl, curState=" + state);

        if (!checkLoginState()) {
            return;
        }

        if (!NetworkUtils2.isNetworkAvailable()) {
            DebugOptions.i(LOG_TAG, "forceOpenAImpl, net not available.");
            return;
        }

        acquireWakeLock();

        // Dropping to SM_NO_STATE first is needed because internalOpen does not rebuild from
        // SM_TRING_SESSION.
        if (state == State.SM_TRING_SESSION) {
            // 把所有TRING_SESSION的链接都关闭
            interruptedSessions.clear();
            interruptedSessions.addAll(tryingSessions);
            closeAndClearSessions(interruptedSessions);
            setState(State.SM_NO_STATE);
        }

        // From SM_MASTER_SESSION_REGISTERED this closes the working master and reconnects from
        // scratch.
        internalOpen();
    }

    /**
     * Runs only in SM_MASTER_SESSION_REGISTERED; the idle states map KEEP_ALIVE to tryOpen
     * instead.
     */
    private void keepAlive() {
        DebugOptions.d(LOG_TAG, "keepAliveAImpl, curState=" + state);
        if (masterSession != null) {
            masterSession.requestKeepAlive();
        }
    }

    /**
     * Has a side effect: when no service token exists it asks LinkService for one, so callers that
     * get false can simply wait for the login event that follows.
     */
    private boolean checkLoginState() {
        if (!AccountManager.getInstance().hasServiceToken()) {
            DebugOptions.w(LOG_TAG, "getST, curState=" + state);

            // 尝试获取ServiceToken
            LinkService.getInstance().requestServiceToken();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts a fresh round: it resets the link timer and arms the check timer, then asks the
     * listener for profiles and replaces all sessions with one new trying session per non-null
     * profile, ending in SM_TRING_SESSION. A null profile list leaves state and sessions as they
     * were, with only the timer running.
     */
    private void internalOpen() {
        DebugOptions.i(LOG_TAG, "internalOpen, curState = " + state);

        // 重置链路监控时间
        linkStartTime = SystemClock.elapsedRealtime();
        scheduleCheckTimer();

        // SM_MASTER_SESSION_REGISTERED is accepted here only for forced opens; tryOpen and login
        // never call this from that state.
        if (state == State.SM_OPEN_FAIL || state == State.SM_NO_STATE || state == State.SM_MASTER_SESSION_REGISTERED) {
            ServerProfile[] spList;

            spList = sessionListener.getServerProfiles(RuntimeManager.isActive());

            if (spList == null) {
                return;
            }

            DebugOptions.i(LOG_TAG, "internalOpen, spList.length = " + spList.length);

            // interruptedSessions is not cleared here, so sessions still listed there are closed
            // when their results arrive.
            closeAndClearSessions(tryingSessions);
            closeAndClearSessions(abandonedSessions);
            if (masterSession != null) {
                masterSession.close();
                masterSession = null;
            }

            for (int i = 0; i < spList.length; i++) {
                if (spList[i] == null) {
                    continue;
                }

                Session sess = new Session(0, sessionCallback);
                tryingSessions.add(sess);
                sess.connect(spList[i]);
            }

            // Entered even when every profile was null, which leaves SM_TRING_SESSION with no
            // session to report back.
            setState(State.SM_TRING_SESSION);
        } else if (state != State.SM_TRING_SESSION && state != State.SM_MASTER_SESSION) {
            DebugOptions.e(LOG_TAG, "internalOpen wrong state = " + state);
        }
    }

    /**
     * Zero or negative delays post at once; callers pass -1 to mean "run as soon as possible".
     */
    private void postDelayed2(Runnable run, long delayMs) {
        if (delayMs > 0) {
            handler.postDelayed(run, delayMs);
        } else {
            handler.post(run);
        }
    }

    /**
     * The state is read when the runnable runs, not when it is posted, so an action follows any
     * transitions queued before it.
     */
    private void postAction(final Action action, final Object obj, long delayMs) {
        postDelayed2(
                new Runnable() {
                    @Override
                    public void run() {
                        state.act(action, obj, SessionManager.this);
                    }
                },
                delayMs);
    }

    /**
     * With removePrevious true, every pending message with the same what is dropped first; used
     * for timers, the wake lock release and account events, where only the latest one matters.
     */
    private void postMessage(int what, int arg1, int arg2, Object obj, long delayMs, boolean removePrevious) {
        if (removePrevious) {
            handler.removeMessages(what);
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        if (delayMs > 0) {
            handler.sendMessageDelayed(msg, delayMs);
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Routes each M_ constant to its handler; unknown codes are ignored. Runs on the handler
     * thread, like the posted actions.
     */
    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            case M_SESS_OPEN:
                handleSessionOpen(msg);
                break;
            case M_SESS_REGISTER:
                handleSessionRegister(msg);
                break;
            case M_SESS_DISCONNECT:
                handleSessionDisconnect(msg);
                break;
            case M_CHK_TIMER:
                runCheckTimer();
                break;
            case M_RELEASE_W_L:
                handleReleaseWakeLock();
                break;
            case M_INVALID_ST:
                handleInvalidSt();
                break;
            case M_RELOGIN:
                handleRelogin(msg);
                break;
            case M_INVALID_PACKET:
                handleInvalidPacket();
                break;
            default:
                break;
        }
    }

    /**
     * The 0/1/2 code of stateToCode; the field is read without synchronization, so callers on
     * other threads see a recent value.
     */
    public int getStateCode() {
        return stateToCode(state);
    }

    public long getLinkStartTime() {
        return linkStartTime;
    }

    public boolean isLogoff() {
        return State.SM_LOGOFF == state;
    }

    public void requestLogoff() {
        postAction(Action.ACTION_LOGOFF, true, -1);
    }

    //----------------------------------------------------
    // 广播接收器
    //----------------------------------------------------

    private class NetworkChangeReceiver extends BroadcastReceiver {
        // 记录上次连接的网络类型
        private int lastNetworkType = -1;
        /**
         * Mobile subtype name or Wi-Fi SSID of the last network that triggered a forced open.
         */
        private String lastSubtypeName = "";

        /**
         * Changed means a different network type; on mobile, a different subtype name; on any
         * other type, a different Wi-Fi SSID. Because lastNetworkType starts at -1, the first
         * connected broadcast always counts as a change.
         */
        private boolean isNetworkChanged(NetworkInfo netInfo) {
            if (lastNetworkType != netInfo.getType()) {
                return true;
            } else if (lastNetworkType == ConnectivityManager.TYPE_MOBILE) {
                // A null stored name counts as changed, so the open is never skipped on a missing
                // value.
                return lastSubtypeName == null || !lastSubtypeName.equals(netInfo.getSubtypeName());
            } else if (lastSubtypeName == null || !lastSubtypeName.equals(NetworkInfoUtils.getWifiSsid())) {
                return true;
            }
            return false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RuntimeManager.isBackgroundIdle()) {
                return;
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (checkLoginState()) {
                    try {
                        NetworkInfo netInfo = ((ConnectivityManager) LinkGlobal.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                                .getActiveNetworkInfo();

                        DebugOptions.i(LOG_TAG, "NetChangeRecver, netInfo=" + netInfo);

                        if (NetworkUtils2.isNetworkAvailable() && NetworkUtils2.isWifi()) {
                            DebugOptions.i(LOG_TAG, "WIFI info : " + NetworkInfoUtils.getWifiInfo());
                        }

                        if (netInfo != null && netInfo.isConnected()) {
                            // Any change forces a new open and resets the retry budget, even when
                            // a master exists.
                            if (isNetworkChanged(netInfo)) {
                                if (!RuntimeManager.isBackgroundIdle()) {
                                    // 网络类型切换，执行强制open()
                                    DebugOptions.i(LOG_TAG, "NetChangeRecver, net change need forceOpen");
                                    DomainManager.getInstance().startResolve();
                                    forceOpen();
                                    // Reset after forceOpen is posted, so a budget spent on the
                                    // previous network does not block retries on the new one.
                                    openRetryCount = 0;
                                    lastNetworkType = netInfo.getType();
                                    if (lastNetworkType == ConnectivityManager.TYPE_MOBILE) {
                                        lastSubtypeName = netInfo.getSubtypeName();
                                    } else {
                                        lastSubtypeName = NetworkInfoUtils.getWifiSsid();
                                    }
                                }
                            } else {
                                // 网络类型没有切换，未连接时执行强制open()
                                if (!RuntimeManager.isBackgroundIdle()) {
                                    DebugOptions.i(LOG_TAG, "NetChangeRecver, openSMTryTimes=" + openRetryCount + ", curState=" + state);

                                    // On the same network, a broadcast can restart an idle or
                                    // failed machine, but each restart uses one unit of the shared
                                    // retry budget.
                                    if ((state == State.SM_NO_STATE || state == State.SM_OPEN_FAIL)
                                            && openRetryCount < getMaxOpenRetries()) {
                                        DomainManager.getInstance().startResolve();
                                        forceOpen();
                                        ++openRetryCount;
                                    }
                                }
                            }
                        } else {
                            // 网络没有连接，重置记录
                            lastNetworkType = -1;
                            lastSubtypeName = "";
                        }
                    } catch (Exception e) {
                        lastNetworkType = -1;
                        lastSubtypeName = "";
                        DebugOptions.e(LOG_TAG, "get netInfo fail " + e);
                    }
                } else {
                    lastNetworkType = -1;
                    lastSubtypeName = "";
                }
            }
        }
    }
}
