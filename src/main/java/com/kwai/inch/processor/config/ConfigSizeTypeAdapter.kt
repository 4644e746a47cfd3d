/*
 * Converts SizeF values to and from a single JSON string, delegating the output format to
 * GeometryFormatter.
 */
package com.kwai.inch.processor.config

import android.util.SizeF

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kwai.module.data.model.NoProguard

import java.lang.reflect.Type

class ConfigSizeTypeAdapter : JsonSerializer<SizeF>, JsonDeserializer<SizeF>, NoProguard {

    override fun serialize(
        src: SizeF,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(GeometryFormatter.formatSize(src))
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SizeF {
        // The text is split on commas, so "1080, 1920" gives SizeF(1080, 1920). Fewer than two
        // parts or non-numeric parts throw.
        val value = json.asString.split(",")
        val w: Float = value[0].trim().toFloat()
        val h: Float = value[1].trim().toFloat()
        return SizeF(w, h)
    }

}
