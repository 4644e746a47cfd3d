/*
 * Static helpers that pick RxJava schedulers and apply the common pattern of doing work off the
 * main thread and delivering results on it. I/O and network work share
 * AppExecutors.getIoScheduler, and computation uses AppExecutors.getComputationScheduler. Results
 * go to AndroidSchedulers.mainThread.
 */
package app.concurrent.rx;

import app.concurrent.AppExecutors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public class RxSchedulers {

    public static Scheduler ioScheduler() {
        return AppExecutors.getIoScheduler();
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return schedulerTransformer(ioScheduler());
    }

    /**
     * return a Scheduler that will execute actions on the Android UI thread
     */
    public static Scheduler mainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /** Network calls share the I/O pool. */
    public static Scheduler networkScheduler() {
        return ioScheduler();
    }

    public static Scheduler computationScheduler() {
        return AppExecutors.getComputationScheduler();
    }

    /**
     * Subscribes and unsubscribes the upstream on the given scheduler
     * and observes it on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulerTransformer(
            final Scheduler scheduler
    ) {
        // unsubscribeOn moves disposal onto the given scheduler too, which subscribeOnObserveMain
        // does not do.
        return upstream -> upstream
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(mainThreadScheduler());
    }

    public static <T> void subscribeIoWith(
            final Observable<T> upstream,
            final Observer<T> observer
    ) {
        // Uses ioTransformer, so subscription, work and disposal happen on the I/O scheduler while
        // the observer's callbacks arrive on the main thread.
        upstream.compose(ioTransformer()).subscribe(observer);
    }

    /**
     * 执行IO任务，结果回调到主线程
     */
    public static <T> Observable<T> subscribeIoObserveMain(Observable<T> observable) {
        return subscribeOnObserveMain(observable, ioScheduler());
    }

    /**
     * 在指定线程执行任务，结果回调到主线程
     */
    public static <T> Observable<T> subscribeOnObserveMain(Observable<T> observable, Scheduler scheduler) {
        // Returns the chain without subscribing; nothing runs until the caller subscribes.
        return observable
                .subscribeOn(scheduler)
                .observeOn(mainThreadScheduler());
    }



}
