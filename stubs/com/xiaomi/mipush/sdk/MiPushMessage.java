/* Stand-in for the Xiaomi MiPush SDK's message (see MiPushClient and PushMessageReceiver). */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    /** passThrough: 1 for a pass-through message, 0 for a notification the system showed. */
    private final int passThrough;
    private final String messageId;
    private final String content;

    public MiPushMessage(String messageId, String content, int passThrough) {
        this.messageId = messageId;
        this.content = content;
        this.passThrough = passThrough;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public int getPassThrough() {
        return passThrough;
    }
}
