/*
 * Converts JSON objects to and from RecoveryCodeVerificationResponse using Moshi's streaming
 * reader and writer. Reading walks the object's names once, hands each value to a field-specific
 * delegate adapter, and builds the response only after the object closes, so required fields are
 * checked only at the end. Writing emits the same seven names in a fixed order through the same
 * delegates.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecoveryCodeVerificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecoveryCodeVerificationResponse>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key", "keyType", "status", "success", "remainingAttempts", "remainingTime",
        "data"
    )

    /**
     * One String adapter serves both key and keyType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "key")

    private val tokenVerificationStatusAdapter: JsonAdapter<TokenVerificationStatus> =
        moshi.adapter<TokenVerificationStatus>(TokenVerificationStatus::class.java, emptySet(),
            "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "success")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null can be read as a Kotlin null
     * instead of failing as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "remainingAttempts")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "remainingTime")

    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter<Data?>(Data::class.java, emptySet(), "data")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RecoveryCodeVerificationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RecoveryCodeVerificationResponse {
        var key: String? = null
        var keyType: String? = null
        var status: TokenVerificationStatus? = null
        var success: Boolean? = null
        var remainingAttempts: Int? = null
        var remainingTime: Double? = null
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matched names return their index in options and unmatched names return -1, which
            // drops both name and value so extra server fields are tolerated.
            when (reader.selectName(options)) {
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> keyType = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for status or success throws at once; a key that never
                // appears is caught later by missingProperty.
                2 -> status = tokenVerificationStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                    reader)
                3 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                    "success", reader)
                4 -> remainingAttempts = nullableIntAdapter.fromJson(reader)
                5 -> remainingTime = nullableDoubleAdapter.fromJson(reader)
                6 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input like {"success":true}, the loop ends with status still null, so construction
        // throws missingProperty for status.
        return RecoveryCodeVerificationResponse(
            key = key,
            keyType = keyType,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader),
            remainingAttempts = remainingAttempts,
            remainingTime = remainingTime,
            data = data
        )
    }

    /**
     * A null value is rejected rather than written, so callers that may pass null need the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: RecoveryCodeVerificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in this fixed order, whatever order the object was read in.
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("keyType")
        nullableStringAdapter.toJson(writer, value_.keyType)
        writer.name("status")
        tokenVerificationStatusAdapter.toJson(writer, value_.status)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("remainingAttempts")
        nullableIntAdapter.toJson(writer, value_.remainingAttempts)
        writer.name("remainingTime")
        nullableDoubleAdapter.toJson(writer, value_.remainingTime)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
