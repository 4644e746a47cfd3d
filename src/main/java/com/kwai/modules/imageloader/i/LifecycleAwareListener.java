/*
 * Adds no methods; it only names a subtype of LifecycleListener.
 */
package com.kwai.modules.imageloader.i;

public interface LifecycleAwareListener extends LifecycleListener {}
