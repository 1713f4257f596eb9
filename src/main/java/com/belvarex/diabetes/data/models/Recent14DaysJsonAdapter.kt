/*
 * Converts between Recent14Days and a JSON object with keys "value", "status" and "weight", each
 * read and written through a nullable delegate adapter made once in init. Reading accepts the keys
 * in any order, skips unknown ones, and lets a repeated key overwrite the earlier value. Writing
 * emits the three keys in a fixed order.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Recent14DaysJsonAdapter(moshi: Moshi) : JsonAdapter<Recent14Days>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("value",
            "status",
            "weight")
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableWeightAdapter: JsonAdapter<Weight?>

    init {
        val setOfTypes = emptySet<Annotation>()
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, setOfTypes, "tirPercentage")
        nullableStringAdapter = moshi.adapter(String::class.java, setOfTypes, "status")
        nullableWeightAdapter = moshi.adapter(Weight::class.java, setOfTypes, "weight")
    }

    /**
     * Every property is nullable and has no default, so a missing key or a JSON null just leaves
     * it null, and no check runs before construction.
     */
    override fun fromJson(reader: JsonReader): Recent14Days {
        var tirPercentage: Int? = null
        var status: String? = null
        var weight: Weight? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // tirPercentage
                    tirPercentage = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    // status
                    status = nullableStringAdapter.fromJson(reader)

                }
                2 -> {
                    // weight
                    weight = nullableWeightAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Recent14Days(
                tirPercentage = tirPercentage,
                status = status,
                weight = weight
        )
    }

    /**
     * A null Recent14Days throws; wrapping this adapter with nullSafe() makes it write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: Recent14Days?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.tirPercentage)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("weight")
        nullableWeightAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of "GeneratedJsonAdapter(Recent14Days)".
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("Recent14Days")
            append(')')
        }
    }
}
