/*
 * Converts UpdateUsernameBody to and from a JSON object with one required string field, username.
 * A name table matches keys and a delegated string adapter reads and writes the value. Reading
 * skips unknown keys and rejects a null or missing username. Writing rejects a null body.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UpdateUsernameBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUsernameBody>() {
  /**
   * selectName returns 0 for a username key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UpdateUsernameBody").append(')')
  }

  public override fun fromJson(reader: JsonReader): UpdateUsernameBody = reader.run {
    var username: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> username = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("username",
            "username", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // If no username key appeared, decoding fails here instead of using a default. A repeated
    // username key overwrites the earlier value, so the last one wins.
    UpdateUsernameBody(
        username = username ?: throw Util.missingProperty("username", "username", this)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateUsernameBody?): Unit = writer.run {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    endObject()
  }
}
