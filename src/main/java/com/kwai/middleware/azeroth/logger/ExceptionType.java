package com.kwai.middleware.azeroth.logger;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The kinds of exception an ExceptionEvent reports (see ExceptionEvent.describeType). */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1, 2, 3, 4, 5, 6, 7})
public @interface ExceptionType {
}
