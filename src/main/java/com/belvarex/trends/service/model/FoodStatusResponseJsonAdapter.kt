/*
 * Maps JSON objects with the keys targetDays, achieved and error to and from FoodStatusResponse.
 * fromJson reads each known key with a shared Int or Boolean adapter and clears one bit of a mask
 * per key read. When all three keys were read it calls the plain constructor. When any key is
 * missing it calls the reflective default-argument constructor, which is cached in constructorRef.
 * toJson writes the three keys in a fixed order and maps achievedDays back to the key achieved.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FoodStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FoodStatusResponse>() {
    /**
     * The index order here is what selectName returns (0 targetDays, 1 achieved, 2 error, -1 for
     * any other key), and the when branches below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetDays", "achieved",
            "error")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "targetDays")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<FoodStatusResponse>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("FoodStatusResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): FoodStatusResponse {
        var targetDays: Int? = 0
        var achieved: Int? = 0
        var error: Boolean? = false
        // All bits set means every parameter still takes its default; each branch clears its own
        // bit, so a repeated key only overwrites the value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to a default.
                    targetDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetDays",
                            "targetDays", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    achieved = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("achievedDays", "achieved",
                            reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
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
        // 0xfffffff8 has only the low three bits clear, meaning all three keys were read.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters are present
            return FoodStatusResponse(
                    targetDays = targetDays!!,
                    achievedDays = achieved!!,
                    error = error!!
            )
        } else {
            // Example: {"targetDays":5,"error":true} leaves the mask at -1 & ~1 & ~4 = 0xfffffffa;
            // bit 1 is still set, so the constructor ignores slot 1 and uses the declared default
            // for achievedDays.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: FoodStatusResponse::class.java.getDeclaredConstructor(
                kotlin.Int::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType,
                kotlin.Boolean::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Allocate all parameters as an array to delegate default values;
            // the last slot stays null for the DefaultConstructorMarker
            val constructorArgs = arrayOfNulls<Any>(5).also {
                it[0] = targetDays
                it[1] = achieved
                it[2] = error
                it[3] = mask0
            }
            return localConstructor.newInstance(*constructorArgs)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FoodStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it equals its default, so the output always has all
        // three keys.
        writer.beginObject()
        writer.name("targetDays")
        intAdapter.toJson(writer, value_.targetDays)
        writer.name("achieved")
        intAdapter.toJson(writer, value_.achievedDays)
        writer.name("error")
        booleanAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
