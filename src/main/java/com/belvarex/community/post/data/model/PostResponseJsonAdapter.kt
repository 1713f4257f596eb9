/*
 * Reads and writes a PostResponse as a JSON object whose only known key is "post", passing the
 * value to Moshi's adapter for Post. Unknown keys are skipped, while a JSON null for "post" or a
 * missing "post" key throws. Writing requires a non-null value.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("post")
    private val postAdapter: JsonAdapter<Post> = moshi.adapter<Post>(Post::class.java, emptySet(),
        "post")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PostResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PostResponse {
        var post: Post? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "post" appears more than once, each later value overwrites the earlier one,
                // so the last one wins.
                0 -> post = postAdapter.fromJson(reader) ?: throw Util.unexpectedNull("post", "post",
                    reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object has been consumed, so "post" may appear
        // anywhere among other keys.
        return PostResponse(
            post = post ?: throw Util.missingProperty("post", "post", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("post")
        postAdapter.toJson(writer, value_.post)
        writer.endObject()
    }
}
