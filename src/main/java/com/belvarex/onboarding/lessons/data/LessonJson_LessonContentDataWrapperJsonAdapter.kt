/*
 * Converts LessonJson.LessonContentDataWrapper to and from a JSON object with the keys
 * contentUUID, gruid, name, analytics and contentData. Each value is handed to a Moshi adapter
 * that is looked up once, in the constructor. fromJson accepts the keys in any order, storing them
 * in locals and recording in mask0 whether gruid appeared. It then calls either the plain
 * constructor or a reflective one that lets the class default supply gruid. toJson writes all five
 * keys back in a fixed order, and the cached constructor is the only state that changes after
 * construction.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

public class LessonJson_LessonContentDataWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonContentDataWrapper>() {
    @Volatile
    private var constructorRef: Constructor<LessonJson.LessonContentDataWrapper>? = null

    /**
     * selectName returns the position in this list, so the order must match the when branches in
     * fromJson: 0 is contentUUID and 4 is contentData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentUUID", "gruid", "name",
        "analytics", "contentData")

    /**
     * A single String adapter is shared by contentUUID and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentUUID")

    private val gruidAdapter: JsonAdapter<Gruid> = moshi.adapter(Gruid::class.java, emptySet(),
        "gruid")

    private val lessonAnalyticsAdapter: JsonAdapter<LessonAnalytics> =
        moshi.adapter(LessonAnalytics::class.java, emptySet(), "analytics")

    private val lessonCardsWrapperAdapter: JsonAdapter<LessonJson.LessonCardsWrapper> =
        moshi.adapter(LessonJson.LessonCardsWrapper::class.java, emptySet(), "contentData")

    /**
     * 57 is the exact length of the label built here, so the builder never has to grow.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("LessonJson.LessonContentDataWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonJson.LessonContentDataWrapper {
        var contentUUID: String? = null
        var gruid: Gruid? = null
        var name: String? = null
        var analytics: LessonAnalytics? = null
        var contentData: LessonJson.LessonCardsWrapper? = null
        // Cleared bits mark parameters that were read and must not take their default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a JSON null for a required
                // field throws instead of being stored.
                0 -> contentUUID = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("contentUUID", "contentUUID", reader)
                1 -> {
                    gruid = gruidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gruid",
                        "gruid", reader)
                    // Clears bit 1, the position of gruid among the constructor parameters: -1
                    // (0xffffffff) becomes 0xfffffffd, which the check below reads as gruid having
                    // been supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                // analytics is the only field that accepts a JSON null; it also stays null when
                // the key is absent.
                3 -> analytics = lessonAnalyticsAdapter.fromJson(reader)
                4 -> contentData = lessonCardsWrapperAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("contentData", "contentData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when gruid was read, so every argument is known and the plain constructor is
        // used; the cast cannot fail because the bit is cleared only after a non-null gruid is
        // stored.
        if (mask0 == 0xfffffffd.toInt()) {
            return LessonJson.LessonContentDataWrapper(
                    contentUUID ?: throw Util.missingProperty("contentUUID", "contentUUID", reader),
                    gruid as Gruid,
                    name ?: throw Util.missingProperty("name", "name", reader),
                    analytics,
                    contentData ?: throw Util.missingProperty("contentData", "contentData",
                            reader)
            )
        }
        // Missing gruid: go through the synthetic constructor so its default value is used.
        val localConstructor: Constructor<LessonJson.LessonContentDataWrapper> =
            this.constructorRef ?: LessonJson.LessonContentDataWrapper::class.java.getDeclaredConstructor(
                String::class.java, Gruid::class.java, String::class.java,
                LessonAnalytics::class.java, LessonJson.LessonCardsWrapper::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is still -1 here, so set bit 1 tells the constructor to use the default for gruid;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                contentUUID ?: throw Util.missingProperty("contentUUID", "contentUUID", reader),
                gruid,
                name ?: throw Util.missingProperty("name", "name", reader),
                analytics,
                contentData ?: throw Util.missingProperty("contentData", "contentData",
                        reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonJson.LessonContentDataWrapper?): Unit {
        // Null is rejected here, so a caller that must write null has to wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentUUID")
        stringAdapter.toJson(writer, value_.contentUUID)
        writer.name("gruid")
        gruidAdapter.toJson(writer, value_.gruid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("analytics")
        lessonAnalyticsAdapter.toJson(writer, value_.analytics)
        writer.name("contentData")
        lessonCardsWrapperAdapter.toJson(writer, value_.contentData)
        writer.endObject()
    }
}
