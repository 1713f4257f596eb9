/*
 * Converts between Profile objects and JSON objects that must have five keys: personal, health,
 * timezone, about and connect. Each key's value goes through a nested adapter taken once from the
 * Moshi instance when the adapter is built. fromJson accepts the keys in any order and skips
 * unknown ones. It builds the Profile only after the closing brace, while toJson always writes all
 * five keys in a fixed order.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
  /**
   * The order of names sets the branch numbers in fromJson: selectName returns 0 for "personal"
   * through 4 for "connect", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("personal", "health",
      "timezone", "about", "connect")

  private val personalInfoAdapter: JsonAdapter<PersonalInfo> =
      moshi.adapter<PersonalInfo>(PersonalInfo::class.java, emptySet(), "personal")

  private val healthInfoAdapter: JsonAdapter<HealthInfo> =
      moshi.adapter<HealthInfo>(HealthInfo::class.java, emptySet(), "health")

  private val timezoneInfoAdapter: JsonAdapter<TimezoneInfo> =
      moshi.adapter<TimezoneInfo>(TimezoneInfo::class.java, emptySet(), "timezone")

  private val aboutAdapter: JsonAdapter<About> =
      moshi.adapter<About>(About::class.java, emptySet(), "about")

  private val connectSettingsAdapter: JsonAdapter<ConnectSettings> =
      moshi.adapter<ConnectSettings>(ConnectSettings::class.java, emptySet(), "connect")

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(Profile)", so the builder never
   * has to grow.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Profile").append(')')
    }

  override fun fromJson(reader: JsonReader): Profile {
    reader.beginObject()
    var personal: PersonalInfo? = null
    var health: HealthInfo? = null
    var timezone: TimezoneInfo? = null
    var about: About? = null
    var connect: ConnectSettings? = null
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one. A JSON null for any of these
      // keys throws at once instead of waiting for the end check.
      when (reader.selectName(options)) {
        0 -> personal = personalInfoAdapter.fromJson(reader) ?: throw unexpectedNull("personal",
            "personal", reader)
        1 -> health = healthInfoAdapter.fromJson(reader) ?: throw unexpectedNull("health", "health",
            reader)
        2 -> timezone = timezoneInfoAdapter.fromJson(reader) ?: throw unexpectedNull("timezone",
            "timezone", reader)
        3 -> about = aboutAdapter.fromJson(reader) ?: throw unexpectedNull("about", "about", reader)
        4 -> connect = connectSettingsAdapter.fromJson(reader) ?: throw unexpectedNull("connect",
            "connect", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so the reader
          // stays on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty here. The
    // checks run in parameter order, so the first absent key in that order is the one reported.
    return Profile(
        personal = personal ?: throw missingProperty("personal", "personal", reader),
        health = health ?: throw missingProperty("health", "health", reader),
        timezone = timezone ?: throw missingProperty("timezone", "timezone", reader),
        about = about ?: throw missingProperty("about", "about", reader),
        connect = connect ?: throw missingProperty("connect", "connect", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Profile?): Unit {
    // Null is rejected outright; the message points callers to nullSafe() for nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personal")
    personalInfoAdapter.toJson(writer, value.personal)
    writer.name("health")
    healthInfoAdapter.toJson(writer, value.health)
    writer.name("timezone")
    timezoneInfoAdapter.toJson(writer, value.timezone)
    writer.name("about")
    aboutAdapter.toJson(writer, value.about)
    writer.name("connect")
    connectSettingsAdapter.toJson(writer, value.connect)
    writer.endObject()
  }
}
