/*
 * Runs one client connection to a server as a state machine: public calls such as connect,
 * register, requestKeepAlive and sendRequestAsync become a SessionAction that the current
 * SessionState's act either handles or logs and drops. Socket work is not done on the caller's
 * thread; it is posted to the IConnection as numbered messages (1 connect, 2 send, 3 timeout
 * check, 4 disconnect), which come back through onMsgProc, while socket events arrive through the
 * IConnectionCallback methods. Received bytes pass through PacketReassembler into receiveCallback,
 * which decodes each packet, matches it to pendingRequests by sequence number, acknowledges pushes
 * and hands it to the dispatcher. Every state change goes through setState, which notifies the
 * SessionListener and then runs the new state's autoAct, so a successful connect starts a
 * handshake and a failed register disconnects. The expected order is connect, handshake, register,
 * and only then pings, keep-alives and ordinary requests.
 */
package com.kwai.chat.kwailink.session;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImBasic.AccessPoint;
import com.kuaishou.im.nano.ImBasic.AccessPointsConfig;
import com.kuaishou.im.nano.ImBasic.AppInfo;
import com.kuaishou.im.nano.ImBasic.DeviceInfo;
import com.kuaishou.im.nano.ImBasic.EnvInfo;
import com.kuaishou.im.nano.ImBasic.KeepAliveResponse;
import com.kuaishou.im.nano.ImBasic.PingResponse;
import com.kuaishou.im.nano.ImBasic.RegisterRequest;
import com.kuaishou.im.nano.ImBasic.RegisterResponse;
import com.kuaishou.im.nano.ImBasic.UnregisterRequest;
import com.kuaishou.im.nano.ImBasic.ZtCommonInfo;
import com.kwai.chat.kwailink.base.CalvaLorGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.LinkIpInfoMgr;
import com.kwai.chat.kwailink.config.ServerClock;
import com.kwai.chat.kwailink.connect.IConnection;
import com.kwai.chat.kwailink.connect.IConnectionCallback;
import com.kwai.chat.kwailink.connect.MsgProcessor;
import com.kwai.chat.kwailink.connect.TcpConnection;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.DebugOptions;
import com.kwai.chat.kwailink.debug.RttTracker;
import com.kwai.chat.kwailink.debug.TrafficMonitor;
import com.kwai.chat.kwailink.os.network.NetworkUtils2;
import com.kwai.chat.kwailink.service.AlarmCallback;
import com.kwai.chat.kwailink.session.packet.PacketDecoder;
import com.kwai.chat.components.utils.BytesUtils;
import com.kwai.chat.components.utils.DeviceUtils;
import com.kwai.chat.components.utils.StringUtils;
import calvalor.account.AccountManager;
import calvalor.codes.CommandUtils;
import calvalor.codes.ResultCodes;
import calvalor.dns.DomainManager;
import core.link.client.base.stats.ConnectStats;
import core.link.client.base.utils.DeviceIdUtils;
import core.link.client.base.utils.IpUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as both connection callback and message processor, so connection.postMessage receives
 * this object and later calls onMsgProc on it from the connection's own thread.
 */
public class Session implements IConnectionCallback, MsgProcessor {
    /**
     * Prefix for every log line of this session; setFlag rebuilds it so the logged flag stays
     * current.
     */
    protected String logTag;

    protected int sessionNo; // Session的序列号, 只是用于区分多个session

    /**
     * Role marker read by isBackupFlag (0), isPrimaryFlag (1) and isAbandoned (2); setState uses
     * it to pick the disconnect callback, and handshakeCallback skips the global update when it is
     * 2.
     */
    protected int flag;

    /**
     * Written on the connection thread in message 1 and read by getCurrentAddress from other
     * threads; volatile makes the new pair visible without locking.
     */
    protected volatile Pair<String, Integer> currentAddress;
    /**
     * Created in connectInternal and set to null again by closeConnection or a failed start;
     * postMessage refuses to post while it is null.
     */
    protected IConnection connection;
    /**
     * Profile of the server being connected; set in connectInternal, cleared in closeConnection,
     * and read mostly for logging and stats with null checks.
     */
    protected ServerProfile serverProfile;
    /**
     * Built once in the constructor around receiveCallback and reset in onDisconnect, so bytes
     * left over from a dropped connection are not joined to the next one.
     */
    protected PacketReassembler packetReassembler;

    /**
     * Static, so session numbers rise across every Session in the process, starting at 1.
     */
    protected static AtomicInteger idCounter = new AtomicInteger(1);
    /**
     * Requests waiting for a response, keyed by sequence number. Entries are added in message 2
     * and removed by a matching packet, the timeout check, onDisconnect or onError; the concurrent
     * map lets those loops remove entries while they iterate.
     */
    protected final ConcurrentHashMap<Long, PendingRequest> pendingRequests = new ConcurrentHashMap<>(32);
    /**
     * Elapsed-realtime stamp taken just before connection.connect; reportConnectMetrics subtracts
     * it from the time onConnect runs, e.g. 10000 then 10350 gives 350 ms.
     */
    protected long connectTime = 0L;

    /**
     * Count of consecutive re-register attempts; registerCallback.onReceived resets it to 0
     * whenever any register response arrives.
     */
    protected int reRegisterCount = 0;

    /**
     * Volatile because actions are dispatched from caller threads while callbacks change it from
     * the connection thread.
     */
    protected volatile SessionState state = SessionState.STATE_NO_CONNECT;
    /**
     * Receives each decoded packet with its matching request; receiveCallback flushes it right
     * after every dispatch.
     */
    protected final MessageDispatcher dispatcher = new MessageDispatcher();

    /**
     * Owner notified by setState and onRecv; every use checks it for null.
     */
    protected SessionListener listener;

    /**
     * Each constant that overrides act decides which Session method an action runs in that state.
     * Actions not listed fall to default, where they are logged and dropped, so a request in the
     * wrong state is lost rather than queued. autoAct runs at the end of each setState.
     */
    enum SessionState {
        STATE_NO_CONNECT {
            // Before a connection exists, connect, ping and handshake all start one; lP is cast to
            // ServerProfile, and connectInternal turns a null profile into a failed state.
            void act(SessionAction action, Object lP, Session session) {
                switch (action) {
                    case ACTION_CONNECT:
                    case ACTION_PING:
                    case ACTION_HANDSHAKE:
                        session.connectInternal((ServerProfile) lP);
                        break;

                    case ACTION_CLOSE:
                        session.closeConnection();
                        break;

                    default:
                        DebugOptions.e(session.logTag, name() + " ignore " + action);
                        return;
                }
            }
        },

        STATE_CONNECTED {
            // Runs as soon as onConnect moves the session here, so a handshake follows every
            // successful connect without a separate call.
            void autoAct(Session session) {
                session.sendHandshake();
            }

            void act(SessionAction action, Object lP, Session session) {
                switch (action) {
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeout();
                        break;

                    case ACTION_CLOSE:
                        session.closeConnection();
                        break;

                    case ACTION_HANDSHAKE:
                        session.sendHandshake();
                        break;

                    case ACTION_PING:
                    case ACTION_KEEP_ALIVE:
                        // Keep-alive and ping here skip the handshake and go straight to
                        // registering.
                        session.sendRegister();
                        break;

                    case ACTION_DISCONNECT:
                        session.sendDisconnectMsg();
                        break;

                    default:
                        DebugOptions.e(session.logTag, name() + " ignore " + action);
                        return;
                }
            }
        },

