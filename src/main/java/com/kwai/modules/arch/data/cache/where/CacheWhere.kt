package com.kwai.modules.arch.data.cache.where

/** Where a cache entry is looked up: a database row, a preference key, a file, a memory slot. */
abstract class CacheWhere
