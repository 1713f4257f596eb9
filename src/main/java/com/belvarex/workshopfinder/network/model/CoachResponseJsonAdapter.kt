/*
 * Converts a coach JSON object to and from CoachResponse using Moshi. fromJson reads the names in
 * any order into nullable locals. It builds the CoachResponse only after endObject, so each
 * required field can be checked for absence. toJson writes the five fields back in a fixed order.
 * Both directions share two string adapters, which are looked up once from the Moshi instance when
 * the adapter is constructed.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachResponse>() {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches 0 to 4
   * must keep this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName",
      "firstNameLastNameInitial", "id", "lastName", "profilePictureURL")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * This adapter is used only for profilePictureURL, so a JSON null or an absent key leaves that
   * field null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "profilePictureURL")

  /**
   * Capacity 35 is the exact length of the text: 21 for the prefix, 13 for the type name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CoachResponse").append(')') }

  override fun fromJson(reader: JsonReader): CoachResponse {
    reader.beginObject()
    var firstName: String? = null
    var firstNameLastNameInitial: String? = null
    var id: String? = null
    var lastName: String? = null
    var profilePictureURL: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a required key that holds JSON null
      // throws at once through unexpectedNull.
      when (reader.selectName(options)) {
        0 -> {
          firstName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("firstName", "firstName", reader)
        }
        1 -> {
          firstNameLastNameInitial = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("firstNameLastNameInitial", "firstNameLastNameInitial",
                  reader)
        }
        2 -> {
          id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("lastName", "lastName", reader)
        }
        4 -> {
          profilePictureURL = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty, checked in argument order, so an empty
    // object reports firstName first.
    return CoachResponse(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        firstNameLastNameInitial = firstNameLastNameInitial ?:
            throw Util.missingProperty("firstNameLastNameInitial", "firstNameLastNameInitial",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        profilePictureURL = profilePictureURL
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoachResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("firstNameLastNameInitial")
    stringAdapter.toJson(writer, value_.firstNameLastNameInitial)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("profilePictureURL")
    nullableStringAdapter.toJson(writer, value_.profilePictureURL)
    writer.endObject()
  }
}
