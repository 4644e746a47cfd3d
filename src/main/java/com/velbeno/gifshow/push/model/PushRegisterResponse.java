package com.velbeno.gifshow.push.model;

import com.google.gson.annotations.SerializedName;

/** The token endpoint's answer: how long a registration stays fresh, in ms. */
public class PushRegisterResponse {
    @SerializedName("push_register_interval")
    public long mPushRegisterInterval = 30 * 60 * 1000L;
}
