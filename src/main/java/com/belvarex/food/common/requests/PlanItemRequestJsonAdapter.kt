/*
 * Reads and writes PlanItemRequest as a JSON object holding one required key, plan, whose value
 * goes through the adapter Moshi provides for PlanRequestBody. fromJson skips every other key and
 * fails if plan is absent or null. toJson emits only that key.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.mealplanning.editplan.data.models.PlanRequestBody

/**
 * A [JsonAdapter] for [PlanItemRequest].
 * DO NOT MODIFY
 * This file was auto generated using "com.squareup.moshi:moshi-kotlin-codegen"
 */
class PlanItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PlanItemRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plan")

    private val planRequestBodyAdapter: JsonAdapter<PlanRequestBody> =
            moshi.adapter(PlanRequestBody::class.java, emptySet(), "plan")

    /**
     * Capacity 37 matches the 21-character prefix, the 15-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("PlanItemRequest").append(')').toString()

    override fun fromJson(reader: JsonReader): PlanItemRequest {
        reader.beginObject()
        var plan: PlanRequestBody? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If plan appears more than once, the last occurrence wins.
                0 -> plan = planRequestBodyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("plan", "plan", reader)
            }
        }
        reader.endObject()
        return PlanItemRequest(
                plan = plan ?: throw Util.missingProperty("plan", "plan", reader)
        )
    }

    /**
     * To write a nullable request, wrap this adapter with nullSafe(), which handles null before
     * this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: PlanItemRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan")
        planRequestBodyAdapter.toJson(writer, value_.plan)
        writer.endObject()
    }
}
