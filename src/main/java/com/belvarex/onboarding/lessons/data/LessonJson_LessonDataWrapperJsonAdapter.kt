/*
 * Reads and writes LessonJson.LessonDataWrapper as a JSON object with an optional url string and a
 * required data list of LessonContentDataWrapper items. The list elements are decoded by whatever
 * adapter Moshi resolves for that list type. fromJson records in mask0 whether the url key
 * appeared, so an absent url falls back to the class default while an explicit null is kept.
 * toJson always emits both keys.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LessonJson_LessonDataWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonDataWrapper>() {
    /**
     * Caches the reflective constructor that applies defaults once it has been found.
     */
    @Volatile
    private var constructorRef: Constructor<LessonJson.LessonDataWrapper>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("url", "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val listOfLessonContentDataWrapperAdapter: JsonAdapter<List<LessonJson.LessonContentDataWrapper>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LessonJson.LessonContentDataWrapper::class.java),
                emptySet(), "data")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("LessonJson.LessonDataWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonJson.LessonDataWrapper {
        var url: String? = null
        var data_: List<LessonJson.LessonContentDataWrapper>? = null
        // Cleared bits mark parameters that were read and must not take their default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Bit 0 is cleared even when the value is JSON null, so {"url":null,"data":[]}
                    // builds with url set to null rather than to the default.
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // The error names data_ as the property and data as the JSON key.
                1 -> data_ = listOfLessonContentDataWrapperAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when a url key was present, so both arguments are supplied directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return LessonJson.LessonDataWrapper(
                    url,
                    data_ ?: throw Util.missingProperty("data_", "data", reader)
            )
        }
        // Missing url: go through the synthetic constructor so its default value is used.
        val localConstructor: Constructor<LessonJson.LessonDataWrapper> =
            this.constructorRef ?: LessonJson.LessonDataWrapper::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Reached for input such as {"data":[]}: mask0 stays -1, bit 0 is set and the constructor
        // substitutes the default for url. A missing data key still throws before the instance is
        // created.
        return localConstructor.newInstance(
                url,
                data_ ?: throw Util.missingProperty("data_", "data", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonJson.LessonDataWrapper?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("data")
        listOfLessonContentDataWrapperAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
