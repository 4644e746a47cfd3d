package com.velbeno.utility;

/**
 * Names two ARM CPU ABIs plus an UNKNOWN value.
 */
public enum Abi {
    UNKNOWN,
    ARMEABI_V7A,
    ARM64_V8A,
}
