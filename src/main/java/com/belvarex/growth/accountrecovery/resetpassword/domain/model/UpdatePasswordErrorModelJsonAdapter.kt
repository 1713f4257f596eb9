/*
 * Reads and writes UpdatePasswordErrorModel, an object whose single field data holds an Error, by
 * handing the inner object to the Error adapter that Moshi supplies. Unknown names are skipped,
 * and data must be present and non-null.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Written in the form Moshi's code generator gives it: the adapter that UpdatePasswordErrorModel's
// @JsonClass(generateAdapter = true) names (UpdatePasswordErrorModelJsonFactory asks Moshi for it).
internal class UpdatePasswordErrorModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdatePasswordErrorModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The Error adapter is looked up once, when this adapter is constructed, and is reused for
     * every read and write.
     */
    private val errorAdapter: JsonAdapter<Error> = moshi.adapter(Error::class.java, emptySet(), "data")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UpdatePasswordErrorModel").append(')') }

    override fun fromJson(reader: JsonReader): UpdatePasswordErrorModel {
        var data: Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"data":null} throws unexpectedNull here; {"other":1} is skipped, leaves data
                // null, and then fails with missingProperty after endObject.
                0 -> data = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdatePasswordErrorModel(data = data ?: throw Util.missingProperty("data", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UpdatePasswordErrorModel?) {
        // Only data is written, so a null model is rejected rather than written as an empty
        // object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        errorAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
