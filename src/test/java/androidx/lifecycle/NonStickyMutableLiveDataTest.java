/*
 * Checks that NonStickyMutableLiveData does not replay a value set before an observer joined,
 * delivers values set while it is registered, and stops delivering once it is removed.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One-off events (an error, a finished save) must not fire again for an observer that comes later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NonStickyMutableLiveDataTest {

    @Test
    public void aNewObserverGetsOnlyLaterValuesAndCanBeRemoved() {
        NonStickyMutableLiveData<String> event = new NonStickyMutableLiveData<>();
        event.setValue("saved before");
        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;

        // observeForever needs no lifecycle owner, so the observer is active at once; "saved
        // before" is already the current value here and must not reach it.
        event.observeForever(observer);
        event.setValue("saved after");
        event.removeObserver(observer);
        event.setValue("after removal");

        // Only the value set while the observer was registered is seen.
        assertEquals(List.of("saved after"), seen);
        assertEquals(false, event.hasObservers());
    }
}
