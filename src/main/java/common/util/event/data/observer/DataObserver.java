package common.util.event.data.observer;

/** Told when the data it watches changes. */
public interface DataObserver<T> {
    void onDataChanged(T data);
}
