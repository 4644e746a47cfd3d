/*
 * Ties the SharedPreferences-backed cache store to DataCacheEntity, so records are stored and
 * restored as that class.
 */
package com.kwai.inch.data.cache

import android.content.SharedPreferences
import com.kwai.modules.arch.data.cache.db.entity.DataCacheEntity
import com.kwai.modules.arch.data.cache.store.SharedPreferencesCacheStore

class SpDataCache(sp: SharedPreferences) : SharedPreferencesCacheStore<DataCacheEntity>(sp) {

	override fun dataClass(): Class<DataCacheEntity> {
		return DataCacheEntity::class.java
	}
}
