/*
 * Converts SpacesData to and from a JSON object with one spaces array, using the same pattern as
 * the response adapter. The list adapter comes from Moshi for List<BaseSpace>, so how each element
 * is decoded depends on the BaseSpace adapter that Moshi was built with. Unknown keys are skipped,
 * and a missing or null spaces key throws.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpacesDataJsonAdapter(moshi: Moshi) : JsonAdapter<SpacesData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("spaces")

    /**
     * Resolved once per adapter instance; the parameterized type lets Moshi pick its collection
     * adapter with the BaseSpace element adapter inside it.
     */
    private val listOfBaseSpaceAdapter: JsonAdapter<List<BaseSpace>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BaseSpace::class.java), emptySet(), "spaces")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SpacesData").append(')')
    }

    override fun fromJson(reader: JsonReader): SpacesData {
        var spaces: List<BaseSpace>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If spaces appears more than once, the later value replaces the earlier one.
                    spaces = listOfBaseSpaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "spaces",
                        "spaces",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpacesData(
            spaces = spaces ?: throw Util.missingProperty("spaces", "spaces", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpacesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spaces")
        listOfBaseSpaceAdapter.toJson(writer, value_.spaces)
        writer.endObject()
    }
}
