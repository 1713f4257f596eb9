/*
 * Converts TimePeriod to and from a JSON object with an integer length and a string unit. Each
 * present key clears a bit in a mask. When both keys appear, the constructor is called directly;
 * otherwise the cached reflected defaults constructor fills the absent ones.
 */
package com.belvarex.accountmanagement.summary.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimePeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimePeriod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("length", "unit")

    /**
     * Using the boxed Integer type lets length accept JSON null, which a primitive int could not
     * hold.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "length")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "unit")

    @Volatile
    private var constructorRef: Constructor<TimePeriod>? = null

    /**
     * 32 is 21 prefix characters, 10 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TimePeriod").append(')')
    }

    override fun fromJson(reader: JsonReader): TimePeriod {
        var length: Int? = null
        var unit: String? = null

        // Bit 0 marks length and bit 1 marks unit; a cleared bit means the key was read, even if
        // its value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    length = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    unit = nullableStringAdapter.fromJson(reader)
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
        // Any missing key leaves a bit set and takes the reflective path. For example, {"length":
        // 3} gives mask -2, and unit falls back to its declared default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TimePeriod(
                    length = length,
                    unit = unit
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TimePeriod> =
                    this.constructorRef ?: TimePeriod::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The constructor is looked up with a boxed Integer to match the Int? parameter, while
            // the primitive int slot receives the mask.
            return localConstructor.newInstance(
                    length,
                    unit,
                    mask0,
                    null
                    )
        }
    }

    /**
     * A null TimePeriod cannot be written directly; null length or unit go to their nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: TimePeriod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("length")
        nullableIntAdapter.toJson(writer, value_.length)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
