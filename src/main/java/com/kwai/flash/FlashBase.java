/*
 * Abstract base type with no fields or behaviour beyond an empty public constructor.
 */
package com.kwai.flash;

public abstract class FlashBase {
    public FlashBase() {
    }
}
