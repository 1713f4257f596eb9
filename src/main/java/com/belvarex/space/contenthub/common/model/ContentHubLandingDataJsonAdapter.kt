/*
 * Converts ContentHubLandingData to and from JSON through Moshi, delegating the whole spaces array
 * to a List<ContentHubLandingSpace> adapter obtained once from the Moshi instance. fromJson
 * accepts only the "spaces" key and skips every other key. It fails if spaces is null or absent.
 * toJson writes the single spaces property.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentHubLandingDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<ContentHubLandingData>() {
    /**
     * Index 0 of this table is "spaces", which matches the single branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("spaces")

    private val listOfContentHubLandingSpaceAdapter: JsonAdapter<List<ContentHubLandingSpace>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ContentHubLandingSpace::class.java), emptySet(), "spaces")

    /**
     * The capacity 43 is 21 characters for "GeneratedJsonAdapter(", 21 for the class name and 1
     * for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContentHubLandingData").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentHubLandingData =
            with(reader) {
                beginObject()
                var spaces: List<ContentHubLandingSpace>? = null
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        // Both an explicit null and a missing key are errors, but they are
                        // reported separately: null here, absence after the loop.
                        0 -> spaces = listOfContentHubLandingSpaceAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("spaces",
                                        "spaces", this)
                        -1 -> {
                            // Unknown name, skip it.
                            skipName()
                            skipValue()
                        }
                    }
                }
                endObject()
                // An empty array is still accepted and yields an empty list; only a null or absent
                // value throws.
                ContentHubLandingData(
                        spaces = spaces ?: throw Util.missingProperty("spaces",
                                "spaces", this)
                )
            }

    /**
     * Throws on a null value, as the content adapter does; nullSafe() is the way to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: ContentHubLandingData?): Unit =
            with(writer) {
                if (value_ == null) {
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                beginObject()
                name("spaces")
                listOfContentHubLandingSpaceAdapter.toJson(writer, value_.spaces)
                endObject()
            }
}
