package com.kwai.module.data.model.tag;

/** A tag a model may carry. */
public interface IRefTag {
}
