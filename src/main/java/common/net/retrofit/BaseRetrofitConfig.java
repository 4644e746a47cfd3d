package common.net.retrofit;

import io.reactivex.Scheduler;

/** A RetrofitConfig whose calls subscribe on the given scheduler. */
public abstract class BaseRetrofitConfig implements RetrofitConfig {
    private final Scheduler scheduler;

    protected BaseRetrofitConfig(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Scheduler getExecuteScheduler() {
        return scheduler;
    }
}
