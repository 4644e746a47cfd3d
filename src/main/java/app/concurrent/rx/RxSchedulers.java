package app.concurrent.rx;

import app.concurrent.AppExecutors;

import io.reactivex.b0.c.a;
import io.reactivex.m;
import io.reactivex.s;
import io.reactivex.t;
import io.reactivex.u;

public class RxSchedulers {

    public static u ioScheduler() {
        return AppExecutors.getIoScheduler();
    }

    public static <T> s<T, T> ioTransformer() {
        return schedulerTransformer(ioScheduler());
    }

    /**
     * return a Scheduler that will execute actions on the Android UI thread
     */
    public static u mainThreadScheduler() {
        return io.reactivex.b0.c.a.a();
    }

    public static u computationScheduler() {
        return AppExecutors.getComputationScheduler();
    }

    /**
     * Subscribes and unsubscribes the upstream on the given scheduler
     * and observes it on the main thread.
     */
    public static <T> s<T, T> schedulerTransformer(
            final u scheduler
    ) {
        // Subscription and disposal both happen on the given scheduler. Only what comes after
        // observeOn runs on the main thread.
        return upstream -> upstream
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(mainThreadScheduler());
    }

    public static <T> void subscribeIoWith(
            final m<T> upstream,
            final t<T> observer
    ) {
        // Subscribes at once, and observer is called back on the main thread.
        upstream.compose(ioTransformer()).subscribe(observer);
    }

    /**
     * 执行IO任务，结果回调到主线程
     */
    public static <T> m<T> subscribeIoObserveMain(m<T> observable) {
        return subscribeOnObserveMain(observable, ioScheduler());
    }

    /**
     * 在指定线程执行任务，结果回调到主线程
     */
    public static <T> m<T> subscribeOnObserveMain(m<T> observable, u scheduler) {
        // Unlike schedulerTransformer, disposal is not moved onto the scheduler.
        return observable
                .subscribeOn(scheduler)
                .observeOn(mainThreadScheduler());
    }



}