        STATE_HANDSHAKING {

            // While the handshake reply is pending only timeouts, close and disconnect are
            // handled; register and send requests are dropped with a log.
            void act(SessionAction action, Object lP, Session session) {
                switch (action) {
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeout();
                        break;

                    case ACTION_CLOSE:
                        session.closeConnection();
                        break;

                    case ACTION_DISCONNECT:
                        session.sendDisconnectMsg();
                        break;

                    default:
                        DebugOptions.e(session.logTag, name() + " ignore " + action);
                        return;
                }
            }
        },

        STATE_HANDSHAKED {

            // After the handshake every registration trigger, including keep-alive and ping, sends
            // a Register request.
            void act(SessionAction action, Object lP, Session session) {
                switch (action) {
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeout();
                        break;

                    case ACTION_CLOSE:
                        session.closeConnection();
                        break;

                    case ACTION_KEEP_ALIVE:
                    case ACTION_PING:
                    case ACTION_REGISTER:
                    case ACTION_RE_REGISTER:
                        session.sendRegister();
                        break;

                    case ACTION_DISCONNECT:
                        session.sendDisconnectMsg();
                        break;

                    default:
                        DebugOptions.e(session.logTag, name() + " ignore " + action);
                        return;
                }
            }
        },

        STATE_REGISTERING {

            // While waiting for the register reply, another register is refused here as well as by
            // the guard in sendRegister.
            void act(SessionAction action, Object lP, Session session) {
                switch (action) {
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeout();
                        break;

                    case ACTION_CLOSE:
                        session.closeConnection();
                        break;

                    case ACTION_DISCONNECT:
                        session.sendDisconnectMsg();
                        break;

                    default:
                        DebugOptions.e(session.logTag, name() + " ignore " + action);
                        return;
                }
            }
        },

        STATE_REGISTERED {

            // Only this state sends ordinary requests, fast pings, keep-alives, unregister and
            // re-register.
            void act(SessionAction action, Object lP, Session session) {
                switch (action) {
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeout();
                        break;

                    case ACTION_CLOSE:
                        session.closeConnection();
                        break;

                    case ACTION_FAST_PING:
                        session.sendFastPing();
                        break;

                    case ACTION_KEEP_ALIVE:
                        session.sendKeepAlive();
                        break;

                    case ACTION_PING:
                        session.sendPing();
                        break;

                    case ACTION_RE_REGISTER:
                        // A re-register sends a new Register request while the session is
                        // registered, moving it back to REGISTERING.
                        session.reRegister();
                        break;

                    case ACTION_DISCONNECT:
                        session.sendDisconnectMsg();
                        break;

                    case ACTION_SEND_REQUEST:
                        session.sendRequest((PendingRequest) lP);
                        break;

                    case ACTION_UNREGISTER:
                        session.sendUnregister();
                        break;

                    default:
                        DebugOptions.e(session.logTag, name() + " ignore " + action);
                        return;
                }
            }
        },

        STATE_REGISTERED_FAIL {
            // Entering this state posts a disconnect, so a failed register always drops the
            // connection.
            void autoAct(Session session) {
                session.sendDisconnectMsg();
            }

            void act(SessionAction action, Object lP, Session session) {
                switch (action) {
                    case ACTION_CHECK_REQUEST_TIME_OUT:
                        session.checkRequestTimeout();
                        break;

                    case ACTION_CLOSE:
                        session.closeConnection();
                        break;

                    case ACTION_REGISTER:
                        // Until that disconnect lands, a register call may still try again.
                        session.sendRegister();
                        break;

                    case ACTION_DISCONNECT:
                        session.sendDisconnectMsg();
                        break;

                    default:
                        DebugOptions.e(session.logTag, name() + " ignore " + action);
                        return;
                }
            }
        },

        STATE_DISCONNECT {

            // After a disconnect the session can reconnect with a new profile, but any request
            // sent now is failed instead of queued.
            void act(SessionAction action, Object lP, Session session) {
                switch (action) {
                    case ACTION_CLOSE:
                        session.closeConnection();
                        break;

                    case ACTION_CONNECT:
                    case ACTION_PING:
                        // lP is cast to ServerProfile; connectInternal stops the old connection
                        // object before creating a new one.
                        session.connectInternal((ServerProfile) lP);
                        break;

                    case ACTION_SEND_REQUEST:
                        // 已断连时的请求直接失败
                        session.failRequest((PendingRequest) lP);
                        break;

                    default:
                        DebugOptions.e(session.logTag, name() + " ignore " + action);
                        return;
                }
            }
        },

        /**
         * Uses the no-op default act and autoAct, so once closed a session answers no action and
         * logs nothing.
         */
        STATE_CLOSED,
        ;

        /**
         * Default for constants that do not override it; only STATE_CLOSED relies on it.
         */
        void act(SessionAction action, Object lP, Session session) {}
        void autoAct(Session session) {}
    }

    /**
     * Inputs fed to SessionState.act; each public method maps to one of these, and the state alone
     * decides whether it does anything.
     */
    enum SessionAction {
        ACTION_CONNECT,
        ACTION_HANDSHAKE,
        ACTION_REGISTER,
        ACTION_PING,
        ACTION_FAST_PING,
        ACTION_UNREGISTER,
        ACTION_KEEP_ALIVE,
        ACTION_CHECK_REQUEST_TIME_OUT,
        ACTION_SEND_REQUEST,
        ACTION_DISCONNECT,
        ACTION_RE_REGISTER,

        ACTION_CLOSE,
        ;
    }

    /**
     * Callbacks are fired from setState on the thread that changed state, and onInvalidPacket from
     * onRecv.
     */
    interface SessionListener {
        void onInvalidPacket(Session session, int errCode);

        void onDisconnected(Session session);

        /**
         * Also called with succ false whenever the session drops to STATE_NO_CONNECT, including
         * failed connects before any handshake.
         */
        void onHandshakeResult(Session session, boolean succ, int errCode);

        void onRegisterResult(Session session, boolean succ, int errCode);
    }

    // =========================================================================================

    private static int nextSessionNo() {
        // getAndIncrement returns the old value, so the first session gets 1.
        return idCounter.getAndIncrement();
    }

    /**
     * Nothing connects here; connection and serverProfile stay null and state stays
     * STATE_NO_CONNECT until connect is called.
     */
    public Session(int flag, SessionListener listener) {
        this.flag = flag;
        this.listener = listener;
        sessionNo = nextSessionNo();
        // Format differs from the one setFlag uses, so log tags change shape after setFlag.
        logTag = "Sess" + String.format("No:%d,Flag:%d", this.sessionNo, this.flag);

        connection = null;
        serverProfile = null;

        packetReassembler = new PacketReassembler(receiveCallback, 16384);
    }

    /**
     * Abandoned sessions still handshake, but handshakeCallback then leaves the global server name
     * untouched.
     */
    public boolean isAbandoned() {
        return flag == 2;
    }

    public void fastPing() {
        // Acts only in STATE_REGISTERED; other states log and drop it.
        state.act(SessionAction.ACTION_FAST_PING, serverProfile, this);
    }

    public Pair<String, Integer> getCurrentAddress() {
        return currentAddress;
    }

    public ServerProfile getServerProfile() {
        return serverProfile;
    }

    public int getSessionNo() {
        return sessionNo;
    }

    public boolean isClosed() {
        return state == SessionState.STATE_CLOSED;
    }

    public boolean isPrimaryFlag() {
        return flag == 1;
    }

    public boolean isRegistered() {
        return state == SessionState.STATE_REGISTERED;
    }

    public boolean isBackupFlag() {
        return flag == 0;
    }

    public void requestKeepAlive() {
        // In CONNECTED and HANDSHAKED this sends a Register instead; in REGISTERED it sends a
        // KeepAlive.
        state.act(SessionAction.ACTION_KEEP_ALIVE, null, this);
    }

