/*
 * Converts MediaUploadResponse to and from a JSON object with the keys "downloadurllist" and
 * "thumbnailurl". The list and string values are handled by adapters taken from the Moshi instance
 * passed to the constructor. fromJson collects each value in a local, skips unknown keys, and
 * checks the required list only after the object closes. toJson writes both keys in a fixed order.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MediaUploadResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaUploadResponse>() {
  /**
   * Order matters here: selectName returns 0 for "downloadurllist" and 1 for "thumbnailurl", which
   * must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("downloadurllist", "thumbnailurl")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "downloadurllist")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnailurl")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MediaUploadResponse").append(')') }

  override fun fromJson(reader: JsonReader): MediaUploadResponse {
    var downloadurllist: List<String>? = null
    var thumbnailurl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the list fails here at once, while an absent key fails only
        // when the object is built.
        0 -> downloadurllist = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadurllist", "downloadurllist", reader)
        1 -> thumbnailurl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // thumbnailurl stays null when the key is absent or its value is null.
    return MediaUploadResponse(
        downloadurllist = downloadurllist ?: throw Util.missingProperty("downloadurllist",
            "downloadurllist", reader),
        thumbnailurl = thumbnailurl
    )
  }

  override fun toJson(writer: JsonWriter, value_: MediaUploadResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downloadurllist")
    listOfStringAdapter.toJson(writer, value_.downloadurllist)
    writer.name("thumbnailurl")
    // A null thumbnailurl goes to the nullable adapter, so the key is still written rather than
    // left out.
    nullableStringAdapter.toJson(writer, value_.thumbnailurl)
    writer.endObject()
  }
}
