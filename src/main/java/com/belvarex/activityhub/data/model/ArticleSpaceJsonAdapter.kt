/*
 * Converts ArticleSpace to and from JSON with Moshi. A name table maps each JSON key to an index,
 * and one delegate adapter per field type does the value work. fromJson collects the six fields
 * into locals and keeps a bit mask of which defaulted properties appeared. It builds the object
 * through the primary constructor when all of them appeared. Otherwise it uses a reflectively
 * found defaults constructor, which is cached in constructorRef after the first lookup. toJson
 * writes all six fields in one fixed order.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleSpaceJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleSpace>() {
    /**
     * Volatile makes a constructor cached by one thread visible to others; two threads racing here
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleSpace>? = null

    /**
     * The index of each name here is the branch number used in fromJson, so reordering this list
     * breaks the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentType",
            "contentUUID", "spaceSlug", "sortOrder", "tags")

    private val articleSpaceContentDataAdapter: JsonAdapter<ArticleSpaceContentData> =
            moshi.adapter(ArticleSpaceContentData::class.java, emptySet(), "contentData")

    private val activityHubSpacesContentTypeAdapter: JsonAdapter<ActivityHubSpacesContentType> =
            moshi.adapter(ActivityHubSpacesContentType::class.java, emptySet(), "contentType")

    /**
     * This one adapter serves both contentUUID and spaceSlug.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contentUUID")

    /**
     * Unlike the nullable adapters, a null result from this one is turned into an unexpectedNull
     * error at the call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sortOrder")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "tags")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ArticleSpace").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleSpace {
        reader.beginObject()
        var contentData: ArticleSpaceContentData? = null
        var contentType: ActivityHubSpacesContentType? = null
        var contentUUID: String? = null
        var spaceSlug: String? = null
        var sortOrder: String? = null
        var tags: List<String>? = null
        // Each read property with a default clears its bit; -61 means all of them were present
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options; those are skipped with their values,
            // so extra server fields are ignored.
            when (reader.selectName(options)) {
                -1 -> reader.run {
                    skipName()
                    skipValue()
                }
                // An explicit JSON null for contentData fails here, while a missing key fails
                // later when the object is built.
                0 -> contentData = articleSpaceContentDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentData", "contentData", reader)
                1 -> contentType = activityHubSpacesContentTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentType", "contentType", reader)
                2 -> {
                    contentUUID = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // stays null instead of being replaced by a default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    spaceSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    sortOrder = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sortOrder", "sortOrder", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // For example, if only tags is absent, the mask is -1 with bits 2, 3 and 4 cleared, which
        // is -29, so the defaults constructor runs with bit 5 still set.
        return if (mask0 == -61) ArticleSpace(contentData ?: throw
                Util.missingProperty("contentData", "contentData", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType",
                        reader), contentUUID, spaceSlug, sortOrder as String, tags) else {
            // The synthetic defaults constructor fills in the properties that were absent
            val localConstructor: Constructor<ArticleSpace> = this.constructorRef
                    ?: ArticleSpace::class.java.getDeclaredConstructor(ArticleSpaceContentData::class.java,
                            ActivityHubSpacesContentType::class.java, String::class.java, String::class.java,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default, and the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(contentData ?: throw Util.missingProperty("contentData",
                    "contentData", reader), contentType ?: throw
            Util.missingProperty("contentType", "contentType", reader), contentUUID,
                    spaceSlug, sortOrder, tags,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleSpace?) {
        if (value_ == null) {
            // Only a non-null value can be written; null handling has to come from a wrapping
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Keys are written in the same order as the options table, with each value delegated
            // to its field's adapter.
            writer.beginObject()
            writer.name("contentData")
            articleSpaceContentDataAdapter.toJson(writer, value_.contentData)
            writer.name("contentType")
            activityHubSpacesContentTypeAdapter.toJson(writer, value_.contentType)
            writer.name("contentUUID")
            nullableStringAdapter.toJson(writer, value_.contentUUID)
            writer.name("spaceSlug")
            nullableStringAdapter.toJson(writer, value_.spaceSlug)
            writer.name("sortOrder")
            stringAdapter.toJson(writer, value_.sortOrder)
            writer.name("tags")
            nullableListOfStringAdapter.toJson(writer, value_.tags)
            writer.endObject()
        }
    }
}
