/*
 * Converts an Image to and from a JSON object with Moshi. The three delegate adapters are fetched
 * once from the given Moshi and shared across calls. fromJson matches each key to an index in
 * options and hands the value to the delegate for that type. It builds the Image only once the
 * whole object has been read and all six properties have been seen. toJson writes the same six
 * properties in the same fixed order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    /**
     * Index order here must match the when branches 0 to 5 in fromJson. Reordering these names
     * would route values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("altTag", "ext", "imageType", "width", "height", "url")

    /**
     * One String adapter serves altTag, ext and url alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "altTag")

    private val imageTypeAdapter: JsonAdapter<ImageType> = moshi.adapter(ImageType::class.java, emptySet(), "imageType")

    /**
     * The primitive int type is used, and this one adapter is shared by width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    override fun toString(): String {
        return StringBuilder(27).let { builder ->
            builder.append("GeneratedJsonAdapter(").append("Image").append(')')
        }.toString()
    }

    /**
     * Each local stays null until its key is read, and a repeated key overwrites the earlier
     * value. An explicit JSON null fails at once with unexpectedNull. A key that never appears
     * fails after the object ends with missingProperty.
     */
    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()
        var altTag: String? = null
        var ext: String? = null
        var imageType: ImageType? = null
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not one of the
            // six names.
            when (reader.selectName(options)) {
                0 -> {
                    altTag = stringAdapter.fromJson(reader)
                    if (altTag == null) {
                        throw Util.unexpectedNull("altTag", "altTag", reader)
                    }
                }

                1 -> {
                    ext = stringAdapter.fromJson(reader)
                    if (ext == null) {
                        throw Util.unexpectedNull("ext", "ext", reader)
                    }
                }

                2 -> {
                    imageType = imageTypeAdapter.fromJson(reader)
                    if (imageType == null) {
                        throw Util.unexpectedNull("imageType", "imageType", reader)
                    }
                }

                3 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                }

                4 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                }

                5 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }

                -1 -> {
                    // The unknown key and its whole value, including any nested structure, are
                    // consumed so the next hasNext and selectName line up. For example, an extra
                    // "x":{...} is dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All checks run only after endObject, so a missing property is reported with the reader
        // past the closing brace.
        if (altTag == null) {
            throw Util.missingProperty("altTag", "altTag", reader)
        }
        if (ext == null) {
            throw Util.missingProperty("ext", "ext", reader)
        }
        if (imageType == null) {
            throw Util.missingProperty("imageType", "imageType", reader)
        }
        if (width == null) {
            throw Util.missingProperty("width", "width", reader)
        }
        if (height == null) {
            throw Util.missingProperty("height", "height", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        // Every local is known non-null here, so they pass straight to the non-null constructor
        // parameters.
        return Image(
            altTag = altTag,
            ext = ext,
            imageType = imageType,
            width = width,
            height = height,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            // Callers that need to write a null Image must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is always written, and none is ever omitted.
        writer.beginObject()
        writer.name("altTag")
        stringAdapter.toJson(writer, value.altTag)
        writer.name("ext")
        stringAdapter.toJson(writer, value.ext)
        writer.name("imageType")
        imageTypeAdapter.toJson(writer, value.imageType)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
