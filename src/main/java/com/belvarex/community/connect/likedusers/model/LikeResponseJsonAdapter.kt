/*
 * Converts LikeResponse to and from a JSON object with the keys likes, summary and
 * reaction_counts, using Moshi adapters for a List<Like>, the nested Summary and a nullable
 * List<Reaction>. The likes and summary keys are required and must not be null. reaction_counts
 * may be absent or null, and either way reactions ends up null. Unknown keys are skipped, and
 * toJson writes likes, summary and reaction_counts in that order.
 */
package com.belvarex.community.connect.likedusers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.connect.likedusers.model.LikeResponse.Summary
import com.belvarex.community.post.data.model.Reaction

internal class LikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LikeResponse>() {

  /**
   * The positions 0 to 2 are the cases matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("likes", "summary", "reaction_counts")

  /**
   * Types.newParameterizedType builds the List<Like> type, so Moshi supplies a list adapter that
   * applies the Like adapter to each element.
   */
  private val listOfLikeAdapter: JsonAdapter<List<Like>> = moshi.adapter<List<Like>>(Types.newParameterizedType(
      List::class.java, Like::class.java), emptySet(), "likes")

  private val summaryAdapter: JsonAdapter<Summary> = moshi.adapter<Summary>(Summary::class.java, emptySet(),
      "summary")

  private val nullableListOfReactionAdapter: JsonAdapter<List<Reaction>?> =
      moshi.adapter<List<Reaction>?>(Types.newParameterizedType(List::class.java, Reaction::class.java), emptySet(),
          "reactions")

  override fun toString(): String {
    var result = "GeneratedJsonAdapter("
    result += "LikeResponse"
    return result + ")"
  }

  override fun fromJson(reader: JsonReader): LikeResponse {
    var likes: List<Like>? = null
    var summary: Summary? = null
    var reactions: List<Reaction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> likes = listOfLikeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes", reader)
        1 -> summary = summaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
        // There is no null check here: an explicit null and an absent key both leave reactions
        // null.
        2 -> reactions = nullableListOfReactionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName gives -1 for an unknown name; skipping its value as well keeps the reader
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only likes throws for the missing summary, while one with likes
    // and summary but no reaction_counts succeeds with null reactions.
    return LikeResponse(
        likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
        reactions = reactions
    )
  }

  override fun toJson(writer: JsonWriter, value: LikeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likes")
    listOfLikeAdapter.toJson(writer, value.likes)
    writer.name("summary")
    summaryAdapter.toJson(writer, value.summary)
    writer.name("reaction_counts")
    nullableListOfReactionAdapter.toJson(writer, value.reactions)
    writer.endObject()
  }
}
