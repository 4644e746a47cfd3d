package com.kwai.module.data.dto;

/** A server answer carrying data; isCache() tells an answer read from the local cache. */
public class BaseResponse<T> extends StatusDTO {
    private T data;
    private transient boolean cache;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
