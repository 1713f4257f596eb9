/*
 * Reads and writes StartWeight as a JSON object with the nullable keys weight, units and date.
 * fromJson records in a bit mask which keys appeared. It then calls the plain constructor, or,
 * when a key was absent, the Kotlin defaults constructor, which it finds by reflection and caches
 * in constructorRef. Both value adapters come from the Moshi passed in, so any Float adapter
 * registered there decides how weight is parsed and written.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartWeightJsonAdapter(moshi: Moshi) : JsonAdapter<StartWeight>() {
    private val options: JsonReader.Options = JsonReader.Options.of("weight", "units", "date")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "weight")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "units")

    override fun toString(): String = "GeneratedJsonAdapter(StartWeight)"

    @Volatile
    private var constructorRef: Constructor<StartWeight>? = null

    override fun fromJson(reader: JsonReader): StartWeight {
        // Starts with every bit set, and each key read clears its own bit (weight 0x1, units 0x2,
        // date 0x4), so a bit still set later means that parameter was absent; a repeated key
        // keeps its last value.
        var mask0 = -1
        var weight: Float? = null
        var units: String? = null
        var date: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    weight = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    units = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys seen, the mask is -1 with its low three bits cleared, which is
        // 0xfffffff8. If only weight was present it would be 0xfffffffe, which takes the
        // reflective branch.
        if (mask0 == 0xfffffff8.toInt()) {
            return StartWeight(
                weight = weight,
                units = units,
                date = date
            )
        } else {
            // Bits still set tell the defaults constructor which parameters take their declared
            // defaults. An explicit JSON null still clears its bit, so the null overrides a
            // default. The trailing null passed below fills the marker parameter.
            val localConstructor: Constructor<StartWeight> = this.constructorRef ?:
            StartWeight::class.java.getDeclaredConstructor(Float::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                weight,
                units,
                date,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StartWeight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are written even when values are null; whether null pairs reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("weight")
        nullableFloatAdapter.toJson(writer, value.weight)

        writer.name("units")
        nullableStringAdapter.toJson(writer, value.units)

        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)

        writer.endObject()
    }
}
