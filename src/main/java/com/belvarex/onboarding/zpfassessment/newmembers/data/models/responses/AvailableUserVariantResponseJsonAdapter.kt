/*
 * Converts AvailableUserVariantResponse to and from JSON through Moshi. fromJson reads the
 * object's keys once and matches each against options by position. It passes each value to the
 * shared stringAdapter or booleanAdapter and builds the response only after the whole object has
 * been consumed. toJson writes the same five keys, in the same order, with the same adapters. Both
 * adapters come from the Moshi instance passed to the constructor.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvailableUserVariantResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AvailableUserVariantResponse>() {
    /**
     * The key order fixes the index that selectName returns, from 0 for "_id" to 4 for "locale".
     * If you reorder the keys here, the when branches in fromJson must be reordered too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "isActive",
        "slug",
        "name",
        "locale"
    )

    /**
     * One String adapter serves id, slug, name and locale. "id" is only the field name passed to
     * the lookup, not a JSON key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isActive")

    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(").append("AvailableUserVariantResponse").append(')')
        .toString()

    /**
     * Each local starts as null, meaning "not seen yet". If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AvailableUserVariantResponse {
        var id: String? = null
        var isActive: Boolean? = null
        var slug: String? = null
        var name: String? = null
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once. For example, {"_id": null} fails here
                // with unexpectedNull, which names both the property and the key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "_id",
                    reader
                )
                1 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isActive", "isActive", reader
                )
                2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "slug",
                    "slug",
                    reader
                )
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                4 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locale", "locale", reader
                )
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader is left past the closing brace for the
        // next read.
        reader.endObject()
        // Arguments are checked in the order written. For {"_id":"a","isActive":true}, the first
        // missingProperty error reported is for slug.
        return AvailableUserVariantResponse(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            isActive = isActive ?: throw Util.missingProperty(
                "isActive",
                "isActive",
                reader
            ),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableUserVariantResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The id is written under "_id", which matches options, so the output reads back through
        // fromJson.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }
}
