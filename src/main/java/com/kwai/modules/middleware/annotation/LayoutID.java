package com.kwai.modules.middleware.annotation;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Inherited, so a subclass without its own LayoutID reports its superclass's value at runtime.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutID {
  /**
   * Defaults to 0 when the annotation gives no layout.
   */
  @LayoutRes
  int value() default 0;
}
