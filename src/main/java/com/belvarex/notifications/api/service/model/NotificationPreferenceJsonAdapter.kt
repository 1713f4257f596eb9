/*
 * Converts NotificationPreference to and from JSON using the keys id, optin, title and
 * description. fromJson requires id and optin and rejects explicit nulls for them, while title and
 * description may be null or absent. A bit mask records which defaulted fields appeared. That mask
 * decides between the primary constructor and a cached reflective default-argument constructor.
 * toJson writes all four keys.
 */
package com.belvarex.notifications.api.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.moshifactories.json.BooleanIntFactory
import java.lang.reflect.Constructor

internal class NotificationPreferenceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationPreference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "optin", "title",
      "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Built with the BooleanIntFactory qualifier, so optin values go through whatever adapter that
   * qualifier selects rather than plain Boolean parsing.
   */
  private val booleanAtQualifierAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(BooleanIntFactory.Qualifier()), "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<NotificationPreference>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NotificationPreference").append(')')
  }

  override fun fromJson(reader: JsonReader): NotificationPreference {
    var id: Int? = null
    var enabled: Boolean? = null
    var title: String? = null
    var description: String? = null
    // Bits 2 and 3 stand for title and description, the third and fourth constructor parameters.
    // Each bit is cleared when its key appears, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> enabled = booleanAtQualifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "enabled", "optin", reader)
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both optional keys were seen. For
    // example, if only title is present the mask is 0xfffffffb, which fails this test and takes
    // the reflective path.
    if (mask0 == 0xfffffff3.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return NotificationPreference(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "optin", reader),
        title = title,
        description = description
      )
    }

    // The synthetic constructor takes the mask and a marker and fills in defaults for parameters
    // whose bit is still set. The lookup is stored for later calls.
    val localConstructor = constructorRef ?: NotificationPreference::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      enabled ?: throw Util.missingProperty("enabled", "optin", reader),
      title,
      description,
      mask0,
      null
    )
  }

  /**
   * Passing null throws; callers that need null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationPreference?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("optin")
    booleanAtQualifierAdapter.toJson(writer, value_.enabled)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
