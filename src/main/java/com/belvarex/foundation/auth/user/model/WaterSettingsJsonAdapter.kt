/*
 * Converts WaterSettings to and from a JSON object with the keys enabled, servingSize and
 * servingUnit, passing each value to a Moshi adapter fetched once at construction. fromJson
 * records in a bitmask which keys appeared. When all three did, it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic default-arguments constructor through reflection and
 * passes the mask, so absent fields get the class defaults. toJson always writes all three keys.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WaterSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<WaterSettings>() {

    /**
     * Filled the first time an object is missing a key, then reused. Threads that race each do the
     * lookup and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WaterSettings>? = null

    /**
     * A name's position in this list is the index selectName returns, so the order must match the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "servingSize",
        "servingUnit",
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "servingSize")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "servingUnit")

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("WaterSettings").append(')')
        }

    override fun fromJson(reader: JsonReader): WaterSettings {
        // These starting values are placeholders: the defaults constructor ignores any argument
        // whose mask bit is still set.
        var enabledInputValue: Boolean? = false
        var servingSizeInputValue: Int? = 0
        var servingUnitInputValue: String? = null

        // Bit 0 tracks enabled, bit 1 servingSize and bit 2 servingUnit. A bit that is still set
        // means that key was not seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    enabledInputValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and (0b1.inv())
                }

                1 -> {
                    servingSizeInputValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("servingSize", "servingSize", reader)
                    mask = mask and (0b10.inv())
                }

                2 -> {
                    servingUnitInputValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("servingUnit", "servingUnit", reader)
                    mask = mask and (0b100.inv())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with its low three bits cleared is -8.
        return if (mask == -8) { // every field was read, so no defaults are needed
            WaterSettings(
                enabledInputValue as Boolean,
                servingSizeInputValue as Int,
                servingUnitInputValue as String
            )
        } else {
            val localConstructor: Constructor<WaterSettings> = this.constructorRef
                ?: WaterSettings::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"servingSize":12} leaves mask at -3, so enabled and servingUnit take false
            // and "fl oz". The trailing null fills the marker parameter.
            localConstructor.newInstance(
                enabledInputValue,
                servingSizeInputValue,
                servingUnitInputValue,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WaterSettings?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("servingSize")
        intAdapter.toJson(writer, value.servingSize)
        writer.name("servingUnit")
        stringAdapter.toJson(writer, value.servingUnit)
        writer.endObject()
    }
}
