/*
 * Maps JSON objects with three point-count keys to and from PointsBudgetResponse, using one Int
 * adapter for all three fields. fromJson tracks in a bit mask which keys it has read. If all three
 * were present it builds the object directly. Otherwise it passes the mask to the cached synthetic
 * constructor, which fills each missing field with its declared default of 0. toJson always writes
 * all three keys.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointsBudgetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointsBudgetResponse>() {
    /**
     * selectName returns 0, 1 or 2 in this order, or -1 for a key not listed; the branch numbers
     * in fromJson must match.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("weeklyPointAllowanceRemaining", "dailyPointTarget",
            "dailyPointsRemaining")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "weeklyPointAllowanceRemaining")

    @Volatile
    private var constructorRef: Constructor<PointsBudgetResponse>? = null

    /**
     * Capacity 42 is the exact length of GeneratedJsonAdapter(PointsBudgetResponse): 21 + 20 + 1
     * characters.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("PointsBudgetResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PointsBudgetResponse {
        var weeklyPointAllowanceRemaining: Int? = 0
        var dailyPointTarget: Int? = 0
        var dailyPointsRemaining: Int? = 0
        // Starts with every bit set, meaning use defaults; bits 0, 1 and 2 are cleared as their
        // keys are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null Int throws rather than becoming 0.
                    weeklyPointAllowanceRemaining = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("weeklyPointAllowanceRemaining",
                            "weeklyPointAllowanceRemaining", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    dailyPointTarget = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dailyPointTarget", "dailyPointTarget", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dailyPointsRemaining = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dailyPointsRemaining", "dailyPointsRemaining",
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
        // Only the low three bits clear means no field needs a default.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters are present
            return PointsBudgetResponse(
                    weeklyPointAllowanceRemaining = weeklyPointAllowanceRemaining!!,
                    dailyPointTarget = dailyPointTarget!!,
                    dailyPointsRemaining = dailyPointsRemaining!!
            )
        } else {
            // Example: {"dailyPointTarget":30} leaves the mask at -1 & ~2 = 0xfffffffd; bits 0 and
            // 2 stay set, so weeklyPointAllowanceRemaining and dailyPointsRemaining become 0 and
            // their slots are ignored.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: PointsBudgetResponse::class.java.getDeclaredConstructor(
                kotlin.Int::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Allocate all parameters as an array to delegate default values;
            // the last slot stays null for the DefaultConstructorMarker
            val constructorArgs = arrayOfNulls<Any>(5).also {
                it[0] = weeklyPointAllowanceRemaining
                it[1] = dailyPointTarget
                it[2] = dailyPointsRemaining
                it[3] = mask0
            }
            return localConstructor.newInstance(*constructorArgs)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PointsBudgetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, whatever order they had when
        // read.
        writer.beginObject()
        writer.name("weeklyPointAllowanceRemaining")
        intAdapter.toJson(writer, value_.weeklyPointAllowanceRemaining)
        writer.name("dailyPointTarget")
        intAdapter.toJson(writer, value_.dailyPointTarget)
        writer.name("dailyPointsRemaining")
        intAdapter.toJson(writer, value_.dailyPointsRemaining)
        writer.endObject()
    }
}
