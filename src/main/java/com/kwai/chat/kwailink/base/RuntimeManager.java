/*
 * Tracks the app's RuntimeState code (0, 1 or 2) and drives two timers from a shared
 * HeartbeatConfig. Each setState call notifies the listener under stateLock; when the new state is
 * background, it starts a state-check timer that moves a state kept for the heartbeat interval to
 * power save. A separate heartbeat timer runs while the config's power-save flag is on. It calls
 * the listener's onHeartbeat once markActive has not been called for about the check interval. The
 * static initializer sets the first state, so state is non-null before any public method runs.
 */
package com.kwai.chat.kwailink.base;

import android.os.SystemClock;

import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.os.timer.TimerCallback;
import com.kwai.chat.kwailink.os.timer.TimerEvent;
import com.kwai.chat.kwailink.os.timer.TimerScheduler;

public class RuntimeManager {
    private static volatile TimerCallback heartbeatCallback;
    private static volatile TimerScheduler heartbeatTimer;
    private static volatile TimerCallback stateCheckCallback;
    private static volatile TimerScheduler stateCheckTimer;
    private static final Object heartbeatLock = new Object();
    private static final Object stateLock = new Object();
    private static volatile RuntimeState state = null;
    /**
     * Holds the elapsedRealtime of the last markActive call, and stays 0 until markActive is first
     * called.
     */
    private static volatile long lastActiveTime = 0;
    /**
     * setConfig replaces this reference, while setHeartbeatEnabled changes the object in place,
     * including the instance a caller passed to setConfig.
     */
    private static volatile HeartbeatConfig config = new HeartbeatConfig(false);
    private static volatile RuntimeListener stateListener = null;

    static void checkBackgroundState() {
        checkStateTransition();
    }

    static void checkHeartbeat() {
        sendHeartbeatIfDue();
    }

    private static TimerCallback getHeartbeatCallback() {
        if (heartbeatCallback == null) {
            synchronized (heartbeatLock) {
                if (heartbeatCallback == null) {
                    // The callback is built once under heartbeatLock with a second null check, so
                    // concurrent callers share one instance.
                    heartbeatCallback = new TimerCallback() {
                        @Override
                        public boolean onTimer(TimerEvent timerEvent) {
                            RuntimeManager.checkHeartbeat();
                            return true;
                        }
                    };
                }
            }
        }
        return heartbeatCallback;
    }

    private static TimerCallback getStateCheckCallback() {
        if (stateCheckCallback == null) {
            synchronized (stateLock) {
                if (stateCheckCallback == null) {
                    stateCheckCallback = new TimerCallback() {
                        @Override
                        public boolean onTimer(TimerEvent timerEvent) {
                            RuntimeManager.checkBackgroundState();
                            return true;
                        }
                    };
                }
            }
        }
        return stateCheckCallback;
    }

    public static final boolean isActive() {
        // This is the same test as isForeground: true only for state code 0.
        return state.isForeground();
    }

    public static boolean isHeartbeatEnabled() {
        // The heartbeat timer follows the config's power-save flag.
        return config.isPowerSaveEnabled();
    }

    public static boolean isStateCheckEnabled() {
        return config.isEnabled();
    }

    public static final boolean isForeground() {
        return state.isForeground();
    }

    public static void markActive() {
        lastActiveTime = SystemClock.elapsedRealtime();
    }

    private static void sendHeartbeatIfDue() {
        if (isHeartbeatEnabled()) {
            synchronized (heartbeatLock) {
                // The check is met 3000 ms early. With a 60000 check interval and markActive at
                // 100000, a tick at 157000 gives 57000 + 3000 = 60000 and the listener is called;
                // without a listener nothing happens.
                if (SystemClock.elapsedRealtime() - lastActiveTime + 3000 >= config.getCheckInterval() && stateListener != null) {
                    stateListener.onHeartbeat();
                }
            }
        }
    }

    public static void setForeground(boolean value) {
        // true maps to state code 1 and false to code 0, as RuntimeState reads those codes.
        setState(new RuntimeState(value ? 1 : 0));
    }

    private static void updateHeartbeatTimer() {
        if (isHeartbeatEnabled()) {
            // Schedules with the current check interval. A later interval change through
            // setHeartbeatEnabled reschedules only if the flag also flips, but sendHeartbeatIfDue
            // reads the new interval on each tick.
            heartbeatTimer = TimerScheduler.schedule(config.getCheckInterval(), 0L, getHeartbeatCallback());
        } else {
            TimerScheduler.cancel(heartbeatTimer);
        }
    }

    static {
        // Runs after the field initializers above, so config already exists. The first state is
        // code 1, logged as coming from INIT BACKGROUND, and the state-check timer starts only if
        // the default config is enabled, which new HeartbeatConfig(false) is not.
        setForeground(true);
    }

