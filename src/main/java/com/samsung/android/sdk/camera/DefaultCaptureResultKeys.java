/*
 * Final subclass with an implicit public constructor, so the key registry can be instantiated.
 */
package com.samsung.android.sdk.camera;

public final class DefaultCaptureResultKeys extends CaptureResultKeys {
}
