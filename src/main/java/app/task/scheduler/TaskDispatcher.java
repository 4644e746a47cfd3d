/*
 * Runs ExpiringTask and DelayedWeakTask objects on one DispatchHandler thread, sending each as a
 * what-0 message after stamping it with a time. When the message is handled, a task whose positive
 * limit has been reached since its stamp is dropped; otherwise it runs. For delayed tasks the
 * stamp is the planned run time, so the limit counts lateness, not time since posting.
 */
package app.task.scheduler;

import android.os.Message;

/**
 * Runs posted tasks on a single HandlerThread. A task whose timeout has
 * already passed when it is handled is skipped.
 */
public class TaskDispatcher {

    private class DispatchHandler extends LooperHandler {
        public DispatchHandler(String name, int priority, boolean superPool) {
            super(name, priority, superPool);
        }

        @Override
        protected void processMessage(Message msg) {
            // Only what 0 is processed; any obj that is not a DelayedWeakTask is treated as an
            // ExpiringTask.
            if (msg.what == 0) {
                if (msg.obj instanceof DelayedWeakTask) {
                    DelayedWeakTask task = (DelayedWeakTask) msg.obj;
                    // Example: priority 300 and a due time of 1000; handled at 1400, |400| >= 300,
                    // so it is dropped. Because of Math.abs, a task handled 300 ms or more before
                    // its stamp is dropped too.
                    if (task.getPriority() > 0
                            && Math.abs(System.currentTimeMillis() - task.getTimestamp()) >= task.getPriority()) {
                        return;
                    }
                    task.dispatch();
                } else {
                    ExpiringTask task = (ExpiringTask) msg.obj;
                    if (task.getTimeout() > 0
                            && Math.abs(System.currentTimeMillis() - task.getStartTime()) >= task.getTimeout()) {
                        return;
                    }
                    task.execute();
                }

            }
        }
    }

    final private DispatchHandler worker;

    public TaskDispatcher(String threadName, boolean global) {
        this(threadName, 0, global);
    }

    public TaskDispatcher(String threadName, int threadPriority, boolean global) {
        worker = new DispatchHandler(threadName, threadPriority, global);
    }

    public ExpiringTask postTask(ExpiringTask task) {
        if (task != null) {
            Message msg = worker.obtainMessage();
            msg.what = 0;
            msg.obj = task;
            // The start time is set before sending, so the worker thread sees it when it checks
            // the age.
            task.setStartTime(System.currentTimeMillis());
            worker.sendMessage(msg);
        }
        return task;
    }

    public DelayedWeakTask postDelayedTask(DelayedWeakTask task, long delayMs) {
        if (task != null) {
            Message msg = worker.obtainMessage();
            msg.what = 0;
            msg.obj = task;
            // The stamp is the due time, which is posting time plus the delay, matching when
            // sendMessageDelayed delivers the message.
            task.setTimestamp(System.currentTimeMillis() + delayMs);
            worker.sendMessageDelayed(msg, delayMs);
        }
        return task;
    }

}
