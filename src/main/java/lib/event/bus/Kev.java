package lib.event.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A small keyed event bus: each key is one live channel that observers can watch. */
public final class Kev {
    private static final Map<String, Channel<?>> CHANNELS = new ConcurrentHashMap<>();

    private Kev() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Channel<T> with(String key, Class<T> type) {
        return (Channel<T>) CHANNELS.computeIfAbsent(key, k -> new Channel<T>());
    }

    /** One key's channel; post delivers the value on the main thread. */
    public static final class Channel<T> extends MutableLiveData<T> {
        public void post(T value) {
            postValue(value);
        }
    }
}
