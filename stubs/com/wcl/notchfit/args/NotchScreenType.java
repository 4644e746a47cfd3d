// Stand-in for the NotchFit library's screen-type enum (com.wcl.notchfit, not served by any
// registry here): how an activity lays out around a display cut-out.
package com.wcl.notchfit.args;

public enum NotchScreenType {
    FULL_SCREEN,
    TRANSLUCENT
}
