/*
 * Marker annotation for fields, retained at runtime so reflection can see which fields carry it.
 */
package com.samsung.android.sdk.camera.f;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface KeyField {
}
