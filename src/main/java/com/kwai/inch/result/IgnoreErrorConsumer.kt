/*
 * A shared RxJava error handler that silently discards every Throwable passed to it.
 */
package com.kwai.inch.result

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
  }
}
