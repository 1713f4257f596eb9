/*
 * Converts BloodGlucoseData to and from a JSON object by passing each field to a Moshi adapter
 * obtained once in the constructor. fromJson matches keys against options by index, keeps each
 * value in a nullable local and skips unknown keys, so keys may arrive in any order. A field given
 * as JSON null throws at once, and a field that never appears throws after the object is closed.
 * toJson writes all seven fields in a fixed order and refuses a null value.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.BgUnits

class BloodGlucoseDataJsonAdapter(moshi: Moshi) : JsonAdapter<BloodGlucoseData>() {

  /**
   * The key order here fixes the indices that selectName returns and that the when branches in
   * fromJson depend on, so reordering one without the other sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "memberId", "bloodGlucoseValue", "units", "trackDate", "trackTime", "trackTags")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Requested for the primitive float type to match the non-null Float field.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "bloodGlucoseValue")

  private val bgUnitsAdapter: JsonAdapter<BgUnits> = moshi.adapter(BgUnits::class.java, emptySet(),
      "units")

  private val listOfBgTrackTagAdapter: JsonAdapter<List<BgTrackTag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BgTrackTag::class.java),
      emptySet(), "trackTags")

  override fun toString(): String = "GeneratedJsonAdapter(BloodGlucoseData)"

  override fun fromJson(reader: JsonReader): BloodGlucoseData {
    reader.beginObject()
    var id: String? = null
    var memberId: String? = null
    var bloodGlucoseValue: Float? = null
    var units: BgUnits? = null
    var trackDate: String? = null
    var trackTime: String? = null
    var trackTags: List<BgTrackTag>? = null
    // Each pass consumes exactly one name and its value; a repeated key overwrites the value read
    // earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required field fails immediately, reporting the field name and
        // the reader path, before any later keys are read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
            "memberId", reader)
        2 -> bloodGlucoseValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bloodGlucoseValue", "bloodGlucoseValue", reader)
        3 -> units = bgUnitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units",
            "units", reader)
        4 -> trackDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackDate",
            "trackDate", reader)
        5 -> trackTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackTime",
            "trackTime", reader)
        6 -> trackTags = listOfBgTrackTagAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("trackTags", "trackTags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Presence checks below run only after the whole object has been consumed, so a missing key is
    // reported only once every present key has parsed.
    reader.endObject()
    // Fields are checked in declaration order. Example: {"id":"a","memberId":"m"} passes the loop
    // but throws missingProperty for bloodGlucoseValue, the first absent field.
    return BloodGlucoseData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
        bloodGlucoseValue = bloodGlucoseValue ?: throw Util.missingProperty("bloodGlucoseValue",
            "bloodGlucoseValue", reader),
        units = units ?: throw Util.missingProperty("units", "units", reader),
        trackDate = trackDate ?: throw Util.missingProperty("trackDate", "trackDate", reader),
        trackTime = trackTime ?: throw Util.missingProperty("trackTime", "trackTime", reader),
        trackTags = trackTags ?: throw Util.missingProperty("trackTags", "trackTags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BloodGlucoseData?) {
    // Null is refused here; a caller that needs to write null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("memberId")
    stringAdapter.toJson(writer, value.memberId)
    writer.name("bloodGlucoseValue")
    floatAdapter.toJson(writer, value.bloodGlucoseValue)
    writer.name("units")
    bgUnitsAdapter.toJson(writer, value.units)
    writer.name("trackDate")
    stringAdapter.toJson(writer, value.trackDate)
    writer.name("trackTime")
    stringAdapter.toJson(writer, value.trackTime)
    writer.name("trackTags")
    listOfBgTrackTagAdapter.toJson(writer, value.trackTags)
    writer.endObject()
  }
}
