/*
 * Converts ContentHubSearchArticle to and from JSON with Moshi, handing each field to a per-type
 * adapter created once in the constructor. fromJson accepts fields in any order and records in a
 * bit mask whether each defaultable field (contentUUID, gruid) was present. It then calls either
 * the plain constructor or Kotlin's defaults constructor, so absent fields get their computed
 * defaults. toJson writes all five fields in a fixed order under the same names.
 */
package com.belvarex.space.contenthub.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.common.model.ContentHubType

class ContentHubSearchArticleJsonAdapter(moshi: Moshi) : JsonAdapter<ContentHubSearchArticle>() {
    /**
     * The position of each name here is the index matched in fromJson's when, so reordering the
     * names would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentType", "contentData", "contentUUID", "_rankingInfo", "gruid")

    private val contentHubTypeAdapter: JsonAdapter<ContentHubType> = moshi
            .adapter(ContentHubType::class.java, kotlin.collections.emptySet(), "contentType")

    private val cardDataAdapter: JsonAdapter<CardData> = moshi
            .adapter(CardData::class.java, kotlin.collections.emptySet(), "contentData")

    private val stringAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, kotlin.collections.emptySet(), "contentUUID")

    private val rankingInfoAdapter: JsonAdapter<RankingInfo> = moshi
            .adapter(RankingInfo::class.java, kotlin.collections.emptySet(), "rankingInfo")

    private val nullableGruidAdapter: JsonAdapter<Gruid?> = moshi
            .adapter(Gruid::class.java, kotlin.collections.emptySet(), "gruid")

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ContentHubSearchArticle").append(')')
        }
    }

    /**
     * Holds the reflective defaults constructor once it is first looked up; volatile makes a
     * reference stored by one thread visible to other threads.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ContentHubSearchArticle>? = null

    override fun fromJson(reader: JsonReader): ContentHubSearchArticle {
        // Each bit stands for a constructor parameter by position, and a set bit means the default
        // is used; starting at -1 marks every field as absent.
        var mask = -1
        var contentType: ContentHubType? = null
        var contentData: CardData? = null
        var contentUUID: String? = null
        var rankingInfo: RankingInfo? = null
        var gruid: Gruid? = null
        var _constructor: java.lang.reflect.Constructor<ContentHubSearchArticle>

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required field that is present but null throws here; a required field that
                    // is absent throws later as missing.
                    contentType = contentHubTypeAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("contentType", "contentType", reader)
                }
                1 -> {
                    contentData = cardDataAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("contentData", "contentData", reader)
                }
                2 -> {
                    contentUUID = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("contentUUID", "contentUUID", reader)
                    // Clears bit 2 (value 4), the contentUUID position, so its default is not
                    // applied.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    rankingInfo = rankingInfoAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("rankingInfo", "_rankingInfo", reader)
                }
                4 -> {
                    gruid = nullableGruidAdapter.fromJson(reader)
                    // Bit 4 (value 16) is cleared even for an explicit JSON null, so a null gruid
                    // in the payload replaces the default derived from the action.
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // -21 is -1 with bits 2 and 4 cleared, meaning both defaultable fields were read, so the
        // plain constructor runs. contentUUID!! holds because bit 2 is only cleared after a
        // non-null value is stored.
        if (mask == -21) { // 11101011
            return ContentHubSearchArticle(
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                contentData = contentData ?: throw Util.missingProperty("contentData", "contentData", reader),
                contentUUID = contentUUID!!,
                rankingInfo = rankingInfo ?: throw Util.missingProperty("rankingInfo", "_rankingInfo", reader),
                gruid = gruid
            )
        } else {
            // Example: JSON with contentUUID but no gruid leaves the mask at -5, so this path runs
            // and the constructor derives gruid from the card action.
            _constructor = this.constructorRef ?: ContentHubSearchArticle::class
                    .java.getDeclaredConstructor(ContentHubType::class.java, CardData::class.java, String::class
                            .java, RankingInfo::class.java, Gruid::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask and a null marker are passed last; contentUUID or gruid may be null here
            // when their bits are set, because the constructor then substitutes their defaults.
            return _constructor.newInstance(contentType ?: throw Util.missingProperty("contentType",
                    "contentType", reader), contentData ?: throw Util.missingProperty("contentData",
                    "contentData", reader), contentUUID, rankingInfo ?: throw Util.missingProperty
                    ("rankingInfo", "_rankingInfo", reader), gruid, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentHubSearchArticle?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()
        writer.name("contentType")
        contentHubTypeAdapter.toJson(writer, value_.contentType)

        writer.name("contentData")
        cardDataAdapter.toJson(writer, value_.contentData)

        writer.name("contentUUID")
        stringAdapter.toJson(writer, value_.contentUUID)

        writer.name("_rankingInfo")
        rankingInfoAdapter.toJson(writer, value_.rankingInfo)

        writer.name("gruid")
        nullableGruidAdapter.toJson(writer, value_.gruid)

        writer.endObject()
    }
}
