/*
 * Converts Instance to and from JSON with Moshi. fromJson reads an object's keys in any order into
 * local variables, then checks the required ones and builds the Instance. toJson writes all
 * thirteen keys back in a fixed order. The reader and writer adapters are taken from the Moshi
 * passed to the constructor, so a MeetingLeader adapter must be available from that Moshi when
 * this adapter is built.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstanceJsonAdapter(moshi: Moshi) : JsonAdapter<Instance>() {
  /**
   * The position of each name here is the index that selectName returns, so branches 0 to 12 in
   * fromJson depend on this order. Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "endTime",
      "endTimeLocal", "endTimeUTC", "meetingInstanceDate", "meetingInstanceId", "meetingLeader",
      "startTime", "startTimeLocal", "startTimeUTC", "status", "firstNameLastNameInitial",
      "workshopTime")

  /**
   * Shared by the three Long fields, duration, endTimeUTC and startTimeUTC, even though only
   * "duration" is passed as the field name.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "duration")

  /**
   * Used for all eight required String fields, not just endTime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endTime")

  private val meetingLeaderAdapter: JsonAdapter<MeetingLeader> =
      moshi.adapter(MeetingLeader::class.java, emptySet(), "meetingLeader")

  /**
   * Used only for firstNameLastNameInitial and workshopTime, the two fields that may hold null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstNameLastNameInitial")

  override fun toString(): String = "GeneratedJsonAdapter(Instance)"

  override fun fromJson(reader: JsonReader): Instance {
    // Each local starts as null to mean "key not seen yet", so a required key that is present is
    // told apart from one that is absent.
    var duration: Long? = null
    var endTime: String? = null
    var endTimeLocal: String? = null
    var endTimeUTC: Long? = null
    var meetingInstanceDate: String? = null
    var meetingInstanceId: String? = null
    var meetingLeader: MeetingLeader? = null
    var startTime: String? = null
    var startTimeLocal: String? = null
    var startTimeUTC: Long? = null
    var status: String? = null
    var firstNameLastNameInitial: String? = null
    var workshopTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1. A repeated key sets its local again, so the last value wins.
      when (reader.selectName(options)) {
        // A required key whose value reads as null fails here with unexpectedNull, before the rest
        // of the object is read.
        0 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        1 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        2 -> endTimeLocal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTimeLocal",
            "endTimeLocal", reader)
        3 -> endTimeUTC = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTimeUTC",
            "endTimeUTC", reader)
        4 -> meetingInstanceDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meetingInstanceDate", "meetingInstanceDate", reader)
        5 -> meetingInstanceId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meetingInstanceId", "meetingInstanceId", reader)
        6 -> meetingLeader = meetingLeaderAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meetingLeader", "meetingLeader", reader)
        7 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        8 -> startTimeLocal = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startTimeLocal", "startTimeLocal", reader)
        9 -> startTimeUTC = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTimeUTC",
            "startTimeUTC", reader)
        10 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // For the two optional fields, an explicit null and an absent key both end as null in the
        // Instance.
        11 -> firstNameLastNameInitial = nullableStringAdapter.fromJson(reader)
        12 -> workshopTime = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and then its value must both be skipped, or the reader would be left inside
          // the value and the next hasNext call would see the wrong token.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before building, so the reader is left past this object's closing
    // brace for whoever reads next.
    reader.endObject()
    // A required field still null here means its key never appeared. For example, JSON that has
    // every key except status throws missingProperty for status, not unexpectedNull.
    return Instance(
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        endTimeLocal = endTimeLocal ?: throw Util.missingProperty("endTimeLocal", "endTimeLocal",
            reader),
        endTimeUTC = endTimeUTC ?: throw Util.missingProperty("endTimeUTC", "endTimeUTC", reader),
        meetingInstanceDate = meetingInstanceDate ?: throw
            Util.missingProperty("meetingInstanceDate", "meetingInstanceDate", reader),
        meetingInstanceId = meetingInstanceId ?: throw Util.missingProperty("meetingInstanceId",
            "meetingInstanceId", reader),
        meetingLeader = meetingLeader ?: throw Util.missingProperty("meetingLeader",
            "meetingLeader", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        startTimeLocal = startTimeLocal ?: throw Util.missingProperty("startTimeLocal",
            "startTimeLocal", reader),
        startTimeUTC = startTimeUTC ?: throw Util.missingProperty("startTimeUTC", "startTimeUTC",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        firstNameLastNameInitial = firstNameLastNameInitial,
        workshopTime = workshopTime
    )
  }

  /**
   * Writes the thirteen keys in the same order as options. The two optional fields are always
   * named, and their null values go to nullableStringAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: Instance?) {
    // This adapter does not accept a null Instance. Callers that need null must wrap the adapter
    // with nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("endTimeLocal")
    stringAdapter.toJson(writer, value_.endTimeLocal)
    writer.name("endTimeUTC")
    longAdapter.toJson(writer, value_.endTimeUTC)
    writer.name("meetingInstanceDate")
    stringAdapter.toJson(writer, value_.meetingInstanceDate)
    writer.name("meetingInstanceId")
    stringAdapter.toJson(writer, value_.meetingInstanceId)
    writer.name("meetingLeader")
    meetingLeaderAdapter.toJson(writer, value_.meetingLeader)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("startTimeLocal")
    stringAdapter.toJson(writer, value_.startTimeLocal)
    writer.name("startTimeUTC")
    longAdapter.toJson(writer, value_.startTimeUTC)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("firstNameLastNameInitial")
    nullableStringAdapter.toJson(writer, value_.firstNameLastNameInitial)
    writer.name("workshopTime")
    nullableStringAdapter.toJson(writer, value_.workshopTime)
    writer.endObject()
  }
}
