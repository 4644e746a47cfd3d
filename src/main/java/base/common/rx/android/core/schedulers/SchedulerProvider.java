package base.common.rx.android.core.schedulers;

import app.concurrent.rx.RxSchedulers;

import io.reactivex.Scheduler;

/** The app's Rx threads under the names the profile page uses: io() for work, main() for results. */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler io() {
        return RxSchedulers.ioScheduler();
    }

    public static Scheduler main() {
        return RxSchedulers.mainThreadScheduler();
    }
}
