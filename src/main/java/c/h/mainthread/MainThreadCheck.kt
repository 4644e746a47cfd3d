package c.h.mainthread

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.disposables.Disposables
import io.reactivex.t

object MainThreadCheck {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @JvmStatic
    fun checkMainThread(observer: t<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Rx requires onSubscribe before onError, so a disposable is handed over first.
            // Returning false tells the caller to stop.
            observer.onSubscribe(Disposables.b())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return false
        }
        return true
    }
}
