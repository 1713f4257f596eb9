/*
 * Reads and writes Like as a JSON object with the keys user, created_at and reaction_type, handing
 * each value to an adapter taken from the Moshi instance. fromJson accepts the keys in any order
 * and skips unknown ones. It throws when a known key holds null or when any of the three is
 * absent. toJson writes all three keys, always in the same order.
 */
package com.belvarex.community.connect.likedusers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.user.model.CommunityUser

internal class LikeJsonAdapter(moshi: Moshi) : JsonAdapter<Like>() {

  /**
   * The positions here are the cases matched in fromJson: 0 user, 1 created_at, 2 reaction_type,
   * so reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "created_at", "reaction_type")

  private val communityUserAdapter: JsonAdapter<CommunityUser> = moshi.adapter<CommunityUser>(
      CommunityUser::class.java, emptySet(), "user")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "createdAt")

  private val typeAdapter: JsonAdapter<Reaction.Type> = moshi.adapter<Reaction.Type>(Reaction.Type::class.java,
      emptySet(), "reactionType")

  override fun toString(): String {
    var result = "GeneratedJsonAdapter("
    result += "Like"
    return result + ")"
  }

  override fun fromJson(reader: JsonReader): Like {
    var user: CommunityUser? = null
    var createdAt: Long? = null
    var reactionType: Reaction.Type? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, naming both the property and its JSON key, instead of
        // leaving the local unset.
        0 -> user = communityUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        1 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
        2 -> reactionType = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactionType",
            "reaction_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and is reported as missing; for example, an
    // object with only user and created_at throws for reaction_type.
    return Like(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        reactionType = reactionType ?: throw Util.missingProperty("reactionType", "reaction_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Like?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    communityUserAdapter.toJson(writer, value.user)
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("reaction_type")
    typeAdapter.toJson(writer, value.reactionType)
    writer.endObject()
  }
}
