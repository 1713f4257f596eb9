/*
 * Reads and writes LessonTemplateSelectorItem as a JSON object with the keys optionText,
 * additionalText and analytics, using Moshi. fromJson matches each key against a prebuilt options
 * table, hands values to a shared String adapter or a nullable analytics adapter, and records in a
 * bitmask whether analytics appeared. When it appeared, the primary constructor is called.
 * Otherwise a reflective constructor, looked up once and cached, lets analytics take its declared
 * default. toJson writes the three names in a fixed order.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LessonTemplateSelectorItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonTemplateSelectorItem>() {
    /**
     * selectName returns the index into this list, so the when branches 0, 1 and 2 must stay in
     * the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionText",
        "additionalText", "analytics")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "optionText")

    private val nullableLessonAnalyticsActionWrapperAdapter:
            JsonAdapter<LessonAnalyticsActionWrapper?> =
        moshi.adapter(LessonAnalyticsActionWrapper::class.java, setOf(), "analytics")

    @Volatile
    private var constructorRef: Constructor<LessonTemplateSelectorItem>? = null

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("LessonTemplateSelectorItem").append(')')
        }

    override fun fromJson(reader: JsonReader): LessonTemplateSelectorItem {
        reader.beginObject()
        var optionText: String? = null
        var additionalText: String? = null
        var analytics: LessonAnalyticsActionWrapper? = null
        // All bits set means every defaultable parameter is still missing; only bit 2 (value 4) is
        // used, for analytics.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    optionText = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required string fails here, which is a different
                    // error from an absent key; an absent key fails after the loop.
                    if (optionText == null) {
                        throw Util.unexpectedNull("optionText", "optionText", reader)
                    }
                }
                1 -> {
                    additionalText = stringAdapter.fromJson(reader)
                    if (additionalText == null) {
                        throw Util.unexpectedNull("additionalText", "additionalText", reader)
                    }
                }
                2 -> {
                    analytics = nullableLessonAnalyticsActionWrapperAdapter.fromJson(reader)
                    // This clears bit 2 even when the value is JSON null: -1 and -5 gives -5,
                    // which marks analytics as supplied.
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // -5 means analytics was present, so no default is needed and the plain constructor avoids
        // reflection.
        if (mask0 == -5) {
            if (optionText == null) {
                throw Util.missingProperty("optionText", "optionText", reader)
            }
            if (additionalText == null) {
                throw Util.missingProperty("additionalText", "additionalText", reader)
            }
            return LessonTemplateSelectorItem(optionText, additionalText, analytics)
        }
        // This constructor takes the three fields, a mask and a marker; with bit 2 set, it fills
        // in the default null for analytics instead of the passed value.
        val localConstructorRef = this.constructorRef ?: LessonTemplateSelectorItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, LessonAnalyticsActionWrapper::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        if (optionText == null) {
            throw Util.missingProperty("optionText", "optionText", reader)
        }
        if (additionalText == null) {
            throw Util.missingProperty("additionalText", "additionalText", reader)
        }
        // For example, JSON without an analytics key leaves mask0 at -1, so bit 2 is set and
        // analytics gets its default.
        return localConstructorRef.newInstance(optionText, additionalText, analytics, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: LessonTemplateSelectorItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionText")
        stringAdapter.toJson(writer, value.optionText)
        writer.name("additionalText")
        stringAdapter.toJson(writer, value.additionalText)
        writer.name("analytics")
        nullableLessonAnalyticsActionWrapperAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }
}
