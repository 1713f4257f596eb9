/*
 * Converts PlaceholderSpaceContentData to and from a JSON object with Moshi. fromJson requires id
 * and treats the other five properties as defaulted. Each of those properties that it reads clears
 * its bit in mask0. Unless all five appeared, the object is built through the reflective defaults
 * constructor, so absent properties take their declared defaults. toJson writes all six properties
 * in a fixed order.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.MoleAction
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
internal class PlaceholderSpaceContentDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaceholderSpaceContentData>() {
  /**
   * Index order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title", "subtitle",
      "action", "showPlayButton")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableActivityHubSpacesContentTypeAdapter:
      JsonAdapter<ActivityHubSpacesContentType?> =
      moshi.adapter(ActivityHubSpacesContentType::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> =
      moshi.adapter(MoleAction::class.java, emptySet(), "action")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "showPlayButton")

  @Volatile
  private var constructorRef: Constructor<PlaceholderSpaceContentData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlaceholderSpaceContentData)"

  override fun fromJson(reader: JsonReader): PlaceholderSpaceContentData {
    var id: String? = null
    var name: ActivityHubSpacesContentType? = null
    var title: String? = null
    var subtitle: String? = null
    var action: MoleAction? = null
    var showPlayButton: Boolean? = null
    // Bits 1 to 5 map to name, title, subtitle, action and showPlayButton; bit 0 (id) is never
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no default, so an explicit null throws here and a missing key throws at
        // construction.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // An explicit null is kept and still clears the bit, so "name": null yields null rather
          // than Placeholder.
          name = nullableActivityHubSpacesContentTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Likewise "title": null yields null, not the default "".
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          action = nullableMoleActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          showPlayButton = nullableBooleanAdapter.fromJson(reader)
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
    // 0xffffffc1 is -1 with bits 1 through 5 cleared, meaning all five defaulted keys appeared.
    if (mask0 == 0xffffffc1.toInt()) {
      return PlaceholderSpaceContentData(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          title = title,
          subtitle = subtitle,
          action = action,
          showPlayButton = showPlayButton
      )
    } else {
      // Example: {"id":"a","title":"T"} leaves mask0 at 0xfffffffb, so name, subtitle, action and
      // showPlayButton become Placeholder, "", null and false. Boolean::class.javaObjectType
      // matches the boxed Boolean? parameter.
      val localConstructor: Constructor<PlaceholderSpaceContentData> =
          this.constructorRef ?: PlaceholderSpaceContentData::class.java.getDeclaredConstructor(
              String::class.java, ActivityHubSpacesContentType::class.java, String::class.java,
              String::class.java, MoleAction::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          title,
          subtitle,
          action,
          showPlayButton,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; the adapter must be wrapped with nullSafe to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: PlaceholderSpaceContentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableActivityHubSpacesContentTypeAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("action")
    nullableMoleActionAdapter.toJson(writer, value_.action)
    writer.name("showPlayButton")
    nullableBooleanAdapter.toJson(writer, value_.showPlayButton)
    writer.endObject()
  }
}
