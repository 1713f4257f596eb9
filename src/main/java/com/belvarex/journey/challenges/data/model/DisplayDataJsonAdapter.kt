/*
 * Reads and writes DisplayData as a flat JSON object of ten strings. fromJson matches each key
 * against a fixed options table by index and stores its value in a nullable local. It builds
 * DisplayData only after the object closes, so the order of keys in the input does not matter.
 * toJson writes the same keys in the table's order, and both directions share one String adapter
 * taken from Moshi at construction.
 */
package com.belvarex.journey.challenges.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * DisplayData을(를) 위한 Moshi JsonAdapter
 */
class DisplayDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisplayData>() {

    /**
     * The positions here are the case numbers in fromJson, so reordering or inserting a name
     * shifts every later branch and both must change together.
     */
    private val options = JsonReader.Options.of(
        "title", "shortDescription", "description", "imageUrl", "category",
        "progress", "rulesHeader", "rulesDescription", "headerGradientColors", 
        "postJoinedCTAAction"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * A JSON null for a known key throws at once. A key that never appears throws only after the
     * whole object has been read.
     */
    override fun fromJson(reader: JsonReader): DisplayData {
        reader.beginObject()

        // Null here means the key has not been seen yet. A repeated key overwrites the earlier
        // value, so the last one wins.
        var title: String? = null
        var shortDescription: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var category: String? = null
        var progress: String? = null
        var rulesHeader: String? = null
        var rulesDescription: String? = null
        var headerGradientColors: String? = null
        var postJoinedCTAAction: String? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options, for example 4 for category, or -1 for a
            // key not in the table.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> shortDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortDescription", "shortDescription", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                4 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                5 -> progress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
                6 -> rulesHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rulesHeader", "rulesHeader", reader)
                7 -> rulesDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rulesDescription", "rulesDescription", reader)
                8 -> headerGradientColors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerGradientColors", "headerGradientColors", reader)
                // This is the only field whose property name and JSON key differ, and the error
                // names both.
                9 -> postJoinedCTAAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postJoinedAction", "postJoinedCTAAction", reader)
                -1 -> {
                    // On -1 selectName leaves the name unconsumed, so the name and its value are
                    // both skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A still-null local means the key was absent. For example, input without rulesHeader
        // throws missingProperty for rulesHeader even when all nine other keys are present.
        return DisplayData(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            shortDescription = shortDescription ?: throw Util.missingProperty("shortDescription", "shortDescription", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            rulesHeader = rulesHeader ?: throw Util.missingProperty("rulesHeader", "rulesHeader", reader),
            rulesDescription = rulesDescription ?: throw Util.missingProperty("rulesDescription", "rulesDescription", reader),
            headerGradientColors = headerGradientColors ?: throw Util.missingProperty("headerGradientColors", "headerGradientColors", reader),
            postJoinedAction = postJoinedCTAAction ?: throw Util.missingProperty("postJoinedAction", "postJoinedCTAAction", reader)
        )
    }

    /**
     * Non-null values are written with keys in the same order as the options table, ending with
     * postJoinedCTAAction.
     */
    override fun toJson(writer: JsonWriter, value_: DisplayData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("progress")
        stringAdapter.toJson(writer, value_.progress)
        writer.name("rulesHeader")
        stringAdapter.toJson(writer, value_.rulesHeader)
        writer.name("rulesDescription")
        stringAdapter.toJson(writer, value_.rulesDescription)
        writer.name("headerGradientColors")
        stringAdapter.toJson(writer, value_.headerGradientColors)
        writer.name("postJoinedCTAAction")
        stringAdapter.toJson(writer, value_.postJoinedAction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DisplayData)"
}
