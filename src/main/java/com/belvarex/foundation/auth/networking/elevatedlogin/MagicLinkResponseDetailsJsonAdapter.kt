/*
 * Converts MagicLinkResponseDetails to and from a JSON object with the keys url, key and uuid,
 * sharing one nullable string adapter for all three. Reading tracks which keys appeared in a bit
 * mask. That mask picks either the direct constructor or a cached reflective constructor that
 * applies the empty-string defaults to absent keys. Writing emits all three keys in a fixed order.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MagicLinkResponseDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MagicLinkResponseDetails>() {
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MagicLinkResponseDetails").append(')')
  }

  /**
   * Positions 0, 1 and 2 here must match the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "key", "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<MagicLinkResponseDetails>? = null

  public override fun fromJson(reader: JsonReader): MagicLinkResponseDetails {
    var url: String? = null
    var key: String? = null
    var uuid: String? = null
    // Bits 0, 1 and 2 are cleared when url, key and uuid are read, including when the JSON value
    // is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys present gives 0xfffffff8. With only url and uuid present, the mask is
    // 0xfffffffa; bit 1 stays set, so key becomes "", whereas "key": null yields null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MagicLinkResponseDetails(
          url = url,
          key = key,
          uuid = uuid
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MagicLinkResponseDetails> = this.constructorRef ?:
          MagicLinkResponseDetails::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(
          url,
          key,
          uuid,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null, so nullable use needs nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: MagicLinkResponseDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.endObject()
  }
}
