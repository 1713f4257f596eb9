/*
 * Converts SavedPostResponse to and from a JSON object whose only key read is "posts", a list
 * decoded by Moshi's List<Post> adapter. Unlike the required-field adapters, it accepts a missing
 * key: fromJson then builds the object through Kotlin's default-argument constructor, so posts
 * takes its default.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SavedPostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SavedPostResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("posts")

  private val listOfPostAdapter: JsonAdapter<List<Post>> = moshi.adapter<List<Post>>(
      Types.newParameterizedType(MutableList::class.java, Post::class.java), emptySet(),
      "posts")

  @Volatile
  private var constructorRef: Constructor<SavedPostResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SavedPostResponse").append(')') }

  override fun fromJson(reader: JsonReader): SavedPostResponse {
    var posts1: List<Post>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "posts": null is still rejected here. Only an absent key falls through to
          // the default.
          posts1 = listOfPostAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posts",
              "posts", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (posts1 != null) {
      SavedPostResponse(
          posts = posts1
      )
    } else {
      val localConstructorRef = this.constructorRef ?:
          SavedPostResponse::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Mask -1 sets every bit, so each parameter takes its default value: {} parses to posts =
      // emptyList().
      localConstructorRef.newInstance(
          posts1,
          /* posts */-1,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SavedPostResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("posts")
    listOfPostAdapter.toJson(writer, value_.posts)
    writer.endObject()
  }

}
