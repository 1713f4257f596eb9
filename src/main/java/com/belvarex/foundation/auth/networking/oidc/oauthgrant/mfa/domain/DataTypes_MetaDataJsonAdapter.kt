/*
 * Reads and writes DataTypes.MetaData as a JSON object with a "name" member and a "value" member.
 * The constructor fetches the nested Name and MFAMetaData adapters from Moshi once. fromJson and
 * toJson then only route each member to its adapter, so the nested object's own required-field
 * checks apply inside "value".
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataTypes_MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<DataTypes.MetaData>() {
    /**
     * selectName gives 0 for "name", 1 for "value" and -1 for any other key, which drives the when
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java, emptySet(),
            "name")

    private val mFAMetaDataAdapter: JsonAdapter<MFAMetaData> =
            moshi.adapter(MFAMetaData::class.java, emptySet(), "value")

    /**
     * The capacity of 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for the type name
     * and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("DataTypes.MetaData").append(')') }

    override fun fromJson(reader: JsonReader): DataTypes.MetaData {
        var name: Name? = null
        var value_: MFAMetaData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> value_ = this.mFAMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the next
                    // hasNext/selectName would land on that value instead of a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may come in any order, and a repeated key keeps its last value. A missing key is
        // only reported after the object closes, so {"name": …} on its own fails here on "value".
        return DataTypes.MetaData(name ?: throw Util.missingProperty("name", "name", reader),
                value_ ?: throw Util.missingProperty("value__", "value", reader))
    }

    /**
     * The output always has "name" before "value".
     */
    override fun toJson(writer: JsonWriter, value_: DataTypes.MetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("value")
        this.mFAMetaDataAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
