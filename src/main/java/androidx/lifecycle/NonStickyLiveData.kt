/*
 * Registers observers through observe and observeForever inside a wrapper that swallows the first
 * delivery when the LiveData already holds a value, so new observers see only later changes.
 * observeSticky and observeForeverSticky register observers unwrapped, so they also get the
 * current value.
 */
package androidx.lifecycle

open class NonStickyLiveData<T> : LiveData<T> {
    constructor() : super() {
    }

    constructor(value: T) : super(value) {
    }

    protected override fun getVersion(): Int {
        return super.getVersion()
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // LiveData's version starts at -1 and rises on each set. After one setValue it is 0, so
        // the wrapper starts with preventNextEvent true and drops the replayed value.
        super.observe(owner, ObserverWrapper(observer, version > -1))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(ObserverWrapper(observer, version > -1))
    }

    fun observeForeverSticky(observer: Observer<in T>) {
        super.observeForever(observer)
    }

    fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }

    private inner class ObserverWrapper<T>(
        private val observer: Observer<in T>,
        private var preventNextEvent: Boolean = false
    ) : Observer<T> {

        override fun onChanged(t: T) {
            if (preventNextEvent) {
                preventNextEvent = false
                return
            }
            observer.onChanged(t)
        }

        // LiveData finds an observer by equals, so removeObserver(observer) finds its wrapper.
        override fun equals(other: Any?) = other === this || other === observer

        override fun hashCode() = observer.hashCode()
    }
}
