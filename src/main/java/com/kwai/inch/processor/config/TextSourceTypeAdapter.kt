/*
 * Gson adapter that converts TextSource to and from its lowercase string, attached to
 * TextProcessConfig.sourceType.
 */
package com.kwai.inch.processor.config

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kwai.module.data.model.NoProguard
import java.lang.reflect.Type

class TextSourceTypeAdapter : JsonSerializer<TextSource>, JsonDeserializer<TextSource>, NoProguard {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TextSource {
        // An unrecognised value such as "weather" becomes NORMAL rather than raising a parse
        // error.
        return TextSource.fromValue(json.asString)
    }

    override fun serialize(
        src: TextSource,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Emits the stored value, so COUNT serializes as "count" and reads back unchanged.
        return JsonPrimitive(src.value)
    }
}
