/*
 * Gson fields of one push message; toString prints only the id, title, body and uri.
 */
package com.velbeno.gifshow.push.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A push message as the server sends it. Title and body may instead come inside
 * "push_notification" (see PushMessageDataDeserializer).
 */
public class PushMessageData implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes earlier serialized copies
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    public String mPushId;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("body")
    public String mBody;
    @SerializedName("uri")
    public String mUri;
    @SerializedName("push_back")
    public String mPushInfo;
    @SerializedName("sound")
    public String mSound;
    @SerializedName("large_icon")
    public String mPushLargeIcon;
    /** -1 leaves the badge as it is. */
    @SerializedName("badge")
    public int mBadgeCount = -1;
    /**
     * Stays false when the key is absent from the JSON.
     */
    @SerializedName("payload_to_push_channel")
    public boolean mPayloadToPushChannel;
    /**
     * Null unless the message carries a push_notification object; its title and body are kept
     * apart from the top-level ones.
     */
    @SerializedName("push_notification")
    public Content mPushContent;

    /**
     * The only getter here; the other fields are read directly.
     */
    public String getPushLargeIcon() {
        return mPushLargeIcon;
    }

    @Override
    public String toString() {
        return "PushMessageData{id=" + mPushId + ", title=" + mTitle + ", body=" + mBody + ", uri=" + mUri + "}";
    }

    /**
     * The nested push_notification object, holding its own title and body.
     */
    public static class Content implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("title")
        public String mTitle;
        @SerializedName("body")
        public String mBody;
    }
}
