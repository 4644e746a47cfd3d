// Stand-in for the keep-annotations library (com.kwai.annotation): a marker that tells the
// shrinker to keep the annotated class; nothing reads it at run time.
package com.kwai.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface KeepClassWithPublicMembers {
}
