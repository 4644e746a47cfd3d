/*
 * Stand-in for the middleware SDK's response envelope (AzerothResponse, named by an obfuscated
 * name in the code and served by no registry): {"result": 1, "error_msg": "...", "data": {...}}.
 */
package com.kwai.middleware.azeroth.net.response;

import com.google.gson.annotations.SerializedName;

public class AzerothResponse<T> {
    @SerializedName("result")
    public int result;
    @SerializedName("error_msg")
    public String errorMessage;
    @SerializedName("data")
    public T data;

    public boolean isSuccess() {
        return result == 1;
    }
}
