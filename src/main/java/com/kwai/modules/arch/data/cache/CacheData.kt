/*
 * Abstract cache entry wrapping one payload; subclasses add storage-specific keys.
 */
package com.kwai.modules.arch.data.cache

import com.kwai.module.data.model.NoProguard

abstract class CacheData<T>(val data: T) : NoProguard
