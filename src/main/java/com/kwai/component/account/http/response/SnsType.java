/*
 * Source-only marker annotation; it is absent from class files and runtime reflection.
 */
package com.kwai.component.account.http.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SnsType {
}
