/*
 * Gson adapter that writes a FeeType as its bare integer value and reads it back through
 * FeeType.fromValue. Together the two directions round-trip every known constant. An unknown
 * number read from JSON becomes FREE rather than failing.
 */
package com.kwai.inch.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kwai.module.data.model.NoProguard
import java.lang.reflect.Type

class FeeTypeEnumTypeAdapter: JsonSerializer<FeeType>, JsonDeserializer<FeeType>, NoProguard {
    override fun deserialize(
        json: JsonElement, typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeeType {
        // For example, a JSON 2 yields MEMBER_PRIVILEGE, while 9 yields FREE.
        val value = json.asInt
        return FeeType.fromValue(value)
    }

    override fun serialize(src: FeeType, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.value)
    }
}
