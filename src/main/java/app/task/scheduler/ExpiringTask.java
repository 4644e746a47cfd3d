/*
 * Base for a task that TaskDispatcher runs; with the default timeout of -1, the age check there
 * never skips it.
 */
package app.task.scheduler;

public abstract class ExpiringTask {

    private int timeout = -1;

    private long startTime;

    abstract public void execute();

    public int getTimeout() {
        return timeout;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
