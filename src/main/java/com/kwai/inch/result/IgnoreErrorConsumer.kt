package com.kwai.inch.result

import io.reactivex.d0.g

/**
 * Error consumer that drops every throwable, so a failed load leaves the previous state unchanged.
 */
object IgnoreErrorConsumer : g<Throwable> {
  override fun accept(throwable: Throwable) {
  }
}
