/*
 * Routes postValue through a PublishSubject observed on the main-thread scheduler, so each posted
 * value reaches setValue on the main thread in order instead of being merged as LiveData.postValue
 * merges pending values.
 */
package androidx.lifecycle

import app.concurrent.rx.RxSchedulers
import io.reactivex.subjects.PublishSubject

class SeriesLiveData<T> : LiveData<T> {
    private val subject: PublishSubject<T>

    constructor() {
        subject = PublishSubject.create<T>()
        subject.observeOn(RxSchedulers.mainThreadScheduler()).subscribe { setValue(it) }
    }

    constructor(value: T) : super(value) {
        subject = PublishSubject.create<T>()
        subject.observeOn(RxSchedulers.mainThreadScheduler()).subscribe { setValue(it) }
    }

    public override fun postValue(value: T) {
        // Serializes onNext calls arriving from several threads, as a Subject requires.
        synchronized(subject) {
            subject.onNext(value!!)
        }
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
