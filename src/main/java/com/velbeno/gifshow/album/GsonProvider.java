/*
 * Returns a new Gson with default settings on each call, never a shared one.
 */
package com.velbeno.gifshow.album;

import com.google.gson.Gson;

public class GsonProvider {
    public Gson createGson() {
        return new Gson();
    }
}
