/*
 * Base for a task that reaches its target only through a WeakReference: dispatch passes the live
 * target to onExecute, passes null when no reference is set, and does nothing once the target has
 * been collected.
 */
package app.task.scheduler;

import java.lang.ref.WeakReference;

public abstract class DelayedWeakTask<WeakTarget> {

    /**
     * TaskDispatcher reads this as a maximum lateness in milliseconds; -1 is not above zero, so
     * the task is never dropped.
     */
    private int priority = -1;
    private long timestamp;
    private WeakReference<WeakTarget> targetRef;

    public long getPriority() {
        return this.priority;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    final public void dispatch() {
        if (targetRef != null) {
            WeakTarget t = targetRef.get();
            if (t != null) {
                this.onExecute(t);
            }
        } else {
            this.onExecute(null);
        }
    }

    abstract public void onExecute(WeakTarget target);

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
