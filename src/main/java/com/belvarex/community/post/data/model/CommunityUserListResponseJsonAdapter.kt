/*
 * Reads and writes a CommunityUserListResponse, whose single users key must be present and must
 * not be null. Parsing of the list is delegated to an adapter for List<CommunityUser> that the
 * Moshi instance supplies.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.user.model.CommunityUser

@Suppress("unused", "NullableBooleanElvis")
public class CommunityUserListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityUserListResponse>() {
  /**
   * The capacity of 47 is 21 for the prefix, 25 for the class name and 1 for the bracket.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CommunityUserListResponse").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("users")

  /**
   * Built once per adapter from a parameterized List type, so each element is parsed by whatever
   * adapter Moshi has for CommunityUser.
   */
  private val listOfCommunityUserAdapter: JsonAdapter<List<CommunityUser>> =
      moshi.adapter<List<CommunityUser>>(Types.newParameterizedType(List::class.java,
      CommunityUser::class.java), emptySet(), "users")

  public override fun fromJson(reader: JsonReader): CommunityUserListResponse {
    var users0: List<CommunityUser>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null fails here with unexpectedNull. An absent key fails after the loop with
        // missingProperty, so the two errors tell the cases apart.
        0 -> {
          // users
          users0 = this.listOfCommunityUserAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("users", "users", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommunityUserListResponse(
      users = users0 ?: throw Util.missingProperty("users", "users", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommunityUserListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    this.listOfCommunityUserAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
