/*
 * Converts CreateChannelRequest to and from a JSON object with the keys "title" and "user_ids".
 * fromJson reads the object once and records in a bit mask which keys it saw. If both keys
 * appeared, it calls the constructor directly. Otherwise it uses a constructor found by
 * reflection, which applies the class defaults for the missing keys. toJson always writes both
 * keys, even when their values are null.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class CreateChannelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateChannelRequest>() {
  /**
   * The order here sets the indexes that selectName returns: 0 for title and 1 for user_ids.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "user_ids")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "userIds")

  @Volatile
  private var constructorRef: Constructor<CreateChannelRequest>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateChannelRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateChannelRequest {
    var title: String? = null
    var userIds: List<String>? = null
    // The mask starts as all ones. Reading title clears bit 0 and reading user_ids clears bit 1. A
    // key whose value is an explicit null still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown keys and their values are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were seen. For example,
    // {"title":"a"} leaves the mask at 0xfffffffe, which takes the reflective path, and userIds
    // gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      CreateChannelRequest(
          title = title,
          userIds = userIds
      )
    } else {
      // This constructor takes the two values, the mask and a marker. Each set bit in the mask
      // tells it to replace that parameter with its default.
      val localConstructor: Constructor<CreateChannelRequest> = this.constructorRef ?:
          CreateChannelRequest::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          title,
          userIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreateChannelRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("user_ids")
    nullableListOfStringAdapter.toJson(writer, value.userIds)
    writer.endObject()
  }
}
