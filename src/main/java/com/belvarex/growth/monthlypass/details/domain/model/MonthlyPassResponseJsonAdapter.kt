/*
 * Converts MonthlyPassResponse to and from JSON objects, requiring memberName, passId and endDate
 * as non-null strings and treating dateFormat, franchiseeName and code as optional. Reading
 * collects values into locals and clears one mask bit for each optional key it sees. The mask then
 * picks either the plain constructor or a cached reflective one that fills in defaults. Writing
 * emits all six keys in declaration order.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonthlyPassResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MonthlyPassResponse>() {
    /**
     * selectName returns the position in this list, so the indices 0 to 5 in fromJson follow this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("memberName", "passId", "endDate",
            "dateFormat", "franchiseeName", "code")

    /**
     * Shared by the three required keys; a JSON null read through it leads to unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "memberName")

    /**
     * Shared by the three optional keys and allows null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "dateFormat")

    /**
     * Set on the first read that misses any optional key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<MonthlyPassResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MonthlyPassResponse").append(')')
    }

    override fun fromJson(reader: `JsonReader`): MonthlyPassResponse {
        var memberName: String? = null
        var passId: String? = null
        var endDate: String? = null
        var dateFormat: String? = null
        var franchiseeName: String? = null
        var code: String? = null
        // Bits 3, 4 and 5 stand for dateFormat, franchiseeName and code, the fourth to sixth
        // constructor parameters; a bit that stays set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> memberName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberName", "memberName",
                        reader)
                1 -> passId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passId", "passId", reader)
                2 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                3 -> {
                    dateFormat = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 (0x8), so -1 becomes 0xfffffff7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    franchiseeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5 (0x20); with all three optional keys present, the mask is -1
                    // with 0x38 cleared, which is 0xffffffc7.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when all three optional keys appeared, even with null values, is every argument
        // known; otherwise at least one default is needed.
        if (mask0 == 0xffffffc7.toInt()) {
            return MonthlyPassResponse(
                    memberName = memberName ?: throw Util.missingProperty("memberName", "memberName", reader),
                    passId = passId ?: throw Util.missingProperty("passId", "passId", reader),
                    endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                    dateFormat = dateFormat,
                    franchiseeName = franchiseeName,
                    code = code
            )
        } else {
            // Example: a body with only dateFormat leaves the mask at 0xfffffff7, so bits 4 and 5
            // make franchiseeName and code take their null defaults through this constructor,
            // whose trailing int and marker parameters carry the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            MonthlyPassResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The required properties are checked here too, so a missing memberName, passId or
            // endDate throws before any constructor runs.
            return localConstructor.newInstance(
                    memberName ?: throw Util.missingProperty("memberName", "memberName", reader),
                    passId ?: throw Util.missingProperty("passId", "passId", reader),
                    endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                    dateFormat,
                    franchiseeName,
                    code,
                    mask0,
                    null
            )
        }
    }

    /**
     * Nulls in the optional fields go to the nullable adapter; whether their keys are written
     * depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: `JsonWriter`, value_: MonthlyPassResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("memberName")
        stringAdapter.toJson(writer, value_.memberName)
        writer.name("passId")
        stringAdapter.toJson(writer, value_.passId)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("dateFormat")
        nullableStringAdapter.toJson(writer, value_.dateFormat)
        writer.name("franchiseeName")
        nullableStringAdapter.toJson(writer, value_.franchiseeName)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
