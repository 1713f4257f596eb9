/*
 * Reads and writes AchievementBadgeResponse as JSON through Moshi, mapping category_id and badges
 * to the two constructor fields. Parsing walks the object once and matches each name against a
 * prebuilt options list. Each value goes to a nested String or List<BadgeResponse> adapter, and
 * unknown keys are skipped. Both fields must be present and non-null, or parsing fails with an
 * error.
 */
package com.belvarex.achievements.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AchievementBadgeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AchievementBadgeResponse>() {
    /**
     * The index order matters: 0 is category_id and 1 is badges, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_id", "badges")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "categoryId")

    private val listOfBadgeResponseAdapter: JsonAdapter<List<BadgeResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BadgeResponse::class.java),
        emptySet(), "badges")

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AchievementBadgeResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): AchievementBadgeResponse {
        var categoryId: String? = null
        var badges: List<BadgeResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, naming both the Kotlin property and the
                // JSON key.
                0 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
                "category_id", reader)
                1 -> badges = listOfBadgeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badges",
                "badges", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which is reported as a missing property
        // rather than a null value.
        return AchievementBadgeResponse(
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
            badges = badges ?: throw Util.missingProperty("badges", "badges", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AchievementBadgeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_id")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("badges")
        listOfBadgeResponseAdapter.toJson(writer, value_.badges)
        writer.endObject()
    }
}
