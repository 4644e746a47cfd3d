/*
 * Converts PointF values to and from a single JSON string, delegating the output format to
 * GeometryFormatter.
 */
package com.kwai.inch.processor.config

import android.graphics.PointF

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.kwai.module.data.model.NoProguard

import java.lang.reflect.Type

class ConfigPositionTypeAdapter : JsonSerializer<PointF>, JsonDeserializer<PointF>, NoProguard {
    override fun serialize(
        src: PointF,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(GeometryFormatter.formatPoint(src))
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PointF {
        // The text is split on commas, so "0.5, 0.9" gives PointF(0.5, 0.9). Fewer than two parts
        // throws IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        val value = json.asString.split(",")
        val x: Float = value[0].trim().toFloat()
        val y: Float = value[1].trim().toFloat()
        return PointF(x, y)
    }

}
