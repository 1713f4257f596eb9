/*
 * Converts FeaturePrivacy to and from JSON with Moshi, using the five keys area, feature, name,
 * value and privacy. The constructor fetches one delegate adapter per property type from the Moshi
 * instance, and both directions hand each value to those delegates. One String adapter serves both
 * name and value. fromJson collects fields into nullable locals in any order and builds the object
 * only at the end, so missing-key checks run after the whole object is read.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FeaturePrivacyJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturePrivacy>() {
    /**
     * The index of each key here matches a branch in fromJson. selectName returns -1 for any key
     * not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "feature", "name",
            "value", "privacy")

    private val fieldAreaAdapter: JsonAdapter<FieldArea> = moshi.adapter(FieldArea::class.java,
            emptySet(), "area")

    private val fieldFeatureAdapter: JsonAdapter<FieldFeature>
            = moshi.adapter(FieldFeature::class.java, emptySet(), "feature")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val fieldPrivacyAdapter: JsonAdapter<FieldPrivacy>
            = moshi.adapter(FieldPrivacy::class.java, emptySet(), "privacy")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FeaturePrivacy").append(')')
    }

    override fun fromJson(reader: JsonReader): FeaturePrivacy {
        var area: FieldArea? = null
        var feature: FieldFeature? = null
        var name: String? = null
        var value: String? = null
        var privacy: FieldPrivacy? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. An
            // explicit JSON null for a known key throws at once, even for name, which otherwise
            // has a default.
            when (reader.selectName(options)) {
                0 -> area = fieldAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area",
                        "area", reader)
                1 -> feature = fieldFeatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature",
                        "feature", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                3 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                4 -> privacy = fieldPrivacyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy",
                        "privacy", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values. For example, {"extra":1}
                    // leaves every local unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only name may be absent: it falls back to "isPrivate", matching the data class default.
        // Each of the other four keys throws if absent.
        return FeaturePrivacy(
                area = area ?: throw Util.missingProperty("area", "area", reader),
                feature = feature ?: throw Util.missingProperty("feature", "feature", reader),
                name = name ?: "isPrivate",
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader)
        )
    }

    /**
     * Writes all five keys in a fixed order, including name even when it holds the default. A null
     * value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FeaturePrivacy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area")
        fieldAreaAdapter.toJson(writer, value_.area)
        writer.name("feature")
        fieldFeatureAdapter.toJson(writer, value_.feature)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("privacy")
        fieldPrivacyAdapter.toJson(writer, value_.privacy)
        writer.endObject()
    }
}
