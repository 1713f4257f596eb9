/*
 * Converts NotificationsOptInAll to and from a JSON object with the keys oneTouchOptin and ssid,
 * storing the enabled flag under the first key. fromJson matches each key against a fixed options
 * table and hands the value to a Moshi Boolean or String adapter. It also tracks in a bit mask
 * which defaulted parameters were seen. If all of them were present it calls the primary
 * constructor; otherwise it calls the Kotlin default-argument constructor by reflection and caches
 * that lookup. toJson always writes both keys.
 */
package com.belvarex.notifications.api.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NotificationsOptInAllJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationsOptInAll>() {
  /**
   * Index order matters: selectName returns 0 for oneTouchOptin and 1 for ssid, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oneTouchOptin", "ssid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssid")

  @Volatile
  private var constructorRef: Constructor<NotificationsOptInAll>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NotificationsOptInAll").append(')')
  }

  override fun fromJson(reader: JsonReader): NotificationsOptInAll {
    var enabled: Boolean? = null
    var ssid: String? = null
    // All bits set means nothing has been seen yet; clearing bit 1 records that ssid, the second
    // constructor parameter, was supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "oneTouchOptin", reader)
        }
        1 -> {
          ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when ssid was read, so both values are present and the primary
    // constructor can be used directly.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return NotificationsOptInAll(
        enabled = enabled ?: throw Util.missingProperty("enabled", "oneTouchOptin", reader),
        ssid = ssid as String
      )
    }

    // Reached when ssid was absent. The mask passed still has bit 1 set, which makes the
    // constructor apply ssid's declared default.
    val localConstructor = constructorRef ?: NotificationsOptInAll::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(
      enabled ?: throw Util.missingProperty("enabled", "oneTouchOptin", reader),
      ssid,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationsOptInAll?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oneTouchOptin")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("ssid")
    stringAdapter.toJson(writer, value_.ssid)
    writer.endObject()
  }
}
