/*
 * Reads and writes MacroRange as a JSON object with optional "min" and "max" integers for Moshi.
 * fromJson records which keys appeared in a bitmask. When either key is missing, it builds the
 * object through the constructor that applies Kotlin default values, which it finds by reflection
 * and caches.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ktlint-disable */
/** ktlint-disable no-empty-first-line-in-method-block */
internal class MacroRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MacroRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "min")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; concurrent first
     * reads may both look it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<MacroRange>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "MacroRange" + ")"

    override fun fromJson(reader: JsonReader): MacroRange {
        var min: Int? = null
        var max: Int? = null
        // Bit 0 stands for min and bit 1 for max, and a set bit means the key was not seen, so
        // that parameter takes its default. Starting from -1 leaves every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    min = nullableIntAdapter.fromJson(reader)
                    // A JSON null is accepted here and still clears the bit, since the key was
                    // present.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    max = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were present, so the plain
        // constructor is enough. With only "min" present, mask0 is 0xfffffffe and the else path
        // runs, with bit 1 telling the constructor to default max.
        if (mask0 == 0xfffffffc.toInt()) {
            return MacroRange(
                    min = min, max = max
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<MacroRange> =
                    localConstructorRef
                            ?: MacroRange::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return constructor.newInstance(
                    min,
                    max,
                    mask0,
                    /*DefaultConstructorMarker*/ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MacroRange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        nullableIntAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
