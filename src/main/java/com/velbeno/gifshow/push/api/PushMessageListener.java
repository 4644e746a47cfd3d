/*
 * Single-method listener that receives a push message together with the channel it arrived on.
 */
package com.velbeno.gifshow.push.api;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

public interface PushMessageListener {
    void onPushMessage(PushChannel channel, PushMessageData data);
}
