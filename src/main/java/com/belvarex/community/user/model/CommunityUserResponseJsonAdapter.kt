/*
 * Converts CommunityUserResponse to and from a JSON object whose only recognized key is "user",
 * handing the nested object to the CommunityUser adapter obtained from Moshi. Any other key is
 * skipped on read.
 */
package com.belvarex.community.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityUserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val communityUserAdapter: JsonAdapter<CommunityUser> =
      moshi.adapter(CommunityUser::class.java, emptySet(), "user")

  /**
   * Capacity 43 is the exact length: 21 characters of "GeneratedJsonAdapter(", 21 of
   * "CommunityUserResponse" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CommunityUserResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommunityUserResponse {
    var user: CommunityUser? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws unexpectedNull here, while a missing "user" key is caught
          // after the loop by missingProperty, so a response without a user fails either way.
          user = communityUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
              "user", reader)
        }
      }
    }
    reader.endObject()
    return CommunityUserResponse(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommunityUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    communityUserAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
