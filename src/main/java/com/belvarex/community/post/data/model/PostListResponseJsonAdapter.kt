/*
 * Reads and writes a PostListResponse as a JSON object with one "posts" array, handing the list to
 * Moshi's adapter for List<Post>. fromJson records in a bitmask whether "posts" appeared. When it
 * did, the normal constructor is called. When it did not, the Kotlin default-argument constructor
 * is looked up by reflection, cached, and left to apply the class's default.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("posts")
    private val listOfPostAdapter: JsonAdapter<List<Post>> =
        moshi.adapter<List<Post>>(Types.newParameterizedType(List::class.java, Post::class.java),
            emptySet(), "posts")

    @Volatile
    private var constructorRef: Constructor<PostListResponse>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PostListResponse").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PostListResponse {
        var posts: List<Post>? = null
        // Bit 0 is cleared once "posts" was read; otherwise the default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    posts = listOfPostAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posts",
                        "posts", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -2 means bit 0 was cleared, so every property was read and no default is
        // needed; for example {"posts": []} takes this path, while {} leaves the mask at -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return PostListResponse(
                posts = posts as List<Post>
            )
        }
        val localConstructor: Constructor<PostListResponse> = this.constructorRef
            ?: PostListResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The set bit in mask0 tells the synthetic constructor to ignore the null posts argument
        // and use the default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(posts, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PostListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("posts")
        listOfPostAdapter.toJson(writer, value_.posts)
        writer.endObject()
    }
}
