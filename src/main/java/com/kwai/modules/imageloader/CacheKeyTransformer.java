package com.kwai.modules.imageloader;

import androidx.annotation.NonNull;

/**
 * 自定义图片缓存 Key 的转换
 */
public interface CacheKeyTransformer {

    /**
     * @param originalKey 原始的Key
     * @return 转化后的key
     */
    @NonNull
    String transform(@NonNull String originalKey);
}