    public void connect(ServerProfile sp) {
        // Only STATE_NO_CONNECT and STATE_DISCONNECT connect; in any other state the call is
        // logged and ignored, so connecting a live session does nothing.
        state.act(SessionAction.ACTION_CONNECT, sp, this);
    }

    public void retryRegister() {
        // Allows two re-registers in a row: count 0 goes to 1 and re-registers, 1 goes to 2 and
        // re-registers, and at 2 the session disconnects instead. Only a register response resets
        // the count.
        if (reRegisterCount > 1) {
            // 重试次数用尽，断开连接
            state.act(SessionAction.ACTION_DISCONNECT, serverProfile, this);
        } else {
            reRegisterCount++;
            state.act(SessionAction.ACTION_RE_REGISTER, serverProfile, this);
        }
    }

    public void register() {
        // Handled in HANDSHAKED and REGISTERED_FAIL; a call in STATE_REGISTERING is logged and
        // dropped.
        state.act(SessionAction.ACTION_REGISTER, serverProfile, this);
    }

    public void sendRequestAsync(PendingRequest request) {
        // In REGISTERED the request is posted to the connection thread; in DISCONNECT it is failed
        // with -1001 right away; in any other state it is only logged, and its callback is not
        // called.
        state.act(SessionAction.ACTION_SEND_REQUEST, request, this);
    }

    public void setFlag(int flag) {
        // Rebuilding logTag here keeps logs in step with the new role; flag is read again on the
        // next disconnect or packet.
        this.flag = flag;
        this.logTag = "Sess" + String.format("[No:%d, Flag:%d]", sessionNo, this.flag);
    }

    public void unregister() {
        // Only REGISTERED sends the Unregister; its request is never tracked in pendingRequests.
        state.act(SessionAction.ACTION_UNREGISTER, null, this);
    }

    @Override
    public boolean onConnect(boolean succ, int errCode) {
        DebugOptions.d(logTag, "onConnect succ=" + succ + ", errCode=" + errCode);

        if (succ) {
            setState(SessionState.STATE_CONNECTED, true, -1);
        } else {
            setState(SessionState.STATE_NO_CONNECT, true, 1);
        }

        reportConnectMetrics(errCode);

        return true;
    }

    @Override
    public boolean onDisconnect() {
        if (isClosed()) {
            DebugOptions.d(logTag, "OnDisconnect, but has been closed");
            return true;
        }

        DebugOptions.d(logTag, "OnDisconnect");
        packetReassembler.reset();

        // 将所有等待请求回调
        Set<Long> keys = pendingRequests.keySet();
        // A key can vanish between keySet and get, giving null; failRequest returns early on null.
        for (Long k : keys) {
            PendingRequest req = pendingRequests.get(k);
            failRequest(req);
        }

        pendingRequests.clear();
        setState(SessionState.STATE_DISCONNECT, true, 5);

        return true;
    }

    @Override
    public boolean onError(int socketStatus) {
        if (isClosed()) {
            DebugOptions.d(logTag, "onError, but has been closed");
            return true;
        }

        DebugOptions.e(logTag, "onError socketStatus=" + socketStatus + ", curState=" + state);
        Set<Long> keys = pendingRequests.keySet();
        for (Long k : keys) {
            PendingRequest req = pendingRequests.get(k);
            failRequest(req);
        }

        pendingRequests.clear();
        return true;
    }

    @Override
    public boolean onStart() {
        return false;
    }

    @Override
    public void onMsgProc(int uMsg, Object lP, int wP) {
        switch (uMsg) {
            case 1: // 连接
                DebugOptions.i(logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + lP + ", wP=" + wP);

                // The profile can be cleared by closeConnection between posting and running this
                // message.
                if (serverProfile == null) {
                    DebugOptions.e(logTag, "onMsgProc mServerProfile is null");
                    setState(SessionState.STATE_NO_CONNECT, true, 2);
                    return;
                }

                // 判断备地址需要查询
                String host = null;

                // Backup hosts are names resolved through DomainManager; the resolved address is
                // written back into the profile, so later reads of this profile see the address. A
                // failed lookup ends the attempt with code 2.
                if (LinkIpInfoMgr.getInstance().isBackupHost(serverProfile.getHost())) {
                    host = DomainManager.getInstance().getDomainIP(serverProfile.getHost());
                    if (host == null) {
                        setState(SessionState.STATE_NO_CONNECT, true, 2);
                        return;
                    }
                    serverProfile.setHost(host);
                } else {
                    host = serverProfile.getHost();
                }

                final Pair<String, Integer> address = Pair.create(host, serverProfile.getPort());
                // The address is cached with SessionManager before the connect call, whatever its
                // result.
                SessionManager.getInstance().setCachedAddress(address);

                DebugOptions.d(logTag, "connect to " + serverProfile);

                connectTime = SystemClock.elapsedRealtime();
                // connection can be null here if the session was closed after message 1 was
                // posted.
                if (connection != null) {
                    connection.connect(
                            host,
                            serverProfile.getPort(),
                            serverProfile.getAddressFamily(),
                            serverProfile.getSourceType(),
                            ConfigManager.getConnectTimeout(),
                            0);

                    // Recorded only once the connect call has been issued.
                    currentAddress = Pair.create(host, serverProfile.getPort());
                }
                break;

            case 2: // 发送请求
                DebugOptions.i(logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + lP + ", wP=" + wP);

                // lP carries the request passed to postMessage by sendRequest.
                final PendingRequest req = (PendingRequest) lP;
                if (req == null) {
                    return;
                }

                // prepare runs on the connection thread just before the encoded bytes are taken.
                req.prepare();

                String cmd = req.getPacketData().getCommand();
                byte[] data = req.getEncodedData();

                // 注销的请求不需要记录
                if (!"Basic.Unregister".equals(cmd)) {
                    // 对于Push Ack的请求也不需要记录
                    if (!CommandUtils.isPushCommand(cmd)) {
                        // Leaving these out means they are never timed out, never failed on
                        // disconnect and never matched to a reply.
                        pendingRequests.put(req.getSeq(), req);
                    }
                }

                if (data != null) {
                    DebugOptions.i(logTag, "send req");

                    // The sequence number is narrowed to int for the connection's id; traffic is
                    // counted only if sendData accepts the bytes.
                    boolean sendResult = connection.sendData(data, (int) req.getSeq(), req.getTimeout());
                    if (sendResult) {
                        TrafficMonitor.getInstance().record(cmd, data.length);
                    }
                } else {
                    DebugOptions.w(logTag, "send req, but data = null, cmd=" + cmd + ", seq="+req.getSeq());

                    // A request with no encoded bytes fails at once with -1003, reported to stats
                    // and to its callback if it has one.
                    ConnectStats.reportFailed(req, -1003);

                    if (req.getCallback() != null) {
                        req.getCallback().onFailed(-1003, null);
                    }
                }
                break;

            case 3: { // 检查超时
                // Timed-out requests are gathered first and called back in a second loop, so
                // callbacks never run while the map is being scanned.
                ConcurrentLinkedQueue<PendingRequest> queue = new ConcurrentLinkedQueue<PendingRequest>();

                boolean hasFastPing = false; // 是否有快速PING请求
                boolean isFastPingTimeout = false; // 快速PING请求是否超时了

                Set<Long> keys = pendingRequests.keySet();
                for (long seq : keys) {
                    PendingRequest r = pendingRequests.get(seq);
                    if(r == null){
                        // 忽略空对象
                        continue;
                    }

                    // A pending fast ping sets hasFastPing even if it has not timed out yet, which
                    // keeps a second probe from being sent.
                    if (isFastPingTimeout(r)) {
                        hasFastPing = true;
                        if (r.isTimedOut()) {
                            isFastPingTimeout = true;
                        }
                    }

                    // 将超时的命令转到回调队列中，并且在pendingRequests中删除
                    if (r.isTimedOut()) {
                        pendingRequests.remove(seq);
                        queue.add(r);
                    }
                }

                // 超时的命令在这里回调
                boolean hasTimeoutPendingRequest = false; // 是否有真正发生了超时的请求
                for (PendingRequest r : queue) {
                    DebugOptions.e(logTag, "req read timeout, seq= " + r.getSeq());

                    // Each timed-out request is reported and failed with -1000, then logged as a
                    // request result with the current server.
                    ConnectStats.reportFailed(r, -1000);

                    if (r.getCallback() != null) {
                        r.getCallback().onFailed(-1000, null);
                    }

                    ConnectStats.reportRequest(
                            CalvaLorGlobal.getServerName(),
                            serverProfile != null ? serverProfile.getHost() : "",
                            serverProfile != null ? serverProfile.getPort() : 0,
                            r.getCommand(),
                            -1000,
                            r.getStartTime(),
                            r.getSeq(),
                            NetworkUtils2.getNetworkType(),
                            NetworkUtils2.getNetworkSubtype());

                    hasTimeoutPendingRequest = true;
                }

                queue.clear();

                // A timed-out fast ping means the link is dead, so the session disconnects; other
                // timeouts with no fast ping outstanding send one as a probe. Example: a
                // keep-alive times out, a 6000 ms fast ping goes out, and if that times out on a
                // later check the session disconnects.
                if (isFastPingTimeout) {
                    DebugOptions.e(logTag, "M_CHECK_TIMEOUT, fast ping timeout, disconnect");
                    requestDisconnect();
                } else if (!hasFastPing && hasTimeoutPendingRequest) {
                    fastPing();
                }}
                break;

            case 4: // 断开连接

                DebugOptions.i(logTag, "onMsgProc, uMsg=" + uMsg + ", lP=" + lP + ", wP=" + wP);

                // Any Exception or Error from disconnect is swallowed so the message thread keeps
                // running.
                try {
                    if (connection != null) {
                        DebugOptions.e(logTag, "M_DISCONNECT start " + uMsg);
                        connection.disconnect();
                    }
                } catch (Exception | Error e) {
                    // ignore
                }
                break;

            default:
                DebugOptions.e(logTag, "onMsgProc, unknow uMsg= " + uMsg);
                break;
        }
    }

