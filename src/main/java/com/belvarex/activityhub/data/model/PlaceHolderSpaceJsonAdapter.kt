/*
 * Reads and writes PlaceHolderSpace as a JSON object through per-type Moshi adapters, which are
 * fetched once at construction. fromJson records which defaulted properties appeared (contentType,
 * sortOrder, tags) by clearing bits in a mask. It then uses the plain constructor if all three
 * appeared, and the reflective defaults constructor otherwise.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
internal class PlaceHolderSpaceJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceHolderSpace>() {
  /**
   * The position of each name is the index that selectName returns and that the when branches
   * match, so reordering these strings misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentType",
      "contentUUID", "spaceSlug", "sortOrder", "tags")

  private val placeholderSpaceContentDataAdapter:
      JsonAdapter<PlaceholderSpaceContentData> = moshi.adapter(PlaceholderSpaceContentData::class.java,
      emptySet(),
      "contentData")

  private val activityHubSpacesContentTypeAdapter:
      JsonAdapter<ActivityHubSpacesContentType> = moshi.adapter(ActivityHubSpacesContentType::class.java,
      emptySet(),
      "contentType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(),
      "contentUUID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sortOrder")

  private val nullableListOfStringAdapter:
      JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "tags")

  /**
   * Looked up on first need and then cached; concurrent first calls may each repeat the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlaceHolderSpace>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlaceHolderSpace)"

  override fun fromJson(reader: JsonReader): PlaceHolderSpace {
    var contentData: PlaceholderSpaceContentData? = null
    var contentType: ActivityHubSpacesContentType? = null
    var contentUUID: String? = null
    var spaceSlug: String? = null
    var sortOrder: String? = null
    var tags: List<String>? = null
    // Each bit stands for a constructor parameter by position, and a set bit makes the defaults
    // constructor use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws, because contentData is non-null; it has no default, so it has
        // no mask bit.
        0 -> contentData = placeholderSpaceContentDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentData", "contentData", reader)
        1 -> {
          contentType = activityHubSpacesContentTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentType", "contentType", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // contentUUID and spaceSlug have no defaults, so an absent key and an explicit null both
        // give null.
        2 -> contentUUID = nullableStringAdapter.fromJson(reader)
        3 -> spaceSlug = nullableStringAdapter.fromJson(reader)
        4 -> {
          sortOrder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder",
              "sortOrder", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // 0xffffffcd is -1 with bits 1, 4 and 5 cleared, so every defaulted value was assigned and the
    // !! casts hold.
    if (mask0 == 0xffffffcd.toInt()) {
      return PlaceHolderSpace(
          contentData = contentData ?: throw Util.missingProperty("contentData", "contentData",
          reader),
          contentType = contentType!!,
          contentUUID = contentUUID,
          spaceSlug = spaceSlug,
          sortOrder = sortOrder!!,
          tags = tags
      )
    } else {
      // Example: JSON holding only contentData leaves mask0 at -1, so the defaults Placeholder, ""
      // and null are used; the trailing null fills the marker parameter.
      val localConstructor: Constructor<PlaceHolderSpace> = this.constructorRef ?: PlaceHolderSpace::class.java.getDeclaredConstructor(PlaceholderSpaceContentData::class.java,
          ActivityHubSpacesContentType::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          contentData ?: throw Util.missingProperty("contentData", "contentData", reader),
          contentType,
          contentUUID,
          spaceSlug,
          sortOrder,
          tags,
          mask0,
          null
      )
    }
  }

  /**
   * Every property name is written, null ones included; whether nulls are emitted depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PlaceHolderSpace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentData")
    placeholderSpaceContentDataAdapter.toJson(writer, value_.contentData)
    writer.name("contentType")
    activityHubSpacesContentTypeAdapter.toJson(writer, value_.contentType)
    writer.name("contentUUID")
    nullableStringAdapter.toJson(writer, value_.contentUUID)
    writer.name("spaceSlug")
    nullableStringAdapter.toJson(writer, value_.spaceSlug)
    writer.name("sortOrder")
    stringAdapter.toJson(writer, value_.sortOrder)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
