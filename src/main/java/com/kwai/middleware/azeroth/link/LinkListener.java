/*
 * Declares a listener interface with no methods, so it serves only as a marker type.
 */
package com.kwai.middleware.azeroth.link;

public interface LinkListener {

}
