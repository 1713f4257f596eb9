/*
 * Converts QuickAddRequest to and from JSON, where name, points and timeOfDay are required and
 * entryId and sourceType may be left out so the data class defaults apply. fromJson collects
 * values into local slots and records in a bit mask which defaulted keys it actually saw. When
 * both were seen it calls the ordinary constructor. Otherwise it calls the synthetic constructor
 * that takes the mask, so Kotlin fills in the missing ones with their defaults. That constructor
 * is looked up once by reflection and cached in constructorRef for later calls.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [QuickAddRequest].
 * DO NOT MODIFY
 * This file was auto generated using "com.squareup.moshi:moshi-kotlin-codegen"
 */
class QuickAddRequestJsonAdapter(moshi: Moshi) : JsonAdapter<QuickAddRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "points", "timeOfDay",
            "entryId", "sourceType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "points")

    private val timeOfDayAdapter: JsonAdapter<TimeOfDay> = moshi.adapter(TimeOfDay::class.java,
            emptySet(), "timeOfDay")

    /**
     * This is kept apart from stringAdapter because entryId may be null, while name must not be.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "entryId")

    private val foodSourceTypeAdapter: JsonAdapter<FoodSourceType> = moshi.adapter(
            FoodSourceType::class.java, emptySet(), "sourceType")

    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("QuickAddRequest").append(')').toString()

    override fun fromJson(reader: JsonReader): QuickAddRequest {
        reader.beginObject()
        var name: String? = null
        var points: Int? = null
        var timeOfDay: TimeOfDay? = null
        var entryId: String? = null
        var sourceType: FoodSourceType? = null
        // The mask starts with every bit set. Bit 3 (value 8) stands for entryId and bit 4 (value
        // 16) for sourceType, matching their constructor positions 3 and 4. A bit that is still
        // set means that parameter's default should be used.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
                2 -> timeOfDay = timeOfDayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOfDay", "timeOfDay", reader)
                3 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so the null
                    // is passed on rather than the default.
                    entryId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    sourceType = foodSourceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceType", "sourceType", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 8 and 16 cleared is -25, so this holds only when both entryId and sourceType
        // appeared. For example, JSON without sourceType leaves mask at -9 and takes the
        // reflective path. sourceType is non-null on this branch because its bit is cleared only
        // after a non-null read.
        if (mask == -25) {
            // All parameters with defaults were read, we can call the constructor
            @Suppress("UNCHECKED_CAST")
            return QuickAddRequest(
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    points = points ?: throw Util.missingProperty("points", "points", reader),
                    timeOfDay = timeOfDay ?: throw Util.missingProperty("timeOfDay", "timeOfDay",
                            reader),
                    entryId = entryId,
                    sourceType = sourceType!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?:
            QuickAddRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
                TimeOfDay::class.java, String::class.java, FoodSourceType::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's signature: the five fields, then the
            // mask, then null for the DefaultConstructorMarker slot. A null sourceType passed here
            // is replaced by QUICKADD because its mask bit is still set.
            return constructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    points ?: throw Util.missingProperty("points", "points", reader),
                    timeOfDay ?: throw Util.missingProperty("timeOfDay", "timeOfDay", reader),
                    entryId,
                    sourceType,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuickAddRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("timeOfDay")
        timeOfDayAdapter.toJson(writer, value_.timeOfDay)
        writer.name("entryId")
        // With a null entryId, whether the key is emitted at all depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.entryId)
        writer.name("sourceType")
        foodSourceTypeAdapter.toJson(writer, value_.sourceType)
        writer.endObject()
    }

    /**
     * This is volatile so that a constructor cached by one thread is visible to others. Concurrent
     * first calls may each look it up, and the last assignment is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<QuickAddRequest>? = null
}
