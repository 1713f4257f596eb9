/*
 * Moshi adapter that converts FeedbackRequest to and from a JSON object whose keys match the
 * property names. Reading matches each key to its index in options, hands the value to a per-type
 * adapter, and then builds the request. It throws if a required field is missing or null. When
 * platform, platformVersion or url are absent, it applies the same defaults as the data class.
 * Writing emits the nine fields in a fixed order, sending area and rating through nullable
 * adapters.
 */
package com.belvarex.growth.feedback.data

import android.os.Build
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackRequest>() {
    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * fromJson depend on those indices. Any reordering or insertion here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appVersion",
        "userAgent",
        "source",
        "area",
        "comment",
        "rating",
        "platform",
        "platformVersion",
        "url"
    )

    /**
     * A single non-null String adapter serves every required string field, including platform,
     * platformVersion and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class
        .java, emptySet<Annotation>(), "appVersion")
    private val feedbackRequestSourceAdapter: JsonAdapter<FeedbackRequestSource> = moshi
        .adapter<FeedbackRequestSource>(FeedbackRequestSource::class.java,
            emptySet<Annotation>(), "source")
    /**
     * Used only for area, so a JSON null is accepted for it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet<Annotation>(), "area")
    /**
     * The boxed Float type lets a null rating be read and written.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(
        Float::class.javaObjectType, emptySet<Annotation>(), "rating")

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("FeedbackRequest")
            .append(')').toString()
    }

    /**
     * Every local starts as null, so after the loop a missing key can be told apart from one that
     * was present.
     */
    override fun fromJson(reader: JsonReader): FeedbackRequest {
        var appVersion: String? = null
        var userAgent: String? = null
        var source: FeedbackRequestSource? = null
        var area: String? = null
        var comment: String? = null
        var rating: Float? = null
        var platform: String? = null
        var platformVersion: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options, so the name and its value are skipped
                    // and unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields reject an explicit JSON null at once, and the error names the
                // property. A repeated key simply overwrites the earlier value.
                0 -> appVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                1 -> userAgent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userAgent", "userAgent", reader)
                2 -> source = feedbackRequestSourceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "source", reader)
                3 -> area = nullableStringAdapter.fromJson(reader)
                4 -> comment = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("comment", "comment", reader)
                5 -> rating = nullableFloatAdapter.fromJson(reader)
                6 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                7 -> platformVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platformVersion", "platformVersion",
                        reader)
                8 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()

        // Missing required keys throw here. Missing optional ones take the constructor defaults:
        // for example, a body without url becomes CustomerFeedback, and one without platform
        // becomes Android.
        return FeedbackRequest(
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
            userAgent = userAgent ?: throw Util.missingProperty("userAgent", "userAgent", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            area = area,
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
            rating = rating,
            platform = platform ?: "Android",
            platformVersion = platformVersion ?: Build.VERSION.RELEASE,
            url = url ?: "CustomerFeedback"
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackRequest?) {
        // This adapter is not null-safe by itself, so callers that need nullable values must wrap
        // it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("userAgent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.name("source")
        feedbackRequestSourceAdapter.toJson(writer, value_.source)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value_.rating)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("platformVersion")
        stringAdapter.toJson(writer, value_.platformVersion)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
