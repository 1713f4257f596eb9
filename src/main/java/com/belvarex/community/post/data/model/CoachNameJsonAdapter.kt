/*
 * Turns a JSON object into a CoachName and back, and reads both fields through one nullable string
 * adapter. Unknown keys are skipped. A known key that is absent or null leaves its field null.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "NullableBooleanElvis")
public class CoachNameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachName>() {
  /**
   * The capacity of 31 is the label length: 21 for "GeneratedJsonAdapter(", 9 for the class name
   * and 1 for the bracket.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CoachName").append(')')
  }

  /**
   * The index order here must match the when branches in fromJson: 0 is uuid and 1 is coachName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "coachName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uuid")

  public override fun fromJson(reader: JsonReader): CoachName {
    var uuid0: String? = null
    var coachName1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // uuid
          uuid0 = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // coachName
          coachName1 = this.nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, because each branch overwrites its variable.
    return CoachName(
      uuid = uuid0,
      coachName = coachName1
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoachName?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    this.nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("coachName")
    this.nullableStringAdapter.toJson(writer, value_.coachName)
    writer.endObject()
  }
}
