/*
 * Writes a Report as a one-field JSON object. The key is the report type's label, and the value is
 * the Report serialized by Moshi's adapter for that class.
 */
package com.belvarex.food.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.belvarex.food.crowdsource.data.model.Report

/**
 * Adapts [Report] class.
 */
class ReportCustomJsonAdapter(moshi: Moshi) : JsonAdapter<Report>() {

    /**
     * Obtained once at construction from the Moshi passed in, and used to write the nested report
     * body.
     */
    private val reportJsonAdapter = moshi.adapter(Report::class.java)

    @FromJson
    override fun fromJson(reader: JsonReader): Report {

        TODO("Not yet implemented")
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Report?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output takes the shape {"label": {report fields}}.
        writer.name(value.type.label)
        reportJsonAdapter.toJson(writer, value)
        writer.endObject()
    }
}
