/*
 * Gson adapter that writes a UserType as its bare integer code and reads it back through
 * UserType.fromValue.
 */
package com.drarotro.inch.account

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kwai.module.data.model.NoProguard
import java.lang.reflect.Type

class UserTypeAdapter : JsonSerializer<UserType>, JsonDeserializer<UserType>, NoProguard {

    override fun serialize(
        src: UserType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // For example, USER_TYPE_EDITOR becomes 3, which deserialize maps back to
        // USER_TYPE_EDITOR.
        return JsonPrimitive(src.value)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): UserType {
        // A code with no matching role, such as 9, reads back as USER_TYPE_NORMAL; asInt throws on
        // an element that is not a number.
        return UserType.fromValue(json.asInt)
    }
}
