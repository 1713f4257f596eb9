/*
 * Converts WeightSettings to and from JSON, requiring weightLossMode and goalWeightUnits while
 * treating goalWeight as optional. fromJson collects the members in any order and builds the
 * object after the closing brace. It throws missingProperty for an absent required member and
 * unexpectedNull for an explicit null one. toJson writes the three members in a fixed order.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.WeightLossMode
import com.belvarex.foundation.auth.user.model.WeightUnits

class WeightSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<WeightSettings>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("weightLossMode", "goalWeight", "goalWeightUnits")

    private val weightLossModeAdapter: JsonAdapter<WeightLossMode> =
        moshi.adapter(WeightLossMode::class.java, emptySet(), "weightLossMode")

    /**
     * The boxed Float class selects Moshi's null-tolerant float adapter, so a JSON null reads as
     * null instead of throwing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "goalWeight")

    private val weightUnitsAdapter: JsonAdapter<WeightUnits> =
        moshi.adapter(WeightUnits::class.java, emptySet(), "goalWeightUnits")

    /**
     * Capacity 36 is 21 for the prefix, 14 for WeightSettings and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WeightSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): WeightSettings {
        reader.beginObject()
        var weightLossMode: WeightLossMode? = null
        var goalWeight: Float? = null
        var goalWeightUnits: WeightUnits? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> weightLossMode = weightLossModeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weightLossMode", "weightLossMode", reader)
                // No null check here: an explicit null and an absent key both leave goalWeight
                // null, so the two cannot be told apart after decoding.
                1 -> goalWeight = nullableFloatAdapter.fromJson(reader)
                2 -> goalWeightUnits = weightUnitsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goalWeightUnits", "goalWeightUnits", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeightSettings(
                weightLossMode = weightLossMode ?: throw Util.missingProperty("weightLossMode",
                    "weightLossMode", reader),
                goalWeight = goalWeight,
                goalWeightUnits = goalWeightUnits ?:
                        throw Util.missingProperty("goalWeightUnits", "goalWeightUnits", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeightSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weightLossMode")
        weightLossModeAdapter.toJson(writer, value_.weightLossMode)
        writer.name("goalWeight")
        // When goalWeight is null, whether the key appears in the output depends on the writer's
        // serializeNulls setting.
        nullableFloatAdapter.toJson(writer, value_.goalWeight)
        writer.name("goalWeightUnits")
        weightUnitsAdapter.toJson(writer, value_.goalWeightUnits)
        writer.endObject()
    }
}
