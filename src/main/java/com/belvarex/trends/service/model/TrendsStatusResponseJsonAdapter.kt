/*
 * Converts TrendsStatusResponse to and from a JSON object with Moshi, passing each nested section
 * to the Moshi adapter for its type. fromJson reads names in any order, decodes each through its
 * child adapter and clears one bit of mask0 per field seen. A fully populated object goes straight
 * to the primary constructor. Any missing field sends it through the reflective defaults
 * constructor, cached in constructorRef, so the data class defaults (empty dates, null sections)
 * fill the gaps. toJson writes all eight properties back in the order of the options table.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrendsStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrendsStatusResponse>() {
    /**
     * The index in this list is what selectName returns. It picks both the when branch and the
     * mask bit, from 0x1 for startDate up to 0x80 for points.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate",
        "weekStartsIn", "activity", "food", "weight", "water", "points")

    /**
     * Used for startDate and endDate. Both are non-nullable, so a JSON null for either is rejected
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "startDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "weekStartsIn")

    private val nullableActivityStatusResponseAdapter: JsonAdapter<ActivityStatusResponse?> =
        moshi.adapter(ActivityStatusResponse::class.java, emptySet(), "activity")

    private val nullableFoodStatusResponseAdapter: JsonAdapter<FoodStatusResponse?> =
        moshi.adapter(FoodStatusResponse::class.java, emptySet(), "food")

    private val nullableWeightStatusResponseAdapter: JsonAdapter<WeightStatusResponse?> =
        moshi.adapter(WeightStatusResponse::class.java, emptySet(), "weight")

    private val nullableWaterStatusResponseAdapter: JsonAdapter<WaterStatusResponse?> =
        moshi.adapter(WaterStatusResponse::class.java, emptySet(), "water")

    private val nullablePointsBudgetStatusResponseAdapter: JsonAdapter<PointsBudgetStatusResponse?> =
        moshi.adapter(PointsBudgetStatusResponse::class.java, emptySet(), "points")

    /**
     * Cached defaults constructor, used when some fields are missing from the JSON.
     */
    @Volatile
    private var constructorRef: Constructor<TrendsStatusResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TrendsStatusResponse)"

    override fun fromJson(reader: JsonReader): TrendsStatusResponse {
        var startDate: String? = null
        var endDate: String? = null
        var weekStartsIn: String? = null
        var activity: ActivityStatusResponse? = null
        var food: FoodStatusResponse? = null
        var weight: WeightStatusResponse? = null
        var water: WaterStatusResponse? = null
        var points: PointsBudgetStatusResponse? = null
        // Each bit stays set while its field is absent, so the defaults constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their value, so extra fields
            // in the input are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails with unexpectedNull. Only an absent key falls back to
                    // the empty-string default.
                    startDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("startDate", "startDate", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    endDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("endDate", "endDate", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    weekStartsIn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    activity = nullableActivityStatusResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    food = nullableFoodStatusResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    weight = nullableWeightStatusResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    water = nullableWaterStatusResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    points = nullablePointsBudgetStatusResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, meaning all eight names were seen. The casts
        // hold in that case because the startDate and endDate branches only assign non-null
        // values.
        if (mask0 == -256) {
            return TrendsStatusResponse(startDate as String, endDate as String, weekStartsIn, activity,
                food, weight, water, points)
        } else {
            // Looked up once and kept in the volatile constructorRef. The extra Int and marker
            // parameters match Kotlin's synthetic constructor for default arguments.
            val localConstructor = constructorRef ?:
            TrendsStatusResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java,
                ActivityStatusResponse::class.java,
                FoodStatusResponse::class.java,
                WeightStatusResponse::class.java,
                WaterStatusResponse::class.java,
                PointsBudgetStatusResponse::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Each set bit in mask0 makes the constructor use that parameter's default. For input
            // holding only startDate and points, mask0 is -1 & ~0x1 & ~0x80 = -130. So endDate
            // becomes empty and weekStartsIn through water become null, and the nulls passed for
            // those slots are ignored.
            return localConstructor.newInstance(
                startDate,
                endDate,
                weekStartsIn,
                activity,
                food,
                weight,
                water,
                points,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrendsStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table and match the names fromJson
        // accepts, so written output reads back into the same properties.
        writer.beginObject()
        writer.name("startDate")
        this@TrendsStatusResponseJsonAdapter.stringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        this@TrendsStatusResponseJsonAdapter.stringAdapter.toJson(writer, value_.endDate)
        writer.name("weekStartsIn")
        this@TrendsStatusResponseJsonAdapter.nullableStringAdapter.toJson(writer,
            value_.weekStartsIn)
        writer.name("activity")
        this@TrendsStatusResponseJsonAdapter.nullableActivityStatusResponseAdapter
            .toJson(writer, value_.activity)
        writer.name("food")
        this@TrendsStatusResponseJsonAdapter.nullableFoodStatusResponseAdapter.toJson(writer,
            value_.food)
        writer.name("weight")
        this@TrendsStatusResponseJsonAdapter.nullableWeightStatusResponseAdapter.toJson(writer,
            value_.weight)
        writer.name("water")
        this@TrendsStatusResponseJsonAdapter.nullableWaterStatusResponseAdapter.toJson(writer,
            value_.water)
        writer.name("points")
        this@TrendsStatusResponseJsonAdapter.nullablePointsBudgetStatusResponseAdapter
            .toJson(writer, value_.points)
        writer.endObject()
    }
}
