/*
 * Immutable record of one task's description, worker thread name, description cost in ms and
 * creation time.
 */
package app.concurrent;

public class TaskInfo {
    final long createdAtMillis;
    final long prepareMillis;
    // 执行任务前生成的任务描述
    final String description;
    final String threadName;

    TaskInfo(String taskDescription, String threadName, long prepare) {
        this.description = taskDescription;
        this.threadName = threadName;
        this.prepareMillis = prepare;
        this.createdAtMillis = System.currentTimeMillis();
    }
}