    public static boolean isBackgroundIdle() {
        if (!config.isEnabled()) {
            return false;
        }
        // Uses the same background-duration test as checkStateTransition, so it can report idle
        // before a timer tick has switched the state to power save.
        return state.isPowerSave() || (state.isBackground() && SystemClock.elapsedRealtime() - state.getBeginTime() >= ((long) config.getHeartbeatInterval()));
    }

    public static void setHeartbeatEnabled(boolean enabled, int interval) {
        boolean isPowerSaveEnabled = config.isPowerSaveEnabled();
        config.setPowerSaveEnabled(enabled);
        // The interval is applied only when enabling, and setCheckInterval drops values below
        // 10000.
        if (enabled) {
            config.setCheckInterval(interval);
        }
        // The timer is touched only when the flag flips, so enabling twice does not schedule
        // twice.
        if (enabled != isPowerSaveEnabled) {
            updateHeartbeatTimer();
        }
    }

    public static void setConfig(HeartbeatConfig heartbeatConfig) {
        if (heartbeatConfig != null) {
            boolean isPowerSaveEnabled = config.isPowerSaveEnabled();
            config = heartbeatConfig;
            // Only a change in the power-save flag touches the heartbeat timer; the state-check
            // timer is left as it is until the next setState.
            if (heartbeatConfig.isPowerSaveEnabled() != isPowerSaveEnabled) {
                updateHeartbeatTimer();
            }
        }
    }

    public static void setListener(RuntimeListener runtimeListener) {
        stateListener = runtimeListener;
    }

    private static void setState(RuntimeState runtimeState) {
        RuntimeState previousState;
        // Logging, the swap and the listener call all happen while stateLock is held, so listeners
        // see changes in order.
        synchronized (stateLock) {
            StringBuilder sb = new StringBuilder();
            sb.append("Runtime State Changed from ");
            sb.append(state != null ? state.getStateName() : "INIT BACKGROUND");
            sb.append("");
            sb.append(runtimeState.getStateName());
            DebugLog.log("RuntimeManager", sb.toString());
            previousState = state;
            state = runtimeState;
            if (stateListener != null) {
                stateListener.onStateChanged(previousState, runtimeState);
            }
        }
        // A background state schedules the check timer with 50000 and 30000; any other state,
        // power save included, cancels it.
        if (state.isBackground()) {
            if (isStateCheckEnabled()) {
                stateCheckTimer = TimerScheduler.schedule(50000L, 30000L, getStateCheckCallback());
            }
        } else {
            TimerScheduler.cancel(stateCheckTimer);
        }
    }

    private static void checkStateTransition() {
        if (isStateCheckEnabled()) {
            synchronized (stateLock) {
                // With a 180000 heartbeat interval and background begun at 1,000,000, a tick at
                // 1,180,000 moves the state to 2. setState re-enters stateLock, which Java allows,
                // then cancels this timer because power save is not background.
                if (state.isBackground() && SystemClock.elapsedRealtime() - state.getBeginTime() >= config.getHeartbeatInterval()) {
                    setState(new RuntimeState(2));
                }
            }
        }
    }

    public interface RuntimeListener {
        void onHeartbeat();

        void onStateChanged(RuntimeState runtimeState, RuntimeState runtimeState2);
    }

    /**
     * RuntimeManager creates a new instance for each change, and beginTime records when the code
     * was set.
     */
    public static class RuntimeState {
        private long beginTime;

        // 0 = foreground, 1 = background, 2 = power save
        private int state;

        public RuntimeState(int value) {
            setState(value);
        }

        public long getBeginTime() {
            return this.beginTime;
        }

        public String getStateName() {
            return isForeground() ? "FOREGROUND" : isPowerSave() ? "POWERSAVE" : "BACKGROUND";
        }

        public boolean isBackground() {
            return this.state == 1;
        }

        public boolean isForeground() {
            return this.state == 0;
        }

        public boolean isPowerSave() {
            return this.state == 2;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality compares the code only, so two states entered at different times are equal.
            return obj != null && RuntimeState.class == obj.getClass() && this.state == ((RuntimeState) obj).state;
        }

        public void setState(int value) {
            this.state = value;
            // The background-duration checks measure from this timestamp.
            this.beginTime = SystemClock.elapsedRealtime();
        }

        @Override
        public int hashCode() {
            int value = this.state;
            return 527 + (value ^ (value >>> 32));
        }

        @Override
        public String toString() {
            return "RuntimeState{state=" + getStateName() + ", beginTime=" + this.beginTime + '}';
        }
    }
}
