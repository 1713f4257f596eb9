/*
 * Reads and writes UpdateProfileResponse as a JSON object by hand, using Moshi's boolean and
 * string adapters for its two fields. fromJson walks the object's names and matches each one by
 * position against the options list. It builds the data class only after endObject, so both fields
 * must be present and non-null. toJson writes the same two names in a fixed order and rejects a
 * null value.
 */
package com.belvarex.foundation.auth.validation.email.model

/**
 * JSON adapter for UpdateProfileResponse
 */
class UpdateProfileResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<UpdateProfileResponse>() {
    /**
     * The index order here is what selectName returns: 0 for "updated" and 1 for "wwuuid".
     * Reordering these entries breaks the when branches in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("updated", "wwuuid")

    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "updated")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "wwUuid")

    override fun toString() = "GeneratedJsonAdapter(${"UpdateProfileResponse"})"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): UpdateProfileResponse {
        return reader.run {
            beginObject()
            var updated: Boolean? = null
            var wwUuid: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // An explicit JSON null for either field throws at once instead of leaving the
                    // local unset.
                    0 -> updated = booleanAdapter.fromJson(this) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("updated", "updated",
                                    this)
                    1 -> wwUuid = stringAdapter.fromJson(this) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("wwUuid", "wwuuid",
                                    this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // A name that never appeared leaves its local null, and missingProperty is thrown; for
            // example, {"updated":true} alone fails on wwuuid.
            UpdateProfileResponse(updated = updated ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("updated", "updated", this),
                    wwUuid = wwUuid ?: throw
                        com.squareup.moshi.internal.Util.missingProperty(
                            "wwUuid",
                            "wwuuid",
                            this
                        ))
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: UpdateProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("updated")
            booleanAdapter.toJson(writer, value_.updated)
            writer.name("wwuuid")
            stringAdapter.toJson(writer, value_.wwUuid)
            endObject()
        }
    }
}
