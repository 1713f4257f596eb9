/*
 * Reads and writes DataTypes.StringData as a JSON object whose "name" goes through the Name
 * adapter and whose "value" is a plain JSON string. The constructor gets both adapters from Moshi
 * once. A JSON null for either member fails as soon as it is read, while an absent member fails
 * only after the whole object has been consumed.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataTypes_StringDataJsonAdapter(moshi: Moshi) : JsonAdapter<DataTypes.StringData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java, emptySet(),
            "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "value")

    /**
     * 21 characters for "GeneratedJsonAdapter(" plus 20 for "DataTypes.StringData" plus 1 for ")"
     * gives the capacity of 42.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("DataTypes.StringData").append(')') }

    override fun fromJson(reader: JsonReader): DataTypes.StringData {
        var name: Name? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys (-1) are discarded, so {"name":…, "value":"x", "extra":1} still
            // decodes, with "extra" skipped.
            when (reader.selectName(this.options)) {
                0 -> name = this.nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> value_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run in argument order, so when both keys are absent, the error names "name".
        return DataTypes.StringData(name ?: throw Util.missingProperty("name", "name", reader),
                value_ ?: throw Util.missingProperty("value__", "value", reader))
    }

    /**
     * A null argument throws instead of writing JSON null; the caller wraps the adapter with
     * nullSafe() to allow nulls.
     */
    override fun toJson(writer: JsonWriter, value_: DataTypes.StringData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
