/*
 * Converts between a GuidanceCollectionResponse and a JSON object keyed "status" and
 * "collections", passing each value to an adapter obtained from the supplied Moshi. Reading walks
 * the object once, matching names by index against options and skipping any other key. Writing
 * always emits both keys in a fixed order.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GuidanceCollectionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuidanceCollectionResponse>() {
  /**
   * selectName returns an index into this list, so 0 is status and 1 is collections; reordering
   * the names means reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "collections")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * The element type comes from a parameterized List<GuidanceCollection>, so Moshi parses each
   * element with whatever adapter it holds for GuidanceCollection.
   */
  private val listOfGuidanceCollectionAdapter:
      JsonAdapter<List<GuidanceCollection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GuidanceCollection::class.java),
      emptySet(), "collections")

  override fun toString(): String = "GeneratedJsonAdapter(GuidanceCollectionResponse)"

  override fun fromJson(reader: JsonReader): GuidanceCollectionResponse {
    var status: String? = null
    var collections: List<GuidanceCollection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null here throws, whereas an absent key is only caught after the loop.
        1 -> collections = listOfGuidanceCollectionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("collections", "collections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing status stays null, but a missing collections key throws missingProperty.
    return GuidanceCollectionResponse(
        status = status,
        collections = collections ?: throw Util.missingProperty("collections", "collections",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GuidanceCollectionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("collections")
    listOfGuidanceCollectionAdapter.toJson(writer, value_.collections)
    writer.endObject()
  }
}
