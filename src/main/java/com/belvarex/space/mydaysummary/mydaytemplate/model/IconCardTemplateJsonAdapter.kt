/*
 * Converts IconCardTemplate to and from JSON objects for Moshi. The constructor gets one delegate
 * adapter per field type from the Moshi instance, and the four nullable String fields share a
 * single adapter. fromJson matches each key against options and stores the values in local
 * variables that start at the data class defaults, then builds the template. toJson writes the
 * same nine keys in a fixed order.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid

/**
 * GENERATED CODE, DO NOT MODIFY!
 */
class IconCardTemplateJsonAdapter(
        moshi: Moshi): JsonAdapter<IconCardTemplate>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering or inserting names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentData",
            "contentType", "contentUUID", "spaceSlug", "projectSlug", "order", "tags", "gruid",
            "requestId")
  private val iconCardContentDataAdapter: JsonAdapter<IconCardContentData>
      = moshi.adapter(IconCardContentData::class.java, emptySet(), "contentData")
    private val nullableMyDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType?>
            = moshi.adapter(MyDayCardsTemplateType::class.java, emptySet(), "contentType")
    private val nullableStringAdapter: JsonAdapter<String?>
            = moshi.adapter(String::class.java, emptySet(), "contentUUID")
    /**
     * This delegate is for non-null Int, so a JSON null for order is rejected in fromJson rather
     * than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "tags")
    private val nullableGruidAdapter: JsonAdapter<Gruid?> = moshi.adapter(Gruid::class.java,
            emptySet(), "gruid")

    /**
     * The capacity of 38 equals the length of the built text,
     * GeneratedJsonAdapter(IconCardTemplate).
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("IconCardTemplate").append(')') }
    override fun fromJson(reader: JsonReader): IconCardTemplate {
        reader.beginObject()
        // contentData starts as null so that a missing key can still be detected after the loop.
        var contentData: IconCardContentData? = null
        var gruid: Gruid? = null
        var contentType: MyDayCardsTemplateType? = null
        // These starting values match the constructor defaults, so a missing key gives the same
        // result as leaving that argument out.
        var contentUUID: String? = ""
        var spaceSlug: String? = ""
        var projectSlug: String? = ""
        var order: Int = -1
        var tags: List<String>? = listOf()
        // gruid_set tells an explicit JSON null apart from a missing gruid key; only a missing key
        // leads to derivation.
        var gruid_set: Boolean = false
        var requestId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails here with unexpectedNull, while a missing
                // key fails later with missingProperty.
                0 -> contentData = iconCardContentDataAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("contentData", "contentData", reader)
                1 -> contentType = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
                2 -> contentUUID = nullableStringAdapter.fromJson(reader)
                3 -> spaceSlug = nullableStringAdapter.fromJson(reader)
                4 -> projectSlug = nullableStringAdapter.fromJson(reader)
                5 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                    "order", reader)
                6 -> tags = nullableListOfStringAdapter.fromJson(reader)
                7 -> {
                    gruid = nullableGruidAdapter.fromJson(reader)
                    gruid_set = true
                }
                8 -> requestId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value discards the whole unknown entry, so
                    // extra keys never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
      // Example: with "gruid": null in the input, gruid stays null; if the key is omitted, it is
      // derived from contentData.action and contentData.id, as in the constructor default.
      return IconCardTemplate(
          contentData = contentData ?: throw Util.missingProperty("contentData",
              "contentData", reader),
          contentType = contentType,
          contentUUID = contentUUID,
          spaceSlug = spaceSlug,
          projectSlug = projectSlug,
          order = order,
          tags = tags,
          gruid = if (gruid_set) gruid else contentData.action?.gruid(contentData.id),
          requestId = requestId
      )
    }

    /**
     * The whole template must be non-null, but its null fields go to their delegates; whether they
     * appear as JSON nulls depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: IconCardTemplate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentData")
        iconCardContentDataAdapter.toJson(writer, value_.contentData)
        writer.name("contentType")
        nullableMyDayCardsTemplateTypeAdapter.toJson(writer, value_.contentType)
        writer.name("contentUUID")
        nullableStringAdapter.toJson(writer, value_.contentUUID)
        writer.name("spaceSlug")
        nullableStringAdapter.toJson(writer, value_.spaceSlug)
        writer.name("projectSlug")
        nullableStringAdapter.toJson(writer, value_.projectSlug)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("gruid")
        nullableGruidAdapter.toJson(writer, value_.gruid)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }
}
