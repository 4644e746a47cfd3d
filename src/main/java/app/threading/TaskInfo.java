/*
 * Record of a task's description, thread name and how long building the description took; the
 * wall-clock time is stamped at construction.
 */
package app.threading;

public class TaskInfo {
    final long durationMillis;
    final String description;
    final long startTime;
    final String threadName;

    TaskInfo(String description, String threadName, long duration) {
        this.description = description;
        this.threadName = threadName;
        this.durationMillis = duration;
        this.startTime = System.currentTimeMillis();
    }
}
