/*
 * Lists the cache backends, each tagged with an integer code.
 */
package com.kwai.inch.data.cache

enum class CacheStrategy(val value: Int) {
  STRATEGY_DATABASE(0),
  STRATEGY_SP(1),
  STRATEGY_FILE(2),
}
