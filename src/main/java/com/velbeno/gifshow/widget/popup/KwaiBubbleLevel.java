package com.velbeno.gifshow.widget.popup;

/**
 * Lists the bubble levels: one S level followed by three numbered levels.
 */
public enum KwaiBubbleLevel {
    LEVEL_S,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
}
