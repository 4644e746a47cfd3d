/*
 * Wraps one value of type T in a public, reassignable data field.
 */
package com.kwai.module.data.model.tag;

public class RefTag<T> implements IRefTag {

    public T data;

    public RefTag(T data) {
        this.data = data;
    }
}