    @Override
    public boolean onRecv(byte[] data) {
        DebugOptions.i(logTag, "onRecv data:" + data.length);

        if (packetReassembler != null) {
            try {
                packetReassembler.feed(data);
            } catch (InvalidPacketExecption e) {
                DebugOptions.i(logTag, "onRecv data but invalid packet, errCode=" + e.errCode);

                if (listener != null) {
                    listener.onInvalidPacket(this, e.errCode);
                }
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onSendBegin(int id) {
        DebugOptions.i(logTag, "send begin: seq=" + id);
        // Marks the send start for round-trip timing under the connection's id.
        RttTracker.getInstance().recordSendBegin(id);

        return false;
    }

    @Override
    public boolean onSendEnd(int id) {
        DebugOptions.i(logTag, "send end: seq=" + id);
        return false;
    }

    @Override
    public boolean onTimeOut(int id, int nReason) {
        DebugOptions.i(logTag, "send timeout: seq=" + id + ", nReason=" + nReason);

        return false;
    }

    public void requestTimeoutCheck() {
        // NO_CONNECT and DISCONNECT ignore this; other states post message 3 only when requests
        // are waiting.
        state.act(SessionAction.ACTION_CHECK_REQUEST_TIME_OUT, null, this);
    }

    public void close() {
        // Every state except STATE_CLOSED handles close; closing a closed session is a silent
        // no-op.
        state.act(SessionAction.ACTION_CLOSE, null, this);
    }

    // ==================================================================================================

    private void setState(SessionState newState, boolean notifyChanged, int errCode) {
        SessionState oldStatus = state;

        state = newState;

        if (notifyChanged && listener != null) {
            switch (state) {
                // Codes passed here: 1 from a failed connect, 2 from a missing profile or failed
                // lookup, 3 from a failed handshake, 4 from a failed start.
                case STATE_NO_CONNECT: {
                    listener.onHandshakeResult(this, false, errCode);
                    break;
                }
                case STATE_DISCONNECT: {
                    // Primary sessions always report the drop; backup sessions report it only as a
                    // failed handshake when it happened before the handshake finished; abandoned
                    // sessions report nothing.
                    if (isPrimaryFlag()) {
                        listener.onDisconnected(this);
                    } else if (isBackupFlag()) {
                        if (oldStatus == SessionState.STATE_CONNECTED ||
                                oldStatus == SessionState.STATE_HANDSHAKING) {
                            listener.onHandshakeResult(this, false, errCode);
                        }
                    }
                    break;
                }
                case STATE_HANDSHAKED: {
                    long now = SystemClock.elapsedRealtime();

                    listener.onHandshakeResult(this, true, errCode);

                    break;
                }

                case STATE_REGISTERED: {
                    listener.onRegisterResult(this, true, errCode);
                    break;
                }

                case STATE_REGISTERED_FAIL: {
                    listener.onRegisterResult(this, false, errCode);
                    break;
                }

                default:
                    break;
            }
        }

        // Runs after listener callbacks, so CONNECTED starts the handshake and REGISTERED_FAIL
        // posts a disconnect only once listeners have been told.
        state.autoAct(this);
    }

    /**
     * Elapsed time is now minus connectTime, cast to int milliseconds; the host and port fall back
     * to "" and 0 when the profile is gone.
     */
    private void reportConnectMetrics(int errCode) {
        final long now = SystemClock.elapsedRealtime();
        ConnectStats.reportRequest(
                CalvaLorGlobal.getServerName(),
                (serverProfile != null) ? serverProfile.getHost() : "",
                (serverProfile != null) ? serverProfile.getPort() : 0,
                "CalvaLor.Socket",
                errCode,
                (int) (now - connectTime),
                now,
                NetworkUtils2.getNetworkType(),
                NetworkUtils2.getNetworkSubtype());

    }

    /**
     * Requests with a callback get onFailed(-1001). Requests without one, such as unregister or
     * push acks, get an error code of -1001 and an empty body through ResponseDispatcher, so code
     * waiting on the packet still sees the failure.
     */
    private void failRequest(PendingRequest req) {
        if (req == null) {
            return;
        }

        ConnectStats.reportFailed(req, -1001);

        if (req.getCallback() != null) {
            req.getCallback().onFailed(-1001, null);
        } else {
            final PacketData pd = req.getPacketData();
            pd.setErrorCode(-1001);
            pd.setData(new byte[0]);
            ResponseDispatcher.getInstance().dispatch(pd);
        }
    }

    /**
     * Fast pings are told apart by the fast-ping flag together with the exact 6000 ms timeout that
     * sendFastPing sets.
     */
    private boolean isFastPingTimeout(PendingRequest pendingRequest) {
        return pendingRequest.isFastPing() && (pendingRequest.getTimeout() == 6000);
    }

    /** 告诉连接线程去请求断连. */
    private void requestDisconnect() {
        // Goes through the state, so NO_CONNECT and CLOSED ignore it while every other state posts
        // message 4.
        state.act(SessionAction.ACTION_DISCONNECT, null, this);
    }

     private void sendDisconnectMsg() {
        // Posting keeps the disconnect behind any send already queued on the connection thread.
        postMessage(4, null, 0);
    }

    /**
     * Shares pingCallback with the normal ping but gets a 6000 ms timeout, which is what marks it
     * as a fast ping in the timeout check.
     */
    private void sendFastPing() {
        ImBasic.PingRequest pingRequest = new ImBasic.PingRequest();
        pingRequest.pingType = 2;
        pingRequest.pingRound = 2;

        PacketData reqData = new PacketData();
        reqData.setCommand("Basic.Ping");
        reqData.setSeqNo(CalvaLorGlobal.nextRequestId());
        reqData.setData(MessageNano.toByteArray(pingRequest));

        PendingRequest request = new PendingRequest(reqData, pingCallback, true, (byte) 0, false);
        request.setTimeout(6000);

        DebugOptions.i(logTag, "start fastPing, seq=" + request.getSeq());
        sendRequest(request);
    }

    /**
     * Returns false when there is no connection, when the connection rejects the message, or when
     * a NullPointerException is thrown during the post.
     */
    private boolean postMessage(int uMsg, Object lP, int wP) {
        if (connection == null) {
            DebugOptions.e(logTag, "postMsg uMsg=" + uMsg + ", mConn == null!");
            return false;
        }

        boolean postResult = false;
        try {
            postResult = connection.postMessage(uMsg, lP, wP, this);
            if (!postResult) {
                DebugOptions.e(logTag, "mMessage must be full! uMsg= " + uMsg);
            }
        } catch (NullPointerException e) {
            DebugOptions.e(logTag, "postMsg uMsg=" + uMsg + ", NullPointerException");
            return postResult;
        }

        return postResult;
    }

    /**
     * Synchronizes on the same monitor as sendRegister; Java locks are reentrant, so the nested
     * lock does not block.
     */
    private synchronized void reRegister() {
        sendRegister();
    }

    /**
     * The handshake is a PingRequest sent under the Basic.Handshake command; its reply goes to
     * handshakeCallback. HANDSHAKING is set without notifying the listener.
     */
    private void sendHandshake() {
        ImBasic.PingRequest pingRequest = new ImBasic.PingRequest();
        pingRequest.pingType = 1;
        pingRequest.pingRound = 0;

        PacketData reqData = new PacketData();
        reqData.setCommand("Basic.Handshake");
        reqData.setSeqNo(CalvaLorGlobal.nextRequestId());
        reqData.setData(MessageNano.toByteArray(pingRequest));

        PendingRequest request = new PendingRequest(reqData, handshakeCallback, true, (byte) 0, true);

        DebugOptions.i(logTag, "start handshake, seq=" + request.getSeq());
        sendRequest(request);

        setState(SessionState.STATE_HANDSHAKING, false, -1);
    }

    private void sendKeepAlive() {
        ImBasic.KeepAliveRequest keepAliveRequest = new ImBasic.KeepAliveRequest();
        keepAliveRequest.presenceStatus = 1;
        // Background apps send 2 and foreground apps 1, the same rule sendRegister uses.
        if (!RuntimeManager.isForeground()) {
            keepAliveRequest.appActiveStatus = 2;
        } else {
            keepAliveRequest.appActiveStatus = 1;
        }
        List<PushTokenInfo> listPushToken = ConfigManager.getPushTokens();
        List<ImBasic.PushServiceToken> listPushServiceToken = new ArrayList<>();
        if (listPushToken != null && !listPushToken.isEmpty()) {
            for (PushTokenInfo item : listPushToken) {
                // Tokens that are null or empty are skipped entirely; others are sent as UTF-8
                // bytes with their type and pass-through flag.
                if (!TextUtils.isEmpty(item.token)) {
                    ImBasic.PushServiceToken token = new ImBasic.PushServiceToken();
                    token.pushType = item.type;
                    byte[] tokenPushBytes = toPushTokenBytes(item.token);
                    if (tokenPushBytes != null) {
                        token.token = tokenPushBytes;
                    }
                    token.isPassThrough = item.isPassthrough;
                    listPushServiceToken.add(token);

                    DebugOptions.i(logTag, "keepalive info.type=" + item.type + "，tokenPush.size=" + tokenPushBytes.length);
                }
            }
        }

        // The token array is set only when at least one token was added, so an empty list leaves
        // the field unset.
        if (listPushServiceToken.size() > 0) {
            keepAliveRequest.pushServiceTokenList = listPushServiceToken.toArray(new ImBasic.PushServiceToken[listPushServiceToken.size()]);
        }

        keepAliveRequest.keepaliveIntervalSec = ConfigManager.getMaxMessageSizeKb();

        PacketData reqData = new PacketData();
        reqData.setCommand("Basic.KeepAlive");
        reqData.setSeqNo(CalvaLorGlobal.nextRequestId());
        reqData.setData(MessageNano.toByteArray(keepAliveRequest));

        PendingRequest request = new PendingRequest(reqData, keepAliveCallback, true, (byte) 2, false);

        DebugOptions.i(logTag, "start keepAlive, seq=" + request.getSeq());
        // The clock sync start is reset just before the send; keepAliveCallback later hands
        // serverMsec to the same ServerClock.
        ServerClock.getInstance().resetSyncStart();
        sendRequest(request);
    }

    /**
     * Same PingRequest shape as the fast ping but round 1 and the default timeout, so a timeout
     * here triggers a fast-ping probe instead of a disconnect.
     */
    private void sendPing() {
        ImBasic.PingRequest pingRequest = new ImBasic.PingRequest();
        pingRequest.pingType = 2;
        pingRequest.pingRound = 1;

        final PacketData reqData = new PacketData();
        reqData.setCommand("Basic.Ping");
        reqData.setSeqNo(CalvaLorGlobal.nextRequestId());
        reqData.setData(MessageNano.toByteArray(pingRequest));

        final PendingRequest request = new PendingRequest(reqData, pingCallback, true, (byte) 0, true);

        DebugOptions.i(logTag, "start ping, seq=" + request.getSeq());
        sendRequest(request);
    }

    /**
     * Any reply moves the session to HANDSHAKED first, whatever its error code or body; the body
     * is parsed afterwards only to record the client IP for non-abandoned sessions.
     */
    protected ResponseCallback handshakeCallback = new ResponseCallback() {
        @Override
        public void onReceived(PacketData data) {
            DebugOptions.i(logTag, "handshake onReceived. " + serverProfile + ", seq=" + data.getSeqNo() + ", errCode=" + data.getErrorCode());

            setState(SessionState.STATE_HANDSHAKED, true, -1);

            PingResponse pingResponse = null;
            try {
                pingResponse = PingResponse.parseFrom(data.getData());
            } catch (Exception e) {
                pingResponse = null;
                DebugOptions.w(logTag, e.toString());
            }

            if (pingResponse == null) {
                DebugOptions.w(logTag, "handshake succ but response is null");
                return;
            }

            if (isAbandoned()) {
                DebugOptions.i(logTag, "handshake succ but this sess is abandoned, don't need update optmum and backup ip list.");
                return;
            }

            // The client IP the server reports comes back as an int and is stored as dotted IPv4
            // text.
            CalvaLorGlobal.setServerName(IpUtils.intToIpV4(pingResponse.clientIp));
            String logIp = "clientIp:" + CalvaLorGlobal.getServerName() + ", serverTS=" + pingResponse.serverTimestamp;

            DebugOptions.i(logTag, logIp);
        }

        @Override
        public void onFailed(int code, PacketData data) {
            DebugOptions.i(logTag, "handshake onFailed. " + serverProfile + ", errCode= " + code);

            setState(SessionState.STATE_NO_CONNECT, true, 3);
        }
    };

    /**
     * Shared by normal and fast pings; a parsed reply only refreshes the stored client IP.
     */
    private ResponseCallback pingCallback = new ResponseCallback() {
        @Override
        public void onReceived(PacketData data) {
            DebugOptions.i(logTag, "ping onReceived. " + serverProfile + ", seq=" + data.getSeqNo());

            PingResponse pingResponse = null;
            try {
                pingResponse = PingResponse.parseFrom(data.getData());
            } catch (Exception e) {
                pingResponse = null;
                DebugOptions.w(logTag, e.toString());
            }

            if (pingResponse == null) {
                DebugOptions.w(logTag, "ping succ but resp is null");
                return;
            }

            CalvaLorGlobal.setServerName(IpUtils.intToIpV4(pingResponse.clientIp));
            String logIp = "clientIp:" + CalvaLorGlobal.getServerName() + ", serverTS=" + pingResponse.serverTimestamp;
            DebugOptions.i(logTag, logIp);
        }

        @Override
        public void onFailed(int code, PacketData data) {
            DebugOptions.i(logTag, "ping onFailed. " + serverProfile + ", errCode= " + code);

            // Only this particular result code forces a disconnect; timeouts are handled by the
            // check in message 3.
            if (ResultCodes.isErrorCode10029(code)) {
                requestDisconnect();
            }
        }
    };

    private ResponseCallback registerCallback = new ResponseCallback() {

        @Override
        public void onReceived(PacketData data) {
            // Any register reply, good or bad, clears the retry count used by retryRegister.
            reRegisterCount = 0;
            DebugOptions.i(logTag, "register onReceived. " + serverProfile + ", seq=" + data.getSeqNo() + ", errCode=" + data.getErrorCode());

            RegisterResponse registerResponse = null;
            try {
                registerResponse = RegisterResponse.parseFrom(data.getData());
            } catch (InvalidProtocolBufferNanoException e) {

            }

            // A body that fails to parse leaves registerResponse null and leads to REGISTERED_FAIL
            // with code 6, which disconnects.
            if (registerResponse != null) {
                // IPv4 and IPv6 access-point configs are merged into one list before updating the
                // server lists.
                List<AccessPointsConfig> accessPointsConfigList = new ArrayList<>();
                if (registerResponse.accessPointsConfig != null) {
                    accessPointsConfigList.add(registerResponse.accessPointsConfig);
                }

                if (registerResponse.accessPointsConfigIpv6 != null) {
                    accessPointsConfigList.add(registerResponse.accessPointsConfigIpv6);
                }
                DebugOptions.i(logTag, "register updateAPC");
                updateAccessPoints(accessPointsConfigList);

                // The session key and instance id are stored globally; sendRegister sends the
                // instance id back on the next register.
                AccountManager.getInstance().setSessionKey(registerResponse.sessKey);
                ConfigManager.setInstanceId(registerResponse.instanceId);

                DebugOptions.i(logTag, "instanceId=" + registerResponse.instanceId);

                if (registerResponse.sdkOption != null) {
                    ConfigManager.setBufferSize(registerResponse.sdkOption.lz4CompressionThresholdBytes);
                    DebugOptions.i(logTag, "lz4CompressTB=" + registerResponse.sdkOption.lz4CompressionThresholdBytes);
                    ConfigManager.setNetCheckDomains(registerResponse.sdkOption.netCheckServers);
                    DebugOptions.i(logTag, "netCheckServers=" + Arrays.toString(registerResponse.sdkOption.netCheckServers));
                }
                // REGISTERED is set last, after all config is stored, so listeners see the new key
                // and access points.
                setState(SessionState.STATE_REGISTERED, true, -1);
            } else {
                setState(SessionState.STATE_REGISTERED_FAIL, true, 6);
            }
        }

        @Override
        public void onFailed(int code, PacketData data) {
            DebugOptions.i(logTag, "register onFailed." + serverProfile + ", errCode= " + code);

            if (data != null) {
                RegisterResponse registerResponse = null;
                try {
                    registerResponse = RegisterResponse.parseFrom(data.getData());
                } catch (InvalidProtocolBufferNanoException e) {

                }

                if (registerResponse != null) {
                    List<AccessPointsConfig> accessPointsConfigList = new ArrayList<>();
                    if (registerResponse.accessPointsConfig != null) {
                        accessPointsConfigList.add(registerResponse.accessPointsConfig);
                    }

                    if (registerResponse.accessPointsConfigIpv6 != null) {
                        accessPointsConfigList.add(registerResponse.accessPointsConfigIpv6);
                    }
                    DebugOptions.i(logTag, "register updateAPC");
                    updateAccessPoints(accessPointsConfigList);
                }
                code = data.getErrorCode();
            }

            // Every register failure ends in REGISTERED_FAIL, whose autoAct posts a disconnect.
            setState(SessionState.STATE_REGISTERED_FAIL, true, code);
        }
    };

    private ResponseCallback keepAliveCallback = new ResponseCallback() {
        @Override
        public void onReceived(PacketData data) {
            DebugOptions.i(logTag, "keepalive onReceived.");

            // Only a success code with a non-zero server time updates the clock offset; parse
            // errors are ignored.
            if (data != null && ResultCodes.isSuccess(data.getErrorCode())) {
                try {
                    KeepAliveResponse keepAliveResponse = KeepAliveResponse.parseFrom(data.getData());
                    if (keepAliveResponse != null) {
                        if (keepAliveResponse.serverMsec != 0) {
                            ServerClock.getInstance().updateTimeOffset(keepAliveResponse.serverMsec);
                        }
                    }
                } catch (InvalidProtocolBufferNanoException e) {

                }
            }
        }

        @Override
        public void onFailed(int code, PacketData data) {
            DebugOptions.i(logTag, "keepalive onFailed." + serverProfile + ", errCode= " + code);
            // Only failures carrying this result code act: their access points are applied and the
            // session disconnects.
            if (data != null && ResultCodes.isErrorCode10029(data.getErrorCode())) {
                PacketData pData = data;
                KeepAliveResponse keepAliveResponse = null;
                try {
                    keepAliveResponse = KeepAliveResponse.parseFrom(pData.getData());
                } catch (InvalidProtocolBufferNanoException e) {

                }
                if (keepAliveResponse != null) {
                    List<AccessPointsConfig> accessPointsConfigList = new ArrayList<>();
                    if (keepAliveResponse.accessPointsConfig != null) {
                        accessPointsConfigList.add(keepAliveResponse.accessPointsConfig);
                    }

                    if (keepAliveResponse.accessPointsConfigIpv6 != null) {
                        accessPointsConfigList.add(keepAliveResponse.accessPointsConfigIpv6);
                    }
                    DebugOptions.i(logTag, "register updateAPC");
                    updateAccessPoints(accessPointsConfigList);
                }
                DebugOptions.i(logTag, "keepalive need reconnect");

                // -1001 comes from failRequest during a disconnect, so no second disconnect is
                // requested for it.
                if (code != -1001) {
                    requestDisconnect();
                }
            }
        }
    };

    private void sendRegister() {
        // Locks the session so re-register and register cannot both build a request; a register
        // already in flight cancels this one.
        synchronized (Session.this) {
            if (state == SessionState.STATE_REGISTERING) {
                DebugOptions.i(logTag, "is registering, cancel registerAImpl");
                return;
            }

            RegisterRequest registerRequest = new RegisterRequest();

            AppInfo appInfo = new AppInfo();
            appInfo.appName = StringUtils.emptyIfNull(CalvaLorGlobal.getClientAppInfo().getAppName());
            appInfo.appVersion = StringUtils.emptyIfNull(CalvaLorGlobal.getClientAppInfo().getAppVersionName());
            appInfo.appChannel = StringUtils.emptyIfNull(CalvaLorGlobal.getClientAppInfo().getAppReleaseChannel());

            // extensionInfo is sent only when the map is non-empty, and sdkVersion is copied out
            // of it when present.
            if (CalvaLorGlobal.getClientAppInfo().getExtensionInfoMap() != null && CalvaLorGlobal.getClientAppInfo().getExtensionInfoMap().size() > 0) {
                if (CalvaLorGlobal.getClientAppInfo().getExtensionInfoMap().containsKey("sdkVersion")) {
                    appInfo.sdkVersion = StringUtils.emptyIfNull((String) CalvaLorGlobal.getClientAppInfo().getExtensionInfoMap().get("sdkVersion"));
                }
                appInfo.extensionInfo = CalvaLorGlobal.getClientAppInfo().getExtensionInfoMap();
            }

            registerRequest.appInfo = appInfo;

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.platformType = 1;
            deviceInfo.deviceModel = Build.MODEL;

            deviceInfo.deviceId = CalvaLorGlobal.getClientAppInfo().getDeviceId();
            // An invalid client device id is replaced by the hex form of the device bytes, or ""
            // if that is null.
            if (DeviceIdUtils.isInvalid(deviceInfo.deviceId)) {
                deviceInfo.deviceId = StringUtils.emptyIfNull(
                        BytesUtils.toHex(DeviceUtils.getDeviceBytes(CalvaLorGlobal.getContext())));
            }

            deviceInfo.softDid = StringUtils.emptyIfNull(CalvaLorGlobal.getClientAppInfo().getSoftDid());
            deviceInfo.kwaiDid = StringUtils.emptyIfNull(CalvaLorGlobal.getClientAppInfo().getKwaiDid());

            deviceInfo.manufacturer = Build.MANUFACTURER;

            String deviceName = CalvaLorGlobal.getClientAppInfo().getDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                deviceInfo.deviceName = new String(deviceName.getBytes(), Charset.forName("UTF-8"));
            }

            registerRequest.deviceInfo = deviceInfo;

            EnvInfo envInfo = new EnvInfo();
            envInfo.networkType = 1;

           registerRequest.envInfo = envInfo;

            // Push tokens are filtered and encoded the same way as in sendKeepAlive.
            List<PushTokenInfo> listPushToken = ConfigManager.getPushTokens();
            List<ImBasic.PushServiceToken> listPushServiceToken = new ArrayList<>();
            if (listPushToken != null && !listPushToken.isEmpty()) {
                for (PushTokenInfo item : listPushToken) {
                    if (!TextUtils.isEmpty(item.token)) {
                        ImBasic.PushServiceToken token = new ImBasic.PushServiceToken();
                        token.pushType = item.type;
                        token.isPassThrough = item.isPassthrough;

                        byte[] tokenPushBytes = toPushTokenBytes(item.token);
                        if (tokenPushBytes != null) {
                            token.token = tokenPushBytes;
                        }
                        listPushServiceToken.add(token);

                        DebugOptions.i(logTag, "register info.type=" + item.type + "，tokenPush.size=" + tokenPushBytes.length);
                    }
                }
            }

            if (listPushServiceToken.size() > 0) {
                registerRequest.pushServiceTokenList = listPushServiceToken.toArray(new ImBasic.PushServiceToken[listPushServiceToken.size()]);
            }


            registerRequest.presenceStatus = 1;

            if (!RuntimeManager.isForeground()) {
                registerRequest.appActiveStatus = 2;
            } else {
                registerRequest.appActiveStatus = 1;
            }

            // Sends the instance id saved from the last register reply.
            registerRequest.instanceId = ConfigManager.getInstanceId();
            registerRequest.keepaliveIntervalSec = ConfigManager.getMaxMessageSizeKb();

            ZtCommonInfo Info = new ZtCommonInfo();
            Info.appVer = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getAppVer());
            Info.c = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getC());
            Info.clientIp = CalvaLorGlobal.getCommonInfo().getClientIp();
            Info.countryCode = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getCountryCode());
            Info.did = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getDid());
            Info.kpf = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getKpf());
            Info.kpn = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getKpn());
            Info.language = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getLanguage());
            Info.lat = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getLat());
            Info.lon = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getLon());
            Info.mod = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getMod());
            Info.net = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getNet());
            Info.sys = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getSys());
            Info.uid = CalvaLorGlobal.getCommonInfo().getUid();
            Info.ver = StringUtils.emptyIfNull(CalvaLorGlobal.getCommonInfo().getVer());

            registerRequest.ztCommonInfo = Info;


            PacketData reqData = new PacketData();
            reqData.setCommand("Basic.Register");
            reqData.setSeqNo(CalvaLorGlobal.nextRequestId());
            reqData.setData(MessageNano.toByteArray(registerRequest));

            // The request goes out before the state changes, both inside the lock, so a second
            // call waiting on the lock sees REGISTERING and returns.
            PendingRequest request = new PendingRequest(reqData, registerCallback, true, (byte) 1,  false);

            DebugOptions.i(logTag, "start register, seq=" + request.getSeq() + ", instId=" + ConfigManager.getInstanceId());
            sendRequest(request);

            setState(SessionState.STATE_REGISTERING, false, -1);
        }
    }

    /**
     * Returns the UTF-8 bytes, or null with an error log if encoding throws.
     */
    private static byte[] toPushTokenBytes(String token) {
        byte[] tokenPushBytes = null;
        try {
            tokenPushBytes = token.getBytes("UTF-8");
        } catch (Exception e) {
            DebugOptions.e("Sess", "get push token bytes fail " + e);
        }
        return tokenPushBytes;
    }

    /**
     * Echoes the pushed command and the server's sequence number with no body or callback; message
     * 2 keeps it out of pendingRequests when CommandUtils.isPushCommand accepts the command.
     */
    private void sendPushAck(String command, long seq) {
        PacketData packetData = new PacketData();
        packetData.setCommand(command);
        packetData.setSeqNo(seq);

        packetData.setData(null);

        PendingRequest request = new PendingRequest(packetData, null, true, (byte) 2, false);

        DebugOptions.i(logTag, "send push ack, seq=" + request.getSeq());
        sendRequest(request);
    }

    /**
     * Callers on any thread reach the socket only through message 2; wakeUp is called on the
     * connection before posting.
     */
    private void sendRequest(PendingRequest req) {
        if (req == null) {
            DebugOptions.e(logTag, "sendReqAImpl request is null");
            return;
        }

        DebugOptions.i(logTag, "sendReqAImpl, seq=" + req.getSeq() + ", " + serverProfile);

        // 唤醒连接
        if (connection != null) {
            connection.wakeUp();
        }

        postMessage(2, req, 0);
    }

    /**
     * Sent with no callback, and message 2 never tracks Basic.Unregister, so nothing waits for or
     * times out on its reply.
     */
    private void sendUnregister() {
        UnregisterRequest unregisterRequest = new UnregisterRequest();

        final PacketData reqData = new PacketData();
        reqData.setCommand("Basic.Unregister");
        reqData.setSeqNo(CalvaLorGlobal.nextRequestId());
        reqData.setData(MessageNano.toByteArray(unregisterRequest));

        PendingRequest request = new PendingRequest(reqData, null, true, (byte) 2, false);

        DebugOptions.i(logTag, "start unregister, seq=" + request.getSeq());
        sendRequest(request);
    }

    /** 根据服务端返回的结果，更新目标IP List。
     *
     * @param accessPointsConfigs 服务端返回的数据。
     */
    private void updateAccessPoints(List<AccessPointsConfig> accessPointsConfigs) {
        if (accessPointsConfigs == null || accessPointsConfigs.size() < 1) {
            return;
        }

        final List<ServerProfile> optimalList = new ArrayList<>();
        final List<ServerProfile> backupList = new ArrayList<>();
        final List<ServerProfile> recentList = new ArrayList<>();

        for (AccessPointsConfig apc : accessPointsConfigs) {

            // 生成最优Ip List
            if (apc.optimalAps != null && apc.optimalAps.length > 0) {
                for (int i = 0; i < apc.optimalAps.length; i++) {
                    optimalList.add(buildServerProfile(apc.optimalAps[i], 1));
                }
            }

            // 生成备地址列表, 域名类型单独添加
            if (apc.backupAps != null && apc.backupAps.length > 0) {
                for (int i = 0; i < apc.backupAps.length; i++) {
                    if (apc.backupAps[i].addressType == 2) {
                        LinkIpInfoMgr.getInstance().addBackupServer(buildServerProfile(apc.backupAps[i], 4));
                    } else {
                        backupList.add(buildServerProfile(apc.backupAps[i], 5));
                    }
                }
            }

            // 生成最近连接地址
            if (apc.forceLastConnectedAp != null) {
                recentList.add(buildServerProfile(apc.forceLastConnectedAp, 3));
            }

            if (apc.availablePorts != null && apc.availablePorts.length > 0) {
                final List<Integer> remotePorts = new ArrayList<>(apc.availablePorts.length);
                for (int port : apc.availablePorts) {
                    remotePorts.add(port);
                }

                LinkIpInfoMgr.getInstance().setRemotePorts(remotePorts);
            }
        }


        // 执行更新ip列表
        LinkIpInfoMgr.getInstance().setOptimumServers(optimalList);
        LinkIpInfoMgr.getInstance().setBackupIpList(backupList);
        LinkIpInfoMgr.getInstance().setRecentlyServers(recentList);
    }

    /**
     * addressType 0 reads the int IPv4 field, 1 the IPv6 field, and anything else the domain;
     * protocol is always 1, which connectInternal turns into a TcpConnection.
     */
    private ServerProfile buildServerProfile(AccessPoint ap, int type) {
        if (ap == null) {
            return null;
        }

        String remoteHost;
        if (ap.addressType == 0) {
            remoteHost = IpUtils.intToIpV4(ap.ipV4);
        } else if (ap.addressType == 1) {
            remoteHost = IpUtils.ipV6ToString(ap.ipV6);
        } else {
            remoteHost = ap.domain;
        }

        DebugOptions.i(logTag, "updateAPC type = " + type + " Ip " + remoteHost);
        return new ServerProfile(remoteHost, ap.port, 1, type);
    }

    private void checkRequestTimeout() {
        // Skips posting message 3 when nothing waits.
        if (pendingRequests.isEmpty()) {
            // 没有等待中的请求
            return;
        }

        postMessage(3, null, 0);
    }

    private void closeConnection() {
        // STATE_CLOSED is set before stopping, so an onDisconnect or onError raised by stop
        // returns early. With no connection the state is left unchanged and close does nothing.
        if (connection != null) {
            DebugOptions.i(logTag, "closeAImpl");
            setState(SessionState.STATE_CLOSED, false, -1);
            connection.stop();
            connection = null;
            serverProfile = null;
        } else {
            DebugOptions.i(logTag, "closeAImpl mConn is null");
        }
    }

    private void connectInternal(ServerProfile sp) {
        DebugOptions.i(logTag, "connectAImpl");
        // A missing profile or protocol 0 fails with code 2 without touching any existing
        // connection.
        if (sp == null || sp.getProtocol() == 0) {
            setState(SessionState.STATE_NO_CONNECT, true, 2);
            return;
        }

        DebugOptions.i(logTag, "connectAImpl sp=" + sp);

        // Any earlier connection is stopped first, so a session never holds two.
        if (connection != null) {
            connection.stop();
            connection = null;
        }

        // Only protocol 1 builds a connection; any other protocol leaves it null, so start throws
        // and the catch turns that into a failure with code 4.
        if (sp.getProtocol() == 1) {
            connection = new TcpConnection(this, sessionNo);
        }

        serverProfile = sp;

        boolean startResult = false;
        try {
            startResult = connection.start();
        } catch (Exception e) {
            DebugOptions.e(logTag, "connectAImpl start failed", e);
        }

        if (!startResult) {
            if (connection != null) {
                connection.stop();
                connection = null;
            }

            setState(SessionState.STATE_NO_CONNECT, true, 4);
            return;
        }

        // Start only readies the connection; the actual connect runs later as message 1 on its
        // thread.
        this.postMessage(1, null, 0);
    }

    // ==================================================================================================

    protected PacketReassembler.ReassemblerCallback receiveCallback = new PacketReassembler.ReassemblerCallback() {

        // Called for each complete packet. A null or undecodable buffer returns false; otherwise
        // the packet is matched to its request by sequence number, removed from the map,
        // acknowledged if it is a push, given the average RTT, then dispatched and flushed.
        @Override
        public boolean onPacket(byte[] packetBuffer) {
            if (packetBuffer == null) {
                return false;
            }

            PacketData pd = null;

            try {
                pd = PacketDecoder.decode(packetBuffer);
            } catch (IOException e) {
                DebugOptions.e(logTag, "onRecvDS decode failed", e);
            }

            if (pd == null) {
                return false;
            }

            // Only the primary session marks the runtime active on incoming data.
            if (isPrimaryFlag()) {
                RuntimeManager.markActive();
            }

            RttTracker.getInstance().recordSeq(pd.getSeqNo());

            DebugOptions.i(logTag, " onRecvDS cmd="+pd.getCommand()+", seq=" +pd.getSeqNo()+", errCode="+pd.getErrorCode()+", errMsg=" + pd.getErrorMsg());
            TrafficMonitor.getInstance().record(pd.getCommand(), packetBuffer.length);

            // Pushes and replies that already timed out find no request here and are dispatched
            // with null.
            PendingRequest pendingReq = pendingRequests.get(pd.getSeqNo());

            // 统计指标
            ConnectStats.reportReceived(pd, pendingReq, packetBuffer.length, false);

            // 清除缓存
            if (pendingReq != null) {
                pendingRequests.remove(pd.getSeqNo());
            }

            if (pd.isPushPacket()) {
                // 回复推送确认
                sendPushAck(pd.getCommand(), pd.getSeqNo());
            }

            pd.setAverageRTT(RttTracker.getInstance().getAverageRtt());

            // 统一处理回调
            dispatcher.dispatch(pd, pendingReq, Session.this);
            dispatcher.flush();
            return true;
        }

        @Override
        public void onSent(long reqSeq) {
            RttTracker.getInstance().recordSeq(reqSeq);
            updateRequestTimeouts(reqSeq);
        }

        @Override
        public void onBufferIncreasedFail() {
            DebugOptions.w(logTag, "onBufIncreasedFail");

            requestDisconnect();
            AlarmCallback.reschedule();
        }
    };

    /**
     * With a connect timeout of 10000 ms, the just-sent request gets +10000 and every other
     * request below 30000 gets +10000. The cap is checked before adding, so 20000 becomes 30000,
     * 25000 becomes 35000, and 30000 stays put.
     */
    private void updateRequestTimeouts(long startSeq) {
        DebugOptions.i(logTag, "addRTimeout, seq=" + startSeq);

        PendingRequest startPendingRequest = null;

        // 刚刚发送的包延长的timeout=1*ConnectTimeout
        if (startSeq > 0) {
            startPendingRequest = pendingRequests.get(startSeq);
            if (startPendingRequest != null) {
                startPendingRequest.addTimeout(ConfigManager.getConnectTimeoutMs() * 1);
            }
        }

        // 其他旧包延长的timeout=1*ConnectTimeout,但最多延长到3*ConnectTimeout
        long maxTimeout = ConfigManager.getConnectTimeoutMs() * 3;
        for (PendingRequest pr : pendingRequests.values()) {
            // The just-sent request is skipped here so it is not extended twice in one call.
            if (pr != startPendingRequest && pr.getTimeout() < maxTimeout) {
                pr.addTimeout(ConfigManager.getConnectTimeoutMs());
            }
        }
    }

}
