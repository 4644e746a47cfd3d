/*
 * Contract with one method reporting, as a boolean, whether the implementer is available.
 */
package com.velbeno.gifshow.album;

public interface Availability {
    boolean isAvailable();
}
