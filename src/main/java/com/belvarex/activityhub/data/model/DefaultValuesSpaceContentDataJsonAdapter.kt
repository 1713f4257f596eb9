/*
 * Converts DefaultValuesSpaceContentData to and from a JSON object, handing each value to a Moshi
 * adapter for its type. fromJson reads keys in any order, skips unknown ones, and records in a bit
 * mask which known keys appeared. If all six appeared, it builds the object through the plain
 * constructor. Otherwise it uses a cached reflective constructor that fills the missing parameters
 * with their Kotlin defaults. toJson writes all six keys in a fixed order.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.MoleAction
import java.lang.reflect.Constructor

class DefaultValuesSpaceContentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultValuesSpaceContentData>() {
  /**
   * The position of each name here is the index selectName returns below, so reordering this list
   * would send values to the wrong fields.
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

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showPlayButton")

  @Volatile
  private var constructorRef: Constructor<DefaultValuesSpaceContentData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "DefaultValuesSpaceContentData" + ")"

  override fun fromJson(reader: JsonReader): DefaultValuesSpaceContentData {
    var id: String? = null
    var name: ActivityHubSpacesContentType? = null
    var title: String? = null
    var subtitle: String? = null
    var action: MoleAction? = null
    var showPlayButton: Boolean? = null
    // All bits start set, and reading a key clears its bit (id 1, name 2, title 4, subtitle 8,
    // action 16, showPlayButton 32), so a bit that is still set marks a key the JSON lacked.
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
          // id may be absent, but an explicit JSON null is rejected with an exception because the
          // property is non-null.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // An explicit null still clears the bit, so "name": null yields null rather than the
          // Unknown default.
          name = nullableActivityHubSpacesContentTypeAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          action = nullableMoleActionAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          showPlayButton = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
      }
    }
    reader.endObject()
    // True only when all six keys appeared. For example, JSON with only id and title gives mask0 =
    // -1 and ~1 and ~4 = -6; bits 2, 8, 16 and 32 stay set, so the else branch gives name,
    // subtitle, action and showPlayButton their declared defaults.
    return if (mask0 == (1.inv() and (2.inv()) and (4.inv()) and (8.inv()) and (16.inv()) and
            (32.inv()))) {
      DefaultValuesSpaceContentData(
          id = id!!,
          name = name,
          title = title,
          subtitle = subtitle,
          action = action,
          showPlayButton = showPlayButton
      )
    } else {
      val localConstructor: Constructor<DefaultValuesSpaceContentData> = this.constructorRef ?:
          DefaultValuesSpaceContentData::class.java.getDeclaredConstructor(String::class.java,
          ActivityHubSpacesContentType::class.java, String::class.java, String::class.java,
          MoleAction::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing Int and marker parameters belong to Kotlin's default-argument constructor:
      // mask0 tells it which parameters to default, and the marker slot receives null.
      localConstructor.newInstance(
          id,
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

  override fun toJson(writer: JsonWriter, value_: DefaultValuesSpaceContentData?) {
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
