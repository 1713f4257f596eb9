/*
 * Converts CreateChannelResponse.Group to and from a JSON object with the keys channelUrl, type,
 * title and status. channelUrl and type are required: a null value throws while reading, and a
 * missing key throws when the object is built. A bit mask tracks only the two optional keys, and
 * it decides between calling the constructor directly and calling a reflective one that fills in
 * defaults. toJson writes all four keys.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class CreateChannelResponse_GroupJsonAdapter(moshi: Moshi) : JsonAdapter<CreateChannelResponse.Group>() {
  /**
   * selectName returns 0 to 3 in this order. Those numbers are also the mask bit positions, so
   * title uses bit 2 and status uses bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelUrl", "type", "title", "status")

  /**
   * One non-null adapter serves both required fields, channelUrl and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "channelUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<CreateChannelResponse.Group>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CreateChannelResponse.Group").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateChannelResponse.Group {
    var channelUrl: String? = null
    var type: String? = null
    var title: String? = null
    var status: String? = null
    // Bits 0 and 1 are never cleared, because the required fields have no defaults and need no
    // tracking.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected here, so the value can never be null once it has been
          // read.
          channelUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelUrl", "channelUrl", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means bits 2 and 3 are both cleared, so title and status were both present. If
    // only title was seen, the mask is 0xfffffff7 and the reflective path supplies status's
    // default.
    return if (mask0 == 0xfffffff3.toInt()) {
      CreateChannelResponse.Group(
          channelUrl = channelUrl ?: throw Util.missingProperty("channelUrl", "channelUrl", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          title = title,
          status = status
      )
    } else {
      // The constructor is found by reflection once, using four Strings, the mask and a marker,
      // and is then cached in constructorRef.
      val localConstructor: Constructor<CreateChannelResponse.Group> = this.constructorRef ?:
          CreateChannelResponse.Group::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          channelUrl ?: throw Util.missingProperty("channelUrl", "channelUrl", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          title,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreateChannelResponse.Group?) {
    // A null top-level value is rejected, just as in the other adapters here.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelUrl")
    stringAdapter.toJson(writer, value.channelUrl)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
