/*
 * Gson adapter that maps ProcessorOrientation to and from its lowercase string value, attached to
 * the request field of RotationProcessConfig.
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

class OrientationTypeAdapter : JsonSerializer<ProcessorOrientation>,
    JsonDeserializer<ProcessorOrientation>, NoProguard {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ProcessorOrientation {
        // Unknown strings such as "diagonal" fall back to AUTO through fromValue instead of
        // failing the parse.
        return ProcessorOrientation.fromValue(json.asString)
    }

    override fun serialize(
        src: ProcessorOrientation,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Writes the stored string, so AUTO round-trips as "auto".
        return JsonPrimitive(src.value)
    }
}
