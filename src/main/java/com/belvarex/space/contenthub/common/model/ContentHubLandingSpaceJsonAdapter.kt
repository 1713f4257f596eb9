/*
 * Converts ContentHubLandingSpace to and from a JSON object with the keys contentType,
 * contentData, projectSlug and gruid. Each value goes through its own adapter, taken once from the
 * Moshi instance. Reading accepts the keys in any order and skips unknown ones. A bit mask records
 * whether gruid was seen, and the mask then chooses between the plain constructor and a cached
 * reflective constructor that fills in defaults. Writing emits the four keys in a fixed order.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

// Code written by Moshi's code generator.
internal class ContentHubLandingSpaceJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentHubLandingSpace>() {
    /**
     * selectName returns the position of the matched key in this list, which the when branches in
     * fromJson rely on; any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentType", "contentData",
            "projectSlug", "gruid")

    private val contentHubTypeAdapter: JsonAdapter<ContentHubType> =
            moshi.adapter(ContentHubType::class.java, emptySet(), "contentType")

    private val contentHubLandingContentDataAdapter:
            JsonAdapter<ContentHubLandingContentData> = moshi.adapter(ContentHubLandingContentData::class.java,
            emptySet(), "contentData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "projectSlug")

    private val nullableGruidAdapter: JsonAdapter<Gruid?> = moshi.adapter(Gruid::class.java, emptySet(),
            "gruid")

    @Volatile
    private var constructorRef: Constructor<ContentHubLandingSpace>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ContentHubLandingSpace").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentHubLandingSpace {
        // All bits are set at first; each set bit marks a constructor parameter that still needs
        // its default, and only bit 3 (gruid) is ever cleared here.
        var mask0 = -1
        var contentType: ContentHubType? = null
        var contentData: ContentHubLandingContentData? = null
        var projectSlug: String? = null
        var gruid: Gruid? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field fails at once; if a key repeats, the last
                    // value wins.
                    contentType = contentHubTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                }
                1 -> {
                    contentData = contentHubLandingContentDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("contentData", "contentData", reader)
                }
                2 -> {
                    projectSlug = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("projectSlug", "projectSlug", reader)
                }
                3 -> {
                    // An explicit null still counts as present, so null is passed on instead of
                    // the default.
                    gruid = nullableGruidAdapter.fromJson(reader)
                    // Clear bit 3: gruid was present, so its default value is not used.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When gruid was read, mask0 equals 0xfffffff7 (-9) and every value is known, so the
        // normal constructor is used; if gruid was absent, mask0 stays -1 and control goes to the
        // default-filling path.
        if (mask0 == 0xfffffff7.toInt()) {
             return ContentHubLandingSpace(
                 contentType =
                 contentType
                         ?: throw Util.missingProperty("contentType", "contentType", reader),
                 contentData =
                 contentData
                         ?: throw Util.missingProperty("contentData", "contentData", reader),
                 projectSlug =
                 projectSlug
                         ?: throw Util.missingProperty("projectSlug", "projectSlug", reader),
                 gruid = gruid
             )
        } else {
            // This constructor takes the four values, the int mask and a DefaultConstructorMarker,
            // and replaces each argument whose mask bit is set with its default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: ContentHubLandingSpace::class.java.getDeclaredConstructor(ContentHubType::class.java,
                    ContentHubLandingContentData::class.java, String::class.java,
                    Gruid::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required fields are checked on this path too, so a missing contentType, contentData
            // or projectSlug throws either way.
            return localConstructor.newInstance(
                 contentType
                         ?: throw Util.missingProperty("contentType", "contentType", reader),
                 contentData
                         ?: throw Util.missingProperty("contentData", "contentData", reader),
                 projectSlug
                         ?: throw Util.missingProperty("projectSlug", "projectSlug", reader),
                 gruid,
                 mask0,
                 /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * A null root value is refused; a null gruid goes to the nullable adapter, and whether its key
     * appears then depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ContentHubLandingSpace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentType")
        contentHubTypeAdapter.toJson(writer, value_.contentType)
        writer.name("contentData")
        contentHubLandingContentDataAdapter.toJson(writer, value_.contentData)
        writer.name("projectSlug")
        stringAdapter.toJson(writer, value_.projectSlug)
        writer.name("gruid")
        nullableGruidAdapter.toJson(writer, value_.gruid)
        writer.endObject()
    }
}
