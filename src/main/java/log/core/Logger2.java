/*
 * Static logging entry points turn each call into a level number (1 verbose, 2 info, 8 debug, 16
 * error) and pass it to a LogSink. Before the sink is ready, calls are copied into pooled
 * LogRecords and posted to a background HandlerThread, whose callback keeps them in a pending
 * list. setup posts a start message to the front of that queue. Once started, the pending records
 * are flushed after one second passes without a new record. After that, state is 2 and log writes
 * straight to the sink on the caller's thread.
 */
package log.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 入口函数不考虑日志过程本身的错误处理，交由外部来处理。
 */
public abstract class Logger2 {

    /**
     * Read and changed only inside the callback, so only the logger thread touches it.
     */
    private static List<LogRecord> pending = new LinkedList<>();
    /**
     * 0 until the sink starts, 1 while pending records are still being gathered, and 2 once they
     * are flushed and log may write directly. It is volatile so that caller threads see the switch
     * to 2.
     */
    private static volatile byte state = 0;

    private static Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    Context context = (Context) msg.obj;
                    sink.start(thread, getProcessName(context), context);
                    state = 1;
                    // The first flush is scheduled one second after start, so records queued
                    // before setup still get written.
                    handler.sendEmptyMessageDelayed(2, 1000);
                    break;
                }
                // Each new record cancels the scheduled flush and, once started, reschedules it
                // one second out, so flushing waits for a one-second gap. In state 0 nothing is
                // scheduled, and records pile up until message 0 schedules a flush.
                case 1: {
                    handler.removeMessages(2);
                    LogRecord record = (LogRecord) msg.obj;
                    pending.add(record);
                    if (state > 0) {//已经开始了
                        handler.sendEmptyMessageDelayed(2, 1000);//那就先不写
                    }
                    break;
                }
                case 2: {
                    flushPending();
                    // Records still queued as message 1 keep state at 1, so they are gathered and
                    // flushed by a later message 2 rather than overtaken by direct writes.
                    if (!handler.hasMessages(1)) {//没有新的消息就切换为直接写入
                        state = 2;
                    }
                    break;
                }
                // Writes one record at once with time 0, then returns it to the pool.
                case 3: {
                    LogRecord record = (LogRecord) msg.obj;
                    sink.write(record.getLevel(),
                            record.getTag(),
                            record.getMessage(),
                            record.getThrowable(),
                            0,
                            record.getThreadId(),
                            record.getThreadName());
                    RecordPools.recycleRecord(record);
                    break;
                }

            }
            return true;
        }
    };
    private static HandlerThread thread = new LoggerThread();
    private static Handler handler ;
    private static volatile LogSink sink;

    static {
        // The thread is started before getLooper, which waits until the thread's Looper exists, so
        // the handler below can be built on it.
        thread.start();
        handler = new Handler(thread.getLooper(), callback);
    }

    static void enqueue(LogRecord record) {
        Message message = handler.obtainMessage(1);
        message.obj = record;
        // Each record goes to the back of the queue, so records queued while the thread is busy
        // are handled oldest first.
        handler.sendMessage(message);
    }

    /**
     * Set by setup; when it is empty, getProcessName fills it from ActivityManager.
     */
    private static String processName;


    public static void info(String tag, String msg) {
        log(2, tag, msg, null);
    }

    public static void error(String msg) {
        log(16, "", msg, null);
    }

    public static void error(String tag, String msg) {
        log(16, tag, msg, null);
    }

    public static void error(String msg, Throwable tr) {
        log(16, "", msg, tr);
    }

    public static void error(Throwable tr) {
        log(16, "", "", tr);
    }

    public static boolean isEnabled() {
        return SwitchRegistry.isDebugEnabled("log_control_global_mylog");
    }

    /**
     * 获取当前进程名称，记录日志时区分不同进程。
     */
    static String queryProcessName(Context context) {
        // Matches this process's pid against the running app processes, and returns an empty
        // string if the list is null or has no match.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    static String getProcessName(Context context) {
        // An empty name is looked up again on each call until a lookup finds one.
        if (TextUtils.isEmpty(processName)) {
            processName = queryProcessName(context);
        }
        return processName;
    }

    static void flushPending(){
        if(hasPending()){
            // count is taken before the loop, so the summary reports the list size including any
            // null entries.
            int count = pending.size();
            Iterator<LogRecord> iterator = pending.iterator();
            while (iterator.hasNext()){
                LogRecord record =iterator.next();
                if(record !=null){
                    sink.write(record.getLevel(),
                            record.getTag(),
                            record.getMessage(),
                            record.getThrowable(),
                            record.getTimeMillis(),
                            record.getThreadId(),
                            record.getThreadName());
                    RecordPools.recycleRecord(record);
                    // Removing through the iterator keeps the LinkedList walk valid.
                    iterator.remove();
                }
            }
            // A level-8 summary line with no tag, written after the batch.
            sink.write(
                    8,null,"handle pending count = "+count,null,
                    System.currentTimeMillis(),
                    Thread.currentThread().getId(),
                    Thread.currentThread().getName());
        }
    }

    static boolean hasPending()
    {
        return !pending.isEmpty();
    }


    public static void setup(LogSink logSink, String processName, Context context) {
        // Checked before anything is stored, so a null context leaves sink and name unchanged.
        if (context == null) {
            throw new IllegalArgumentException("WTF！context is null");
        }
        Logger2.sink = logSink;
        Logger2.processName = processName;
        Message sendMessage = handler.obtainMessage(0);
        sendMessage.obj = context;
        // At the front of the queue, the sink starts ahead of records already waiting as message
        // 1, and each of those then pushes the first flush back.
        handler.sendMessageAtFrontOfQueue(sendMessage);
    }


    public static void setGlobalDebugEnabled(boolean enabled) {
        SwitchRegistry.setDebugEnabled("log_control_global_mylog", enabled);
    }

    public static void setGlobalConsoleEnabled(boolean enabled) {
        SwitchRegistry.setConsoleEnabled("log_control_global_mylog", enabled);
    }

    public static void setGlobalFileEnabled(boolean enabled) {
        SwitchRegistry.setFileEnabled("log_control_global_mylog", enabled);
    }


    public static void traceError(String tag, String msg, Throwable tr) {
        // A non-empty tag is wrapped, so "Net" becomes "[TRACE_ERROR][Net]".
        if (!TextUtils.isEmpty(tag)) {
            tag = "[TRACE_ERROR][" + tag + "]";
            log(16, tag, msg, tr);
        } else {
            log(16, "[TRACE_ERROR]", msg, tr);
        }
    }

    @Deprecated
    public static void verbose(String msg) {
        log(1, "", msg, null);
    }

    public static void debug(String msg) {
        log(8, "", msg, null);
    }

    public static void debug(String tag, String msg) {
        log(8, tag, msg, null);
    }

    public static void log(String tag, String msg) { debug(tag, msg); }

    /**
     * The message is formatted on the caller's thread before it is logged at level 8.
     */
    public static void log(String tag, String format, Object... args) { debug(tag, String.format(format, args)); }

    public static void d(String tag, String msg) { debug(tag, msg); }

    public static void i(String tag, String msg) { info(tag, msg); }

    public static void d(String tag, String msg, Throwable tr) { log(8, tag, msg, tr); }


    static void log(int logLevel, String tag, String msg, Throwable tr) {
        // In state 2 the sink is called on whichever thread logs, so its write must accept calls
        // from any thread.
        if(state==2){//积压日志已处理完，直接写入
            sink.write(logLevel,tag,msg,tr,System.currentTimeMillis(),Thread.currentThread().getId(),Thread.currentThread().getName());
            return ;
        }

        // RecordPool hands out a new record outside its slots when they are busy.
        LogRecord record = RecordPools.obtainRecord();
        if(record !=null){
            record.fill(logLevel,
                    tag,
                    msg,
                    tr,
                    Thread.currentThread().getName(),
                    (int) Thread.currentThread().getId(),
                    System.currentTimeMillis());
            enqueue(record);
        }
    }

    static class LoggerThread extends HandlerThread{
        public LoggerThread() {
            super("my_log_async", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public void run() {
            // Any Throwable escaping the Looper is caught here, so it ends the thread without
            // reaching the uncaught-exception handler.
            try {
                super.run();
            } catch (Throwable e) {
            }
        }
    }


}
