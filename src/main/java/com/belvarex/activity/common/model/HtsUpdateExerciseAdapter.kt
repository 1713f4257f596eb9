/*
 * Reads and writes HtsUpdateExercise as JSON by hand with Moshi, and treats every field as
 * optional. fromJson passes each known key to readNullable, which returns a string, an int or null
 * depending on the next token, and casts the result to the field's type. Unknown keys are skipped.
 * toJson writes only the fields that are non-null (and, for strings, non-empty), so a null value
 * or an all-null value produces {}.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.belvarex.functional.isNotNull
import timber.log.Timber

class HtsUpdateExerciseAdapter : JsonAdapter<HtsUpdateExercise>() {
  private val tag = HtsUpdateExerciseAdapter::class.java.simpleName
  /**
   * The names follow the enum's declaration order, so each selectName index equals the matching
   * HtsUpdateField ordinal; fromJson relies on this, and reordering the enum changes both
   * together.
   */
  private val options = JsonReader.Options.of(*HtsUpdateField.values().map { it.value }.toTypedArray())

  private enum class HtsUpdateField(val value: String) {
    TRACK_DATE("trackDate"),
    TRACK_TIME("trackTime"),
    STEPS("steps"),
    MINUTES("minutes")
  }

  private fun readNullable(reader: JsonReader): Any? {
    return when (reader.peek()) {
      JsonReader.Token.STRING -> reader.nextString()
      // nextInt throws when the number is not a whole int, for example 1.5.
      JsonReader.Token.NUMBER -> reader.nextInt()
      JsonReader.Token.NULL -> reader.nextNull<Any>()
      else -> {
        // Any other token kind is logged and yields null for that field.
        Timber.tagged(tag).e { "Unable to parse value" }
        null
      }
    }
  }

  @FromJson
  override fun fromJson(reader: JsonReader): HtsUpdateExercise {
    var trackDate: String? = null
    var trackTime: String? = null
    var steps: Int? = null
    var minutes: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        HtsUpdateField.TRACK_DATE.ordinal -> {
          // The cast throws ClassCastException when the token kind does not fit the field, for
          // example a number under trackDate comes back as an Int.
          trackDate = readNullable(reader) as String?
        }
        HtsUpdateField.TRACK_TIME.ordinal -> {
          trackTime = readNullable(reader) as String?
        }
        HtsUpdateField.STEPS.ordinal -> {
          steps = readNullable(reader) as Int?
        }
        HtsUpdateField.MINUTES.ordinal -> {
          minutes = readNullable(reader) as Int?
        }
        -1 -> {
          // unknown or not parseable name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return HtsUpdateExercise(
      trackDate,
      trackTime,
      steps,
      minutes
    )
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: HtsUpdateExercise?) {
    writer.beginObject()

    skipOrWrite(writer, HtsUpdateField.TRACK_DATE.value, value?.trackDate)
    skipOrWrite(writer, HtsUpdateField.TRACK_TIME.value, value?.trackTime)
    skipOrWrite(writer, HtsUpdateField.STEPS.value, value?.steps)
    skipOrWrite(writer, HtsUpdateField.MINUTES.value, value?.minutes)

    writer.endObject()
  }

  private fun skipOrWrite(writer: JsonWriter, name: String, value: Any?) {
    // `is String?` also matches null, so a null field of either type ends up here and writes
    // nothing; an Int reaches the second branch only when it is non-null.
    if (value is String?) {
      if (value != null && value.isNotEmpty()) {
        writer.name(name)
        writer.jsonValue(value)
      }
    } else if (value is Int?) {
      if (value.isNotNull()) {
        writer.name(name)
        writer.jsonValue(value)
      }
    }
  }
}
