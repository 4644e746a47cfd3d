/*
 * An Rx consumer base class for Gson JsonObject values, generic in T.
 */
package com.velbeno.retrofit.consumer;

import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

public abstract class JsonConsumer<T> implements Consumer<JsonObject> {}
