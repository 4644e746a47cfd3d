/*
 * Stand-in for the middleware SDK's context holder (com.kwai.middleware.azeroth.AzerothContextHolder,
 * served by no registry): it hands out the tree's Azeroth, which holds the context and debug flag.
 */
package com.kwai.middleware.azeroth;

public final class AzerothContextHolder {
    private AzerothContextHolder() {
    }

    public static Azeroth get() {
        return Azeroth.get();
    }

    public static Azeroth getInstance() {
        return Azeroth.get();
    }
}
