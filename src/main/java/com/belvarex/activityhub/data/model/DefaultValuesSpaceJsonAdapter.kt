/*
 * Converts DefaultValuesSpace to and from a JSON object with the keys contentData, contentType,
 * contentUUID, spaceSlug, sortOrder and tags. fromJson reads each known key's value through the
 * matching Moshi adapter, skips unknown keys, and tracks the keys it finds in a bit mask. When
 * every key appeared, it calls the constructor directly; otherwise a cached reflective constructor
 * applies Kotlin defaults for the missing ones. toJson emits all six keys in the same order.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultValuesSpaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultValuesSpace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentType",
      "contentUUID", "spaceSlug", "sortOrder", "tags")

  /**
   * contentData is decoded by whatever adapter this Moshi instance supplies for
   * BaseSpaceContentData, so the concrete subtype returned depends on how that adapter is
   * registered.
   */
  private val baseSpaceContentDataAdapter: JsonAdapter<BaseSpaceContentData> =
      moshi.adapter(BaseSpaceContentData::class.java, emptySet(), "contentData")

  private val activityHubSpacesContentTypeAdapter: JsonAdapter<ActivityHubSpacesContentType> =
      moshi.adapter(ActivityHubSpacesContentType::class.java, emptySet(), "contentType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentUUID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sortOrder")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  @Volatile
  private var constructorRef: Constructor<DefaultValuesSpace>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "DefaultValuesSpace" + ")"

  override fun fromJson(reader: JsonReader): DefaultValuesSpace {
    var contentData: BaseSpaceContentData? = null
    var contentType: ActivityHubSpacesContentType? = null
    var contentUUID: String? = null
    var spaceSlug: String? = null
    var sortOrder: String? = null
    var tags: List<String>? = null
    // Bit n of mask0 stays set until the key at options index n is read; for example, JSON with
    // only contentData and sortOrder leaves mask0 = -1 and ~1 and ~16 = -18.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // contentData, contentType and sortOrder reject an explicit JSON null with an exception,
          // while a missing key only leaves its mask bit set.
          contentData = baseSpaceContentDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentData", "contentData", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          contentType = activityHubSpacesContentTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentType", "contentType", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // contentUUID, spaceSlug and tags accept an explicit null, which clears their bits and
          // so replaces any default with null.
          contentUUID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          spaceSlug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          sortOrder = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
      }
    }
    reader.endObject()
    return if (mask0 == (1.inv() and (2.inv()) and (4.inv()) and (8.inv()) and
            (16.inv()) and (32.inv()))) {
      // All parameters with defaults are set, invoke the constructor directly
      DefaultValuesSpace(
          contentData = contentData!!,
          contentType = contentType!!,
          contentUUID = contentUUID,
          spaceSlug = spaceSlug,
          sortOrder = sortOrder!!,
          tags = tags
      )
    } else {
      // Any missing key leads here. The List parameter is looked up as MutableList::class.java,
      // which maps to the same java.util.List class, and the nulls passed for absent fields are
      // ignored wherever the mask bit is set.
      val localConstructor: Constructor<DefaultValuesSpace> = this.constructorRef ?:
          DefaultValuesSpace::class.java.getDeclaredConstructor(BaseSpaceContentData::class.java,
          ActivityHubSpacesContentType::class.java, String::class.java, String::class.java,
          String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The final null fills the default-constructor marker slot, and mask0 must be passed as
      // built so the defaults land on the right parameters.
      localConstructor.newInstance(
          contentData,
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

  override fun toJson(writer: JsonWriter, value_: DefaultValuesSpace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentData")
    baseSpaceContentDataAdapter.toJson(writer, value_.contentData)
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
