/*
 * Runs a callable through RxSchedulers.subscribeIoObserveMain and records which thread did the
 * work and which thread received the value. Both are compared with the test's own thread, which
 * Robolectric runs as the main looper's thread.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import app.concurrent.rx.RxSchedulers;
import io.reactivex.Observable;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Saving and loading run on the app's I/O pool and hand their result back on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppExecutorsTest {

    @Test
    public void ioWorkRunsOffTheMainThreadAndResultsComeBackOnIt() throws Exception {
        Thread main = Thread.currentThread();
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> observer = new AtomicReference<>();
        AtomicReference<Integer> result = new AtomicReference<>();

        RxSchedulers.subscribeIoObserveMain(Observable.fromCallable(() -> {
            worker.set(Thread.currentThread());
            return 42;
        })).subscribe(value -> {
            observer.set(Thread.currentThread());
            result.set(value);
        });
        // Polls for up to 200 rounds of 10 ms, about 2 s in all. The result is posted to the main
        // looper, and under Robolectric queued main-thread work only runs when the looper is
        // idled, so each round sleeps and then drains it.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Integer.valueOf(42), result.get());
        // The callable must have run on some thread other than main.
        assertNotSame(main, worker.get());
        assertSame(main, observer.get());
    }
}
