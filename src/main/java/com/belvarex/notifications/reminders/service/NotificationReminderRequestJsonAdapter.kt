/*
 * Converts between a JSON object and NotificationReminderRequest. fromJson gathers the four keys
 * into locals and records in a bit mask whether "event" appeared. When "event" appeared, it calls
 * the primary constructor. Otherwise it calls the Kotlin defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes all four keys in a fixed order, using the
 * String, Boolean and Map adapters built once from the Moshi instance.
 */
package com.belvarex.notifications.reminders.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class NotificationReminderRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationReminderRequest>() {
  /**
   * The order matters: selectName returns the index of the matched name, and the when branches 0
   * to 3 rely on these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notificationType", "time",
      "recurring", "event")

  /**
   * This single String adapter serves both notificationType and time.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "notificationType")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "recurring")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "event")

  @Volatile
  private var constructorRef: Constructor<NotificationReminderRequest>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NotificationReminderRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): NotificationReminderRequest {
    var notificationType: String? = null
    var time: String? = null
    var recurring: Boolean? = null
    var event: Map<String, Any>? = null
    // All bits start set. Bit 3 stands for the fourth constructor parameter, event, and is cleared
    // only when the "event" key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The three required keys reject a JSON null at once, and a repeated key keeps its last
        // value.
        0 -> notificationType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notificationType", "notificationType", reader)
        1 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        2 -> recurring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recurring",
            "recurring", reader)
        3 -> {
          // Unlike the other keys, a JSON null is accepted here and still counts as present,
          // because the mask bit is cleared either way.
          event = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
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
    // Example: a body with "event": null leaves mask0 at 0xfffffff7 and takes this branch with
    // event null. A body without "event" keeps mask0 at -1 and goes to the defaults constructor.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NotificationReminderRequest(
        notificationType = notificationType ?: throw
            Util.missingProperty("notificationType", "notificationType", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        recurring = recurring ?: throw Util.missingProperty("recurring", "recurring", reader),
        event = event
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: NotificationReminderRequest::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Map::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Because bit 3 is still set, the defaults constructor uses event's default of null, and the
      // trailing null fills the marker parameter. Missing required keys throw before the
      // constructor runs.
      return localConstructor.newInstance(
          notificationType ?: throw Util.missingProperty("notificationType", "notificationType",
              reader),
          time ?: throw Util.missingProperty("time", "time", reader),
          recurring ?: throw Util.missingProperty("recurring", "recurring", reader),
          event,
          mask0,
          null
      ) as NotificationReminderRequest
    }
  }

  /**
   * The event key is written for every request, including when event is null, while a null request
   * itself is rejected.
   */
  public override fun toJson(writer: JsonWriter, value_: NotificationReminderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationType")
    stringAdapter.toJson(writer, value_.notificationType)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("recurring")
    booleanAdapter.toJson(writer, value_.recurring)
    writer.name("event")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
