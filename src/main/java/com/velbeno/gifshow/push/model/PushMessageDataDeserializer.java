/*
 * Gson deserializer that parses push JSON into the message class named by the init config. When
 * the title or body is empty, it fills the gap from a nested push_notification object.
 */
package com.velbeno.gifshow.push.model;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.JsonUtils;
import com.velbeno.gifshow.push.PushManager;

import java.lang.reflect.Type;

/**
 * 推送消息反序列化（动态类型）
 */
public class PushMessageDataDeserializer implements JsonDeserializer<PushMessageData> {
    @Override
    public PushMessageData deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Parses with the shared CommonUtils.GSON and the configured class, so the result is an
        // instance of that subclass rather than the declared type.
        PushMessageData data = CommonUtils.GSON.fromJson(json,
                PushManager.getInstance().getInitConfig().getMessageClass());

        // The fallback runs only when the title or the body is empty; when both are present,
        // push_notification is never read.
        if (TextUtils.isEmpty(data.mTitle) || TextUtils.isEmpty(data.mBody)) {
            // The cast requires a JSON object; an array or a primitive here throws
            // ClassCastException.
            JsonObject jsonObject = (JsonObject) json;
            // A content object the main parse already filled takes priority; push_notification is
            // parsed only while mPushContent is still null.
            if (data.mPushContent == null &&
                    JsonUtils.hasValue(jsonObject, "push_notification")) {
                data.mPushContent = CommonUtils.GSON.fromJson(
                        JsonUtils.optElement(jsonObject, "push_notification"),
                        PushMessageData.Content.class);
            }

            // Only empty fields are filled: a title "Hi" with an empty body keeps "Hi" and takes
            // only the body from the content.
            if (data.mPushContent != null &&
                    TextUtils.isEmpty(data.mTitle)) {
                data.mTitle = data.mPushContent.mTitle;
            }
            if (data.mPushContent != null &&
                    TextUtils.isEmpty(data.mBody)) {
                data.mBody = data.mPushContent.mBody;
            }
        }
        return data;
    }
}
