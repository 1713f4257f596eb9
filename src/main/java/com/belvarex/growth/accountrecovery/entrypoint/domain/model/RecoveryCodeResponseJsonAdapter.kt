/*
 * Reads and writes RecoveryCodeResponse as JSON with seven optional properties, with the Kotlin
 * field maskedEmail carried under the name email. While reading, mask0 records which properties
 * appeared. If all seven did, the primary constructor is called directly. Otherwise the Kotlin
 * defaults constructor is fetched by reflection, cached, and called with the mask, so absent
 * fields get their declared defaults. Writing emits the properties in one fixed order through
 * shared per-type adapters.
 */
package com.belvarex.growth.accountrecovery.entrypoint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class RecoveryCodeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecoveryCodeResponse>() {
    /**
     * Position in this list is the index selectName returns in fromJson, so index 3, "email",
     * fills maskedEmail; reordering names without changing the when branches would misassign
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "keyType",
            "success",
            "email",
            "refId",
            "status",
            "message"
        )

    /**
     * Shared by key, keyType, email and refId, the four string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "key"
    )

    /**
     * javaObjectType asks for the boxed Boolean so success can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "success"
    )

    private val nullableStatusAdapter: JsonAdapter<Status?> = moshi.adapter<Status?>(
        Status::class.java,
        emptySet(),
        "status"
    )

    private val nullableErrorMessageAdapter: JsonAdapter<ErrorMessage?> =
        moshi.adapter<ErrorMessage?>(
            ErrorMessage::class.java,
            emptySet(),
            "message"
        )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RecoveryCodeResponse").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<RecoveryCodeResponse>? = null

    override fun fromJson(reader: JsonReader): RecoveryCodeResponse {
        var key: String? = null
        var keyType: String? = null
        var success: Boolean? = null
        var maskedEmail: String? = null
        var refId: String? = null
        var status: Status? = null
        var message: ErrorMessage? = null
        // Starts with all bits set; each property read clears its bit, from key at bit 0 through
        // message at bit 6, and a bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // KEY
                    key = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    keyType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    maskedEmail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    refId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    status = nullableStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    message = nullableErrorMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // Unknown names and their values are skipped, leaving mask0 unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // all seven properties were present, so no defaults are needed
        if (mask0 == -128) {
            // -1 with the low seven bits 0x7F cleared is 0xFFFFFF80, which is -128, so this branch
            // needs every property to have been read.
            return RecoveryCodeResponse(
                key = key,
                keyType = keyType,
                success = success,
                maskedEmail = maskedEmail,
                refId = refId,
                status = status,
                message = message
            )
        }

        // The parameter list mirrors the seven fields plus the Int mask and the marker type of
        // Kotlin's synthetic defaults constructor. For {"key":"a"}, mask0 is -2, so only key is
        // passed through and the rest use their defaults.
        val localConstructor: Constructor<RecoveryCodeResponse> =
            this.constructorRef ?: RecoveryCodeResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Status::class.java,
                ErrorMessage::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            key,
            keyType,
            success,
            maskedEmail,
            refId,
            status,
            message,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecoveryCodeResponse?) {
        // A null response must go through nullSafe() instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Names are written in the options order, with maskedEmail again written under email.
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("keyType")
        nullableStringAdapter.toJson(writer, value_.keyType)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.maskedEmail)
        writer.name("refId")
        nullableStringAdapter.toJson(writer, value_.refId)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableErrorMessageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
