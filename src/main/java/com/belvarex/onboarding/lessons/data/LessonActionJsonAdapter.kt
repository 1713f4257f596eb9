/*
 * Reads and writes LessonAction as a JSON object with the keys type, url and analytics. fromJson
 * matches keys through a prebuilt Options table and treats a null or absent type or url as an
 * error. A bitmask tracks whether analytics appeared. When it did, the primary constructor is
 * called directly; otherwise the default-arguments constructor is looked up by reflection and
 * cached, so the class's own default for analytics applies. toJson always writes all three keys,
 * including a null analytics.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LessonActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LessonAction>() {
    /**
     * Index order must match the when branches in fromJson: 0 is type, 1 is url, 2 is analytics.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "url", "analytics")

    private val lessonActionTypeAdapter: JsonAdapter<LessonActionType> =
        moshi.adapter(LessonActionType::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableLessonAnalyticsActionWrapperAdapter: JsonAdapter<LessonAnalyticsActionWrapper?> =
        moshi.adapter(
            LessonAnalyticsActionWrapper::class.java,
            emptySet(),
            "analytics"
        )

    /**
     * Volatile so threads see the cached constructor; a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LessonAction>? = null

    override fun fromJson(reader: JsonReader): LessonAction {
        var type: LessonActionType? = null
        var url: String? = null
        var analytics: LessonAnalyticsActionWrapper? = null

        // All bits set means every defaultable parameter is missing; bit 2 stands for analytics,
        // the third parameter.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = lessonActionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )

                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url", "url", reader
                )

                2 -> {
                    analytics = nullableLessonAnalyticsActionWrapperAdapter.fromJson(reader)
                    // Clearing bit 2 records that analytics was present, even as JSON null, so its
                    // default is skipped. Example: -1 and ...11011 gives -5.
                    mask = mask and 0b11111111111111111111111111111011.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the analytics bit is ever cleared, so this equality means analytics was present.
        if (mask == 0b11111111111111111111111111111011.toInt()) {
            return LessonAction(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                analytics = analytics
            )
        } else {
            val constructor =
                constructorRef ?: LessonAction::class.java.getDeclaredConstructor(
                    LessonActionType::class.java,
                    String::class.java,
                    LessonAnalyticsActionWrapper::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The trailing null fills the default-constructor marker slot.
            return constructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                analytics,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LessonAction?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        lessonActionTypeAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("analytics")
        nullableLessonAnalyticsActionWrapperAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LessonAction").append(')')
    }
}
