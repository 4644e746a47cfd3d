// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.annotation;

/** Marks members the native engine calls. */
public @interface CalledByNative {
    String value() default "";
}
