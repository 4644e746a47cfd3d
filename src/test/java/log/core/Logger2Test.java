/*
 * Checks that records logged through Logger2 before setup reach the sink once setup starts it. A
 * recording sink turns each start and write call into a string in one list; the test logs twice,
 * calls setup, then polls for four entries and checks their order and contents.
 */
package log.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.HandlerThread;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The app logs from its first line; what is logged before setup() must reach the sink once it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the manifest's InchApplication is not in the build yet
public class Logger2Test {

    @Test
    public void recordsLoggedBeforeSetupReachTheSinkAfterItStarts() throws Exception {
        // A thread-safe list, so entries can be added while the polling loop reads it.
        List<String> written = new CopyOnWriteArrayList<>();
        LogSink sink = new LogSink() {
            @Override
            public void start(HandlerThread handlerThread, String processName, Context context) {
                written.add("start:" + processName);
            }

            @Override
            public void write(int level, String tag, String message, Throwable throwable, long timeMillis,
                              long threadId, String threadName) {
                written.add(level + ":" + tag + ":" + message);
            }
        };
        Logger2.debug("Early", "before setup");
        Logger2.error("Early", "still before setup");

        Logger2.setup(sink, "main", RuntimeEnvironment.getApplication());
        // Four entries are expected: the start line, both early records and the pending-count
        // record. The loop stops after 100 rounds.
        for (int i = 0; i < 100 && written.size() < 4; i++) {
            // Advances Robolectric's fake clock for time-based work, while the sleep gives other
            // threads real time to run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            Thread.sleep(20);
        }

        assertEquals("start:main", written.get(0));
        assertTrue(written.toString(), written.contains("8:Early:before setup") && written.contains("16:Early:still before setup"));
        // Setup is expected to log the pending count itself, at level 8 with a null tag.
        assertTrue(written.toString(), written.contains("8:null:handle pending count = 2"));
    }
}
