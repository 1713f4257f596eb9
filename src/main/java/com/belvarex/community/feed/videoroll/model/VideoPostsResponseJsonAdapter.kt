/*
 * Moshi adapter for VideoPostsResponse. It reads the "posts" field through a delegated list
 * adapter and skips unknown names. A bit mask records whether posts was present, which decides
 * between the plain constructor and the Kotlin default-argument constructor. Writing always emits
 * the posts field.
 */
package com.belvarex.community.feed.videoroll.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.post.data.model.Post
import java.lang.reflect.Constructor

class VideoPostsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoPostsResponse>() {
  /**
   * selectName returns 0 for "posts" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("posts")

  private val listOfPostAdapter: JsonAdapter<List<Post>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Post::class.java),
      emptySet(), "posts")

  @Volatile
  private var constructorRef: Constructor<VideoPostsResponse>? = null

  override fun toString(): String = StringBuilder(40)
      .append("GeneratedJsonAdapter(").append("VideoPostsResponse").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): VideoPostsResponse {
    var posts: List<Post>? = null
    // Bit 0 set means posts was not read. {"posts":[]} clears it to 0xfffffffe, while {} leaves
    // -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for posts throws instead of falling back to the default.
          posts = listOfPostAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("posts", "posts", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      VideoPostsResponse(
          posts = posts as List<Post>
      )
    } else {
      // Calls the synthetic constructor (List, mask, marker). With bit 0 set, it ignores the null
      // posts and uses emptyList().
      val localConstructor = constructorRef ?:
          VideoPostsResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      localConstructor.newInstance(
          posts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoPostsResponse?) {
    // Callers needing null support must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("posts")
    listOfPostAdapter.toJson(writer, value_.posts)
    writer.endObject()
  }
}
