/*
 * Converts VideoURL to and from JSON objects with the keys "hls", "height" and "width". Each value
 * goes through adapters taken from the Moshi instance passed at construction. fromJson tracks
 * which keys appeared in a bitmask. It builds the object directly when all three were seen, and
 * otherwise through a default-filling constructor that is found by reflection and cached. toJson
 * always writes all three keys.
 */
package com.belvarex.mole.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VideoURLJsonAdapter(moshi: Moshi) : JsonAdapter<VideoURL>() {
    /**
     * selectName returns 0, 1 or 2 for these keys and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hls", "height", "width")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "hls")

    /**
     * A single boxed Int adapter serves both height and width.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "height")

    @Volatile
    private var constructorRef: Constructor<VideoURL>? = null
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("VideoURL").append(')')
        }

    override fun fromJson(reader: JsonReader): VideoURL {
        var hls: String? = null
        var height: Int? = null
        var width: Int? = null
        // Bits 0, 1 and 2 stand for hls, height and width. Each is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    hls = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    height = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    width = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low three bits cleared is -8, meaning all three keys appeared.
        if (mask0 == -8) {
            return VideoURL(
                hls = hls,
                height = height,
                width = width,
            )
        } else {
            // Set bits select declared defaults. JSON without "hls" leaves mask0 at -2, so hls
            // becomes the empty string, while an explicit "hls": null stays null.
            val localConstructor: Constructor<VideoURL> = this.constructorRef ?:
                VideoURL::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                hls,
                height,
                width,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VideoURL?) {
        if (value == null) {
            // A null value throws here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null height or width are still written under their keys.
        writer.beginObject()
        writer.name("hls")
        this.nullableStringAdapter.toJson(writer, value.hls)
        writer.name("height")
        this.nullableIntAdapter.toJson(writer, value.height)
        writer.name("width")
        this.nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }
}
