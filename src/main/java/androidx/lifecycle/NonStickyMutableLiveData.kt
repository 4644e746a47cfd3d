package androidx.lifecycle

/**
 * A NonStickyLiveData whose value its holder may set or post: a new observer does not get the
 * value held before it came.
 */
open class NonStickyMutableLiveData<T> : NonStickyLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    public override fun postValue(value: T) = super.postValue(value)

    public override fun setValue(value: T) = super.setValue(value)
}
