/*
 * Marker interface kept by @Keep; implementers also become Serializable.
 */
package com.kwai.modules.imageloader.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public interface NoProguard extends Serializable {
}
