/*
 * Converts SearchAnalyticsSession objects to and from JSON for Moshi, delegating each value to a
 * child adapter fetched from the Moshi instance at construction. Reading matches keys against a
 * fixed option table and records in a bit mask whether platform and locale, the two constructor
 * arguments, were seen. It then builds the object through the plain or the default-argument
 * constructor, and assigns the ten other properties afterwards, keeping the constructed value for
 * any absent key. Writing emits all twelve keys in a fixed order, with searchContext under the key
 * "context".
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchAnalyticsSessionJsonAdapter(moshi: Moshi) : JsonAdapter<SearchAnalyticsSession>() {
    /**
     * The index selectName returns is the key's position in this list, so the when branches in
     * fromJson must follow this exact order; reordering would route values into the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "locale",
            "appVersion", "browsedDetails", "exitMode", "exitSearchTerm", "context",
            "searchTextMoments", "sessionId", "timeSpent", "trackedDetails", "uuid")

    /**
     * This one String adapter serves all six string fields, whatever name is passed here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "platform")

    private val browsedItemsAdapter: JsonAdapter<MutableList<BrowsedItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, BrowsedItem::class.java), emptySet(),
            "browsedDetails")

    private val trackTypeAdapter: JsonAdapter<TrackType> = moshi.adapter(TrackType::class.java, emptySet(),
            "exitMode")

    private val searchAnalyticsContextAdapter: JsonAdapter<SearchAnalyticsContext> = moshi.adapter(SearchAnalyticsContext::class.java, emptySet(),
            "searchContext")

    private val searchTextMomentsAdapter: JsonAdapter<MutableList<SearchTextMoment>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchTextMoment::class.java), emptySet(),
            "searchTextMoments")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
            "timeSpent")

    private val trackedItemsAdapter: JsonAdapter<MutableList<TrackedItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, TrackedItem::class.java), emptySet(),
            "trackedDetails")

    @Volatile
    private var constructorRef: Constructor<SearchAnalyticsSession>? = null

    override fun fromJson(reader: JsonReader): SearchAnalyticsSession {
        var platform: String? = null
        var locale: String? = null
        var appVersion: String? = null
        var browsedDetails: MutableList<BrowsedItem>? = null
        var exitMode: TrackType? = null
        var exitSearchTerm: String? = null
        var searchTextMoments: MutableList<SearchTextMoment>? = null
        var sessionId: String? = null
        var timeSpent: Float? = null
        var trackedDetails: MutableList<TrackedItem>? = null
        var uuid: String? = null
        var searchContext: SearchAnalyticsContext? = null

        reader.beginObject()
        // Starts with every bit set; reading platform clears bit 0 and reading locale clears bit
        // 1, and a bit still set tells the default-argument constructor to use that parameter's
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            // An explicit JSON null for any known key throws, naming both the property and the
            // JSON key, instead of storing null.
            when (reader.selectName(options)) {
                -1 -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                }
                0 -> {
                     platform = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("platform", "platform", reader)
                     mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                     locale = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("locale", "locale", reader)
                     mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                     // From this index on no mask bit is cleared, because these values are not
                     // constructor parameters and are assigned after construction.
                     appVersion = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                }
                3 -> {
                     browsedDetails = browsedItemsAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("browsedDetails", "browsedDetails", reader)
                }
                4 -> {
                     exitMode = trackTypeAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("exitMode", "exitMode", reader)
                }
                5 -> {
                     exitSearchTerm = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("exitSearchTerm", "exitSearchTerm", reader)
                }
                6 -> {
                    // The value is read from the key "context" but stored in searchContext, and
                    // the error names both.
                    searchContext = searchAnalyticsContextAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("searchContext", "context", reader)
                }
                7 -> {
                     searchTextMoments = searchTextMomentsAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("searchTextMoments", "searchTextMoments", reader)
                }
                8 -> {
                     sessionId = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                }
                9 -> {
                     timeSpent = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeSpent", "timeSpent", reader)
                }
                10 -> {
                     trackedDetails = trackedItemsAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("trackedDetails", "trackedDetails", reader)
                }
                11 -> {
                     uuid = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
            }
        }
        reader.endObject()

        // -0x4 is 0xFFFFFFFC, so only bits 0 and 1 are cleared, meaning both platform and locale
        // were read and the two-argument constructor suffices. For example, a body with only
        // "locale" gives -1 and 0xfffffffd = -3, which fails this test, so platform gets its
        // default.
        val result: SearchAnalyticsSession = if (mask0 == -0x4) {
            // All parameters present
            SearchAnalyticsSession(platform!!, locale!!)
        } else {
            // Reflectively invoke the synthetic constructor
            val constructor = constructorRef ?: SearchAnalyticsSession::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter of the default-argument constructor; a
            // null platform or locale is passed only when its mask bit is still set, so the
            // default replaces it.
            constructor.newInstance(platform, locale, mask0, null) as SearchAnalyticsSession
        }

        // Each ?: keeps what the constructor already set when the key was missing, so absent keys
        // never overwrite a property with null.
        result.appVersion = appVersion ?: result.appVersion
        result.browsedDetails = browsedDetails ?: result.browsedDetails
        result.exitMode = exitMode ?: result.exitMode
        result.exitSearchTerm = exitSearchTerm ?: result.exitSearchTerm
        result.searchContext = searchContext ?: result.searchContext
        result.searchTextMoments = searchTextMoments ?: result.searchTextMoments
        result.sessionId = sessionId ?: result.sessionId
        result.timeSpent = timeSpent ?: result.timeSpent
        result.trackedDetails = trackedDetails ?: result.trackedDetails
        result.uuid = uuid ?: result.uuid

        return result
    }

    override fun toJson(writer: JsonWriter, value: SearchAnalyticsSession?) {
        // A null session is rejected outright; to write JSON null, callers must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("platform")
            stringAdapter.toJson(this, value.platform)
            name("locale")
            stringAdapter.toJson(this, value.locale)
            name("appVersion")
            stringAdapter.toJson(this, value.appVersion)
            name("browsedDetails")
            browsedItemsAdapter.toJson(this, value.browsedDetails)
            name("exitMode")
            trackTypeAdapter.toJson(this, value.exitMode)
            name("exitSearchTerm")
            stringAdapter.toJson(this, value.exitSearchTerm)
            // Written under "context", the same key fromJson reads for searchContext, so this
            // output reads back through the same adapter.
            name("context")
            searchAnalyticsContextAdapter.toJson(this, value.searchContext)
            name("searchTextMoments")
            searchTextMomentsAdapter.toJson(this, value.searchTextMoments)
            name("sessionId")
            stringAdapter.toJson(this, value.sessionId)
            name("timeSpent")
            floatAdapter.toJson(this, value.timeSpent)
            name("trackedDetails")
            trackedItemsAdapter.toJson(this, value.trackedDetails)
            name("uuid")
            stringAdapter.toJson(this, value.uuid)
            endObject()
        }

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SearchAnalyticsSession"})"
    }
}
