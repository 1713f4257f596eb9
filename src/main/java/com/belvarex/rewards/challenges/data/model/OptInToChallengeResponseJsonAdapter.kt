/*
 * Converts OptInToChallengeResponse to and from JSON with Moshi and maps the keys startDate and
 * endDate to the properties startDateInUTC and endDateInUTC. fromJson clears one mask bit for each
 * key it reads. With all three keys present it calls the primary constructor; otherwise a cached
 * reflective call to the defaults constructor gives the missing strings their defaults. toJson
 * writes all three keys in a fixed order.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptInToChallengeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptInToChallengeResponse>() {
  /**
   * Looked up on the first object that lacks a key and reused after that. The volatile write makes
   * the reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OptInToChallengeResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("optinRuleId", "startDate",
      "endDate")

  /**
   * Shared by all three properties, since each is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "optinRuleId")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OptInToChallengeResponse").append(')') }

  override fun fromJson(reader: JsonReader): OptInToChallengeResponse {
    var optinRuleId: String? = null
    var startDateInUTC: String? = null
    var endDateInUTC: String? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          optinRuleId = stringAdapter.fromJson(reader)
          if (optinRuleId == null) {
            throw Util.unexpectedNull("optinRuleId", "optinRuleId", reader)
          }
          mask = mask and 1.inv()
        }
        1 -> {
          startDateInUTC = stringAdapter.fromJson(reader)
          if (startDateInUTC == null) {
            // The error names both the Kotlin property and the JSON key, which differ here.
            throw Util.unexpectedNull("startDateInUTC", "startDate", reader)
          }
          mask = mask and 2.inv()
        }
        2 -> {
          endDateInUTC = stringAdapter.fromJson(reader)
          if (endDateInUTC == null) {
            throw Util.unexpectedNull("endDateInUTC", "endDate", reader)
          }
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 of -1 gives -8, meaning every key was read and no defaults are needed.
    if (mask == -8) {
      return OptInToChallengeResponse(
        optinRuleId = optinRuleId as String,
        startDateInUTC = startDateInUTC as String,
        endDateInUTC = endDateInUTC as String
      )
    }
    val localConstructor: Constructor<OptInToChallengeResponse> = this.constructorRef
        ?: OptInToChallengeResponse::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Example: JSON with only startDate and endDate leaves mask at -7, with bit 0 still set. So
    // optinRuleId takes its default while the parsed dates are kept. The trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(optinRuleId, startDateInUTC, endDateInUTC, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: OptInToChallengeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optinRuleId")
    stringAdapter.toJson(writer, value_.optinRuleId)
    writer.name("startDate")
    // startDateInUTC is written back under its JSON name startDate, so fromJson can read the
    // output again.
    stringAdapter.toJson(writer, value_.startDateInUTC)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDateInUTC)
    writer.endObject()
  }
}
