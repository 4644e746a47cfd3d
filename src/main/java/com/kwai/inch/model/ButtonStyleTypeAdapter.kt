/*
 * Converts ButtonStyle to and from its plain string value, so Gson fields using this adapter read
 * and write "light" or "dark" instead of the enum constant names.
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

class ButtonStyleTypeAdapter : JsonSerializer<ButtonStyle>, JsonDeserializer<ButtonStyle>, NoProguard {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ButtonStyle? {
        // An unrecognised string becomes null rather than an error.
        val style = json.asString
        return ButtonStyle.fromValue(style)
    }

    override fun serialize(src: ButtonStyle, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Writes the stored value string, which fromValue maps back to the same constant.
        return JsonPrimitive(src.value)
    }

}
