/*
 * Loads a native library by name through System.loadLibrary.
 */
package com.velbeno.utility;

public final class LibraryLoader {
    private LibraryLoader() {
    }

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
