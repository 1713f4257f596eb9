/*
 * Moshi adapter for NotificationReminderModel that reads reminders, scheduleId and meta from a
 * JSON object and writes them back in that order. Because reminders has a Kotlin default, reading
 * tracks in a bit mask whether it was seen and then picks between the plain constructor and a
 * reflective one that applies defaults.
 */
package com.belvarex.notifications.reminders.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationReminderModelJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationReminderModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reminders", "scheduleId",
      "meta")

  private val remindersAdapter: JsonAdapter<List<RemindersDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemindersDataModel::class.java),
      emptySet(), "reminders")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "scheduleId")

  private val metaAdapter: JsonAdapter<NotificationReminderMeta?> =
      moshi.adapter(NotificationReminderMeta::class.java, emptySet(), "meta")

  /**
   * Cached reflective constructor; Volatile makes a stored value visible to other threads, and a
   * race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationReminderModel>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NotificationReminderModel").append(')') }

  override fun fromJson(reader: JsonReader): NotificationReminderModel {
    var reminders: List<RemindersDataModel>? = null
    var scheduleId: String? = null
    var meta: NotificationReminderMeta? = null
    // All bits start set; bit 0 still set at the end means reminders was absent and should take
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for reminders throws rather than falling back to the default.
        0 -> {
          reminders = remindersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminders",
              "reminders", reader)
          // Clear the default-value bit for reminders.
          mask0 = mask0 and 0x00000001.inv()
        }
        // scheduleId and meta accept JSON null and stay null when their keys are missing.
        1 -> scheduleId = stringAdapter.fromJson(reader)
        2 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 was cleared, so every defaulted parameter was read and the
    // regular constructor can be used.
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      NotificationReminderModel(
          reminders = reminders as List<RemindersDataModel>,
          scheduleId = scheduleId,
          meta = meta
      )
    } else {
      // Otherwise the constructor taking the mask and a marker runs; for example
      // {"scheduleId":"a"} leaves the mask at -1 and reminders null, so the default emptyList
      // applies.
      val localConstructor: Constructor<NotificationReminderModel> = this.constructorRef ?:
          NotificationReminderModel::class.java.getDeclaredConstructor(List::class.java,
              String::class.java, NotificationReminderMeta::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          reminders,
          scheduleId,
          meta,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NotificationReminderModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reminders")
    remindersAdapter.toJson(writer, value_.reminders)
    writer.name("scheduleId")
    stringAdapter.toJson(writer, value_.scheduleId)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
