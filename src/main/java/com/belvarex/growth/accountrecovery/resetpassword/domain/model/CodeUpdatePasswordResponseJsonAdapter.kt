/*
 * Reads and writes CodeUpdatePasswordResponse as a JSON object with "success" and "status" keys,
 * handing each value to an adapter taken from the given Moshi. When reading, keys may come in any
 * order and unknown keys are skipped. A missing success is only detected once the whole object has
 * been read.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CodeUpdatePasswordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CodeUpdatePasswordResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "success")

    private val nullablePasswordResetStatusAdapter: JsonAdapter<PasswordResetStatus?> =
            moshi.adapter<PasswordResetStatus?>(PasswordResetStatus::class.java, emptySet(),
            "status")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("CodeUpdatePasswordResponse").append(')') }

    /**
     * A JSON null for success throws at once, and an absent success throws after endObject. Status
     * may be null or absent and then stays null. For {"success":true,"extra":1} the loop skips
     * extra and returns success=true, status=null.
     */
    override fun fromJson(reader: JsonReader): CodeUpdatePasswordResponse {
        var success: Boolean? = null
        var status: PasswordResetStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("success", "success", reader)
                1 -> status = nullablePasswordResetStatusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CodeUpdatePasswordResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            status = status
        )
    }

    /**
     * Both names are always written. How a null status appears is left to the status adapter and
     * the writer.
     */
    override fun toJson(writer: JsonWriter, value_: CodeUpdatePasswordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("status")
        nullablePasswordResetStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
