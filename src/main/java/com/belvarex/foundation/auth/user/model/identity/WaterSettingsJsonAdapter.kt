/*
 * Converts WaterSettings to and from JSON, letting any absent member fall back to its data class
 * default. fromJson records which members it saw by clearing bits in a mask. If all three arrived,
 * it calls the normal constructor. Otherwise it calls the Kotlin synthetic defaults constructor,
 * found by reflection once and cached, and passes the mask so the absent fields take their
 * defaults. An explicit null for any member throws instead of defaulting.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WaterSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<WaterSettings>() {
    @Volatile
    private var constructorRef: Constructor<WaterSettings>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("waterSettingsServingSize", "waterSettingsServingUnit",
            "waterSettingsEnabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "waterSettingsServingSize")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "waterSettingsServingUnit")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "waterSettingsEnabled")

    /**
     * Capacity 35 is 21 for the prefix, 13 for WaterSettings and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WaterSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): WaterSettings {
        // Placeholder values: when a member is absent its mask bit stays set, and the constructor
        // uses the default in place of this value.
        var waterSettingsServingSize: Int = 0
        var waterSettingsEnabled: Boolean = false
        reader.beginObject()
        var waterSettingsServingUnit: String? = null
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    waterSettingsServingSize = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("waterSettingsServingSize",
                            "waterSettingsServingSize", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    waterSettingsServingUnit = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("waterSettingsServingUnit",
                            "waterSettingsServingUnit", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    waterSettingsEnabled = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("waterSettingsEnabled", "waterSettingsEnabled",
                            reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 from -1 leaves -8. If only the serving size arrived, the mask
        // is -2, so unit and enabled take fl oz and true.
        if (mask0 == -8) {
            // All properties were present.
            return WaterSettings(
                    waterSettingsServingSize,
                    waterSettingsServingUnit as String,
                    waterSettingsEnabled
            )
        }
        // Use the synthetic defaults constructor so absent properties get their default values.
        val localConstructor: Constructor<WaterSettings> = this.constructorRef
            ?: WaterSettings::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the synthetic signature: the three fields, the mask, then null for the
        // marker. A null serving unit is accepted here because its set bit makes the constructor
        // use the default.
        return localConstructor.newInstance(waterSettingsServingSize, waterSettingsServingUnit,
            waterSettingsEnabled, mask0, null)
    }

    /**
     * Writes all three members, so this adapter's own output decodes through the all-present path
     * in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: WaterSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("waterSettingsServingSize")
        intAdapter.toJson(writer, value_.waterSettingsServingSize)
        writer.name("waterSettingsServingUnit")
        stringAdapter.toJson(writer, value_.waterSettingsServingUnit)
        writer.name("waterSettingsEnabled")
        booleanAdapter.toJson(writer, value_.waterSettingsEnabled)
        writer.endObject()
    }
}
