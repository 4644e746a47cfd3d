package com.kwai.modules.arch.data.cache.where

/**
 * 缓存保存位段
 *
 * 文件保存，通过 fileName 做区分
 */
class FileWhere(var fileName: String) : CacheWhere()
