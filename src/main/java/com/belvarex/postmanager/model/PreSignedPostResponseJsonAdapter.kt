/*
 * Converts PreSignedPostResponse to and from JSON, delegating presigned_post to the PreSignedPost
 * adapter and media to a nullable Media adapter. Reading fails when presigned_post is null or
 * never appears, while media may be null or missing.
 */
package com.belvarex.postmanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class PreSignedPostResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PreSignedPostResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("presigned_post", "media")

    private val preSignedPostAdapter: JsonAdapter<PreSignedPost> =
            moshi.adapter<PreSignedPost>(PreSignedPost::class.java, emptySet(), "preSignedPost")

    private val nullableMediaAdapter: JsonAdapter<Media?> =
            moshi.adapter<Media?>(Media::class.java, emptySet(), "media")

    override fun toString(): String = "GeneratedJsonAdapter(PreSignedPostResponse)"

    override fun fromJson(reader: JsonReader): PreSignedPostResponse {
        reader.beginObject()
        // Nullable locals let the loop finish before the required property is checked; a repeated
        // key keeps its last value.
        var preSignedPost: PreSignedPost? = null
        var media: Media? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    preSignedPost = preSignedPostAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("preSignedPost", "presigned_post", reader)
                }
                1 -> {
                    // Media accepts an explicit null, and an absent key leaves it null as well.
                    media = nullableMediaAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // If preSignedPost is still null here, the key never appeared, because an explicit null
        // already threw inside the loop; this is reported as a missing property.
        return PreSignedPostResponse(
                preSignedPost = preSignedPost ?: throw Util.missingProperty("preSignedPost",
                        "presigned_post", reader),
                media = media
        )
    }

    /**
     * Both keys are always written in a fixed order, with a null media passed through the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PreSignedPostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("presigned_post")
        preSignedPostAdapter.toJson(writer, value_.preSignedPost)
        writer.name("media")
        nullableMediaAdapter.toJson(writer, value_.media)
        writer.endObject()
    }
}
