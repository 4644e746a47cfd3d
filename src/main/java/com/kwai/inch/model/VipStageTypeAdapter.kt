/*
 * Lets Gson read and write VipFilterStage as its integer code instead of the constant name:
 * serialize emits the code, and deserialize maps it back through fromValue.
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

class VipStageTypeAdapter : JsonSerializer<VipFilterStage>, JsonDeserializer<VipFilterStage>, NoProguard {
    override fun serialize(
        src: VipFilterStage,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // For example, MEMBER_EXCLUSIVE is written as 0.
        return JsonPrimitive(src.value)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VipFilterStage {
        // An unknown number such as 7 decodes to NORMAL_PURCHASE, so it is written back as 2.
        return VipFilterStage.fromValue(json.asInt)
    }
}
