/*
 * Reports a fixed maximum length of 720, which reset leaves unchanged.
 */
package com.velbeno.gifshow.album;

public class SizeConfig {
    public int getMaxLength() {
        return 720;
    }

    public void reset() {
    }
}
