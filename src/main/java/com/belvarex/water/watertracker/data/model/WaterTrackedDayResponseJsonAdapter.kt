/*
 * Converts WaterTrackedDayResponse to and from JSON with Moshi and keeps the class's declared
 * defaults for fields missing from the input. fromJson matches each key against a fixed list of
 * names, reads the value with a per-type delegate adapter, and clears one mask bit for each field
 * it sees. When all six fields were seen, it calls the constructor directly. Otherwise it uses a
 * cached reflective constructor that takes the mask, so unseen fields get their defaults. toJson
 * writes the fields in the same order as the name list.
 */
package com.belvarex.water.watertracker.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class WaterTrackedDayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaterTrackedDayResponse>() {
    /**
     * The order of these names fixes the indexes that selectName returns, from id at 0 to
     * servingSize at 5, and those indexes match the branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "memberId",
            "date",
            "amount",
            "unit",
            "servingSize")

    /**
     * Delegates are fetched once per adapter: this one serves id, memberId and date, and the int
     * one below serves both amount and servingSize.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "unit")

    @Volatile
    private var constructorRef: Constructor<WaterTrackedDayResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "WaterTrackedDayResponse" + ")"

    override fun fromJson(reader: JsonReader): WaterTrackedDayResponse {
        var result: WaterTrackedDayResponse? = null
        // All bits start set, and bit n is cleared when field n is read, so a bit that stays set
        // marks an absent field that must take its default.
        var mask0 = -1
        var id: String? = null
        var memberId: String? = null
        var date: String? = null
        // These are placeholders only: when a field's mask bit stays set, the constructor replaces
        // the passed value with the default.
        var amount: Int? = 0
        var unit: String? = null
        var servingSize: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null stays null here, while an absent key becomes the
                    // default empty string.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    memberId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // amount, unit and servingSize are non-null, so an explicit null throws an
                    // error naming the field and reader path instead of falling back to the
                    // default.
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
                            reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
                            reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    servingSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("servingSize",
                            "servingSize", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every field was present. For
        // example, {"amount":3,"unit":"ml"} clears only bits 3 and 4, which gives 0xffffffe7, so
        // the reflective branch runs.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are provided, so invoke the constructor directly instead
            // of reflection.
            @Suppress("NAME_SHADOWING")
            result = WaterTrackedDayResponse(
                    id = id,
                    memberId = memberId,
                    date = date,
                    amount = amount!!,
                    unit = unit as String,
                    servingSize = servingSize!!
            )
        } else {
            // The parameter types are the data class's six constructor types followed by an int
            // mask and the marker type, so any change to the fields of WaterTrackedDayResponse
            // must be mirrored here.
            val localConstructor: Constructor<WaterTrackedDayResponse> = this.constructorRef ?: WaterTrackedDayResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            @Suppress("NAME_SHADOWING")
            result = localConstructor.newInstance(
                    id, // 0
                    memberId, // 1
                    date, // 2
                    amount, // 3
                    unit, // 4
                    servingSize, // 5
                    mask0, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: WaterTrackedDayResponse?) {
        // A null value is rejected instead of written, so callers that need null output must wrap
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value_.memberId)

        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)

        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)

        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)

        writer.name("servingSize")
        intAdapter.toJson(writer, value_.servingSize)

        writer.endObject()
    }
}
