/*
 * Converts GlpDetails to and from a JSON object of eight numeric fields for Moshi. One Double
 * adapter, fetched from the Moshi instance, reads and writes every field. fromJson matches each
 * key against options by position and holds the values in nullable locals while the object streams
 * past. It builds GlpDetails only after endObject, so every field is required. toJson writes all
 * eight keys under the same JSON names that fromJson accepts, so its output can be read back by
 * fromJson.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** ktlint-disable */
/** ktlint-disable no-empty-first-line-in-method-block */
internal class GlpDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GlpDetails>() {
    /**
     * JSON names in the order selectName reports them: index 0 is "dailyPointTarget" and index 7
     * is "waterGoal", so the when branches in fromJson must keep this order. Several JSON names
     * differ from the property they fill; for example "glpServingsGoal" fills produceGoal and
     * "dailyPointsUsed" fills pointsConsumed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dailyPointTarget", "dailyPointsUsed",
            "glpServingsGoal", "glpServingsConsumed", "proteinGoal", "proteinConsumed",
            "waterConsumed", "waterGoal")

    /**
     * Non-null Double adapter shared by all eight fields, resolved once when this adapter is built
     * rather than on each read.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "pointsGoal")

    override fun toString(): String = "GeneratedJsonAdapter(" + "GlpDetails" + ")"

    /**
     * Each local stays null until its key is seen, and a repeated key overwrites the earlier
     * value, so the last occurrence in the object wins.
     */
    override fun fromJson(reader: JsonReader): GlpDetails {
        var pointsGoal: Double? = null
        var pointsConsumed: Double? = null
        var produceGoal: Double? = null
        var produceConsumed: Double? = null
        var proteinGoal: Double? = null
        var proteinConsumed: Double? = null
        var waterConsumed: Double? = null
        var waterGoal: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pointsGoal = doubleAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here with unexpectedNull, which names both
                    // the property and the JSON key; a key that is absent altogether is caught
                    // later by missingProperty.
                    if (pointsGoal == null) {
                        throw Util.unexpectedNull("pointsGoal", "dailyPointTarget", reader)
                    }
                }
                1 -> {
                    pointsConsumed = doubleAdapter.fromJson(reader)
                    if (pointsConsumed == null) {
                        throw Util.unexpectedNull("pointsConsumed", "dailyPointsUsed", reader)
                    }
                }
                2 -> {
                    produceGoal = doubleAdapter.fromJson(reader)
                    if (produceGoal == null) {
                        throw Util.unexpectedNull("produceGoal", "glpServingsGoal", reader)
                    }
                }
                3 -> {
                    produceConsumed = doubleAdapter.fromJson(reader)
                    if (produceConsumed == null) {
                        throw Util.unexpectedNull("produceConsumed", "glpServingsConsumed",
                                reader)
                    }
                }
                4 -> {
                    proteinGoal = doubleAdapter.fromJson(reader)
                    if (proteinGoal == null) {
                        throw Util.unexpectedNull("proteinGoal", "proteinGoal", reader)
                    }
                }
                5 -> {
                    proteinConsumed = doubleAdapter.fromJson(reader)
                    if (proteinConsumed == null) {
                        throw Util.unexpectedNull("proteinConsumed", "proteinConsumed", reader)
                    }
                }
                6 -> {
                    waterConsumed = doubleAdapter.fromJson(reader)
                    if (waterConsumed == null) {
                        throw Util.unexpectedNull("waterConsumed", "waterConsumed", reader)
                    }
                }
                7 -> {
                    waterGoal = doubleAdapter.fromJson(reader)
                    if (waterGoal == null) {
                        throw Util.unexpectedNull("waterGoal", "waterGoal", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, name then value, so a nested object or
                    // array under an unknown key is passed over without breaking the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the eight keys still unseen after the object ends fails with missingProperty; for
        // example, an object lacking "waterGoal" throws even if the other seven parsed.
        return GlpDetails(
                pointsGoal = pointsGoal ?: throw Util.missingProperty("pointsGoal",
                        "dailyPointTarget", reader),
                pointsConsumed = pointsConsumed ?: throw Util.missingProperty("pointsConsumed",
                        "dailyPointsUsed", reader),
                produceGoal = produceGoal ?: throw Util.missingProperty("produceGoal",
                        "glpServingsGoal", reader),
                produceConsumed = produceConsumed ?: throw Util.missingProperty("produceConsumed",
                        "glpServingsConsumed", reader),
                proteinGoal = proteinGoal ?: throw Util.missingProperty("proteinGoal",
                        "proteinGoal", reader),
                proteinConsumed = proteinConsumed ?: throw Util.missingProperty("proteinConsumed",
                        "proteinConsumed", reader),
                waterConsumed = waterConsumed ?: throw Util.missingProperty("waterConsumed",
                        "waterConsumed", reader),
                waterGoal = waterGoal ?: throw Util.missingProperty("waterGoal", "waterGoal", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null; callers that need null output must
     * use the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: GlpDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written every time, in the same order as options.
        writer.beginObject()
        writer.name("dailyPointTarget")
        doubleAdapter.toJson(writer, value_.pointsGoal)
        writer.name("dailyPointsUsed")
        doubleAdapter.toJson(writer, value_.pointsConsumed)
        writer.name("glpServingsGoal")
        doubleAdapter.toJson(writer, value_.produceGoal)
        writer.name("glpServingsConsumed")
        doubleAdapter.toJson(writer, value_.produceConsumed)
        writer.name("proteinGoal")
        doubleAdapter.toJson(writer, value_.proteinGoal)
        writer.name("proteinConsumed")
        doubleAdapter.toJson(writer, value_.proteinConsumed)
        writer.name("waterConsumed")
        doubleAdapter.toJson(writer, value_.waterConsumed)
        writer.name("waterGoal")
        doubleAdapter.toJson(writer, value_.waterGoal)
        writer.endObject()
    }
}
