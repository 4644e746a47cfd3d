package core.kit.jobs.async.android.rx;

import app.concurrent.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/** The app's Rx threads as the account and pay code name them: work off the main thread, results on it. */
public final class RxUtil {
    private RxUtil() {
    }

    public static Scheduler mainThread() {
        return RxSchedulers.mainThreadScheduler();
    }

    public static Scheduler backgroundThread() {
        return RxSchedulers.ioScheduler();
    }

    public static <T> void subscribeIoWith(Observable<T> upstream, Observer<T> observer) {
        RxSchedulers.subscribeIoWith(upstream, observer);
    }
}
