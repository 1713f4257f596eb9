/*
 * Reads and writes UpdatePasswordCodesErrorModel as a JSON object with a status object and a
 * success boolean. fromJson walks the object's names against options and hands each value to the
 * adapter for its type. It skips names it does not know. Both fields must be present and non-null,
 * or reading fails. toJson writes both fields in a fixed order and refuses a null model.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Written in the form Moshi's code generator gives it: the adapter that UpdatePasswordCodesErrorModel's
// @JsonClass(generateAdapter = true) names (its companion's factory asks Moshi for it).
internal class UpdatePasswordCodesErrorModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdatePasswordCodesErrorModel>() {
    /**
     * The positions in options match the when branches in fromJson: index 0 is status, 1 is
     * success, and selectName gives -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "success")

    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "success")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UpdatePasswordCodesErrorModel").append(')') }

    override fun fromJson(reader: JsonReader): UpdatePasswordCodesErrorModel {
        var status: Status? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws at once, while an absent field is
                // only caught after the loop; a name that appears twice keeps its last value.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                1 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                        "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next name; otherwise the unread value would be taken for the next entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"success":true} ends the loop with status still null, so missingProperty
        // throws naming status.
        return UpdatePasswordCodesErrorModel(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                success = success ?: throw Util.missingProperty("success", "success", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UpdatePasswordCodesErrorModel?) {
        // A nullable model is written through the nullSafe wrapper; called directly, a null value
        // throws rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
