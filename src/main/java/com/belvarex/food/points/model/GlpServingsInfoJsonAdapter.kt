/*
 * Reads and writes GlpServingsInfo as a JSON object with two number fields, glpServings and
 * proteinGrams. Both fields are required, so reading fails on a null value or a missing name, and
 * writing rejects a null object. Names are matched through a prebuilt options table, and one
 * shared float adapter serves both fields.
 */
package com.belvarex.food.points.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [GlpServingsInfo].
 */
@Suppress("unused")
class GlpServingsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GlpServingsInfo>() {

    /**
     * The order matters because selectName returns 0 for glpServings and 1 for proteinGrams, which
     * the branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("glpServings", "proteinGrams")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "glpServings")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GlpServingsInfo" + ")"
    }

    override fun fromJson(reader: JsonReader): GlpServingsInfo {
        reader.beginObject()
        var glpServings: Float? = null
        var proteinGrams: Float? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once rather than leaving the field unset.
                0 -> glpServings = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("glpServings", "glpServings", reader)
                1 -> proteinGrams = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("proteinGrams", "proteinGrams", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that is absent from the object leaves its local null, so for example
        // {"glpServings":2} throws a missing-property error for proteinGrams.
        return GlpServingsInfo(
            glpServings ?: throw Util.missingProperty("glpServings", "glpServings", reader),
            proteinGrams ?: throw Util.missingProperty("proteinGrams", "proteinGrams", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlpServingsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("glpServings")
        floatAdapter.toJson(writer, value_.glpServings)
        writer.name("proteinGrams")
        floatAdapter.toJson(writer, value_.proteinGrams)
        writer.endObject()
    }
}
