/*
 * Converts MoleAction to and from JSON with Moshi, using separate adapters for the Type enum, for
 * strings and for VideoURL. fromJson collects the five fields along with a bit mask of which names
 * appeared. It then builds the object directly when all five are present, or through the cached
 * default-argument constructor otherwise. toJson writes all five names in a fixed order.
 */
package com.belvarex.mole.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [MoleAction]. Fields missing from the JSON are left to the constructor defaults.
 */
class MoleActionJsonAdapter(moshi: Moshi) : JsonAdapter<MoleAction>() {
    /**
     * Positions here are the selectName results that fromJson's branches match; reordering them
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "videoURL", "title",
            "description")

    private val nullableTypeAdapter: JsonAdapter<MoleAction.Type?> = moshi.adapter<MoleAction.Type>(MoleAction.Type::class.java,
            emptySet(), "type")

    /**
     * Shared by url, title and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    private val nullableVideoURLAdapter: JsonAdapter<VideoURL?> = moshi.adapter<VideoURL>(
            VideoURL::class.java, emptySet(), "videoURL")

    /**
     * Looked up once, on the first object that has a missing field, and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<MoleAction>? = null

    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("MoleAction").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): MoleAction {
        var type: MoleAction.Type? = null
        var url: String? = null
        var videoUrl: VideoURL? = null
        var title: String? = null
        var description: String? = null
        // Bits 0x1 to 0x10 track type, url, videoURL, title and description in that order, and
        // each bit clears when its name is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    videoUrl = nullableVideoURLAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is 0xFFFFFFE0, so all five fields were present, and explicit nulls are kept as read.
        if (mask0 == -32) {
            return MoleAction(type, url, videoUrl, title, description)
        } else {
            // Example: {"type":"web","url":"x"} leaves mask0 at -4. Bits 0x4, 0x8 and 0x10 stay
            // set, so videoURL becomes null while title and description become empty strings.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = MoleAction::class.java.getDeclaredConstructor(MoleAction.Type::class.java,
                        String::class.java, VideoURL::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            val result = localConstructorRef.newInstance(
                    type,
                    url,
                    videoUrl,
                    title,
                    description,
                    mask0, /* DefaultConstructorMarker */
                    null
            )
            return result
        }
    }

    /**
     * A null MoleAction cannot be written; callers that need to write one must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MoleAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("videoURL")
        nullableVideoURLAdapter.toJson(writer, value_.videoURL)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
