/*
 * Converts Summary to and from a JSON object, handing the nested params object to the Params
 * adapter taken from the same Moshi instance. fromJson collects fields by option index, skips
 * unknown names, and then requires params to be present. toJson writes params and then count.
 */
package com.belvarex.community.connect.notifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SummaryJsonAdapter(moshi: Moshi) : JsonAdapter<Summary>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "params",
      "count"
    )

    /**
     * Looked up once from Moshi, so nested parsing follows whatever adapter Moshi supplies for
     * Params.
     */
    private val paramsAdapter: JsonAdapter<Params> = moshi.adapter(Params::class.java, emptySet(),
      "params")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(Summary)"

    override fun fromJson(reader: JsonReader): Summary {
        var params: Params? = null
        var count: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for params is rejected here, while a missing params key is rejected
                // after the loop.
                0 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                      "params", reader)
                // count is read as a boxed Long, so a JSON null leaves it null.
                1 -> count = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"params":{"limit":10},"count":3} yields Summary(Params(10, null, null), 3).
        return Summary(
            params = params ?: throw Util.missingProperty("params", "params", reader),
            count = count
        )
    }

    override fun toJson(writer: JsonWriter, value_: Summary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.name("count")
        nullableLongAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
