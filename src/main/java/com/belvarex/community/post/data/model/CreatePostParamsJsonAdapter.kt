/*
 * Turns JSON into CreatePostParams and back while keeping the Kotlin defaults for keys the JSON
 * leaves out. fromJson records in a bitmask which defaulted parameters it saw. If it saw all of
 * them, it calls the constructor directly. Otherwise it calls the defaults constructor by
 * reflection and passes the mask. toJson writes every property under its JSON name.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "NullableBooleanElvis")
public class CreatePostParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreatePostParams>() {
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CreatePostParams").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "content",
      "temp_media_url", "shared_disabled", "is_video_only", "pin", "date", "poll")

  private val typeAdapter: JsonAdapter<Post.Type> = moshi.adapter<Post.Type>(Post.Type::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "content")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "shareDisabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "pin")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "date")

  private val nullablePollAdapter: JsonAdapter<Poll?> = moshi.adapter<Poll?>(Poll::class.java,
      emptySet(), "poll")

  @Volatile
  private var constructorRef: Constructor<CreatePostParams>? = null

  public override fun fromJson(reader: JsonReader): CreatePostParams {
    var type0: Post.Type? = null
    var content1: String? = null
    var tempMediaUrl2: String? = null
    var shareDisabled3: Boolean? = null
    var videoOnly4: Boolean? = null
    var pin5: String? = null
    var date6: Long? = null
    var poll7: Poll? = null
    // Starts with every bit set. A set bit n means constructor parameter n was not read, so its
    // default applies. type is bit 0 and is never cleared, because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for type fails in this branch, while a missing type fails only when the
        // object is built.
        0 -> {
          // type
          type0 = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          // content
          content1 = this.nullableStringAdapter.fromJson(reader)
          // Clears bit 1, because 0xfffffffd is all ones except bit 1. The later branches clear
          // bits 2 to 7 the same way.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // tempMediaUrl
          tempMediaUrl2 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // shareDisabled
          shareDisabled3 = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // videoOnly
          videoOnly4 = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // Unlike the other defaulted fields, pin rejects an explicit null, so its bit is cleared
        // only after a non-null value is read.
        5 -> {
          // pin
          pin5 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // date
          date6 = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // poll
          poll7 = this.nullablePollAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xffffff01 leaves only bit 0 and bits 8 to 31 set, which means all seven defaulted
    // parameters appeared, so pin5 is non-null in this branch. Example: JSON with only type and
    // content gives 0xfffffffd, so the reflective branch runs.
    if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return CreatePostParams(
        type = type0 ?: throw Util.missingProperty("type", "type", reader),
        content = content1,
        tempMediaUrl = tempMediaUrl2,
        shareDisabled = shareDisabled3,
        videoOnly = videoOnly4,
        pin = pin5 as String,
        date = date6,
        poll = poll7
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CreatePostParams> = this.constructorRef ?:
          CreatePostParams::class.java.getDeclaredConstructor(Post.Type::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Long::class.javaObjectType, Poll::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults. In the earlier
      // example, pin becomes "0" and the other absent fields become null. The trailing null fills
      // the marker slot.
      return localConstructor.newInstance(
          type0 ?: throw Util.missingProperty("type", "type", reader),
          content1,
          tempMediaUrl2,
          shareDisabled3,
          videoOnly4,
          pin5,
          date6,
          poll7,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CreatePostParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("content")
    this.nullableStringAdapter.toJson(writer, value_.content)
    writer.name("temp_media_url")
    this.nullableStringAdapter.toJson(writer, value_.tempMediaUrl)
    writer.name("shared_disabled")
    this.nullableBooleanAdapter.toJson(writer, value_.shareDisabled)
    writer.name("is_video_only")
    this.nullableBooleanAdapter.toJson(writer, value_.videoOnly)
    writer.name("pin")
    this.stringAdapter.toJson(writer, value_.pin)
    writer.name("date")
    this.nullableLongAdapter.toJson(writer, value_.date)
    writer.name("poll")
    this.nullablePollAdapter.toJson(writer, value_.poll)
    writer.endObject()
  }
}
