/*
 * Converts IafParams to and from a JSON object with two required string fields, reading keys in
 * any order through one shared string adapter.
 */
package com.belvarex.datamanager.iaf.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IafParamsJsonAdapter(moshi: Moshi) : JsonAdapter<IafParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iafReferrerOC", "iafToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iafReferrerOC")

    override fun toString(): String {
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("IafParams").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): IafParams {
        var iafReferrerOC: String? = null
        var iafToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, whose name and
            // value are then skipped; a repeated key keeps its last value. For example,
            // {"iafToken":"t","x":1,"iafReferrerOC":"r"} yields IafParams("r", "t").
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws at once.
                0 -> iafReferrerOC =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iafReferrerOC", "iafReferrerOC", reader)
                1 ->
                    iafToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iafToken", "iafToken", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is absent from the object is still null here and throws missingProperty
        // after the whole object has been consumed.
        return IafParams(
            iafReferrerOC = iafReferrerOC ?: throw Util.missingProperty("iafReferrerOC", "iafReferrerOC", reader),
            iafToken = iafToken ?: throw Util.missingProperty("iafToken", "iafToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IafParams?) {
        // Null values are refused; nullSafe wraps the adapter so that it writes them as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iafReferrerOC")
        stringAdapter.toJson(writer, value_.iafReferrerOC)
        writer.name("iafToken")
        stringAdapter.toJson(writer, value_.iafToken)
        writer.endObject()
    }
}
