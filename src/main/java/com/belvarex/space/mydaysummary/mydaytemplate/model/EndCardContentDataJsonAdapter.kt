/*
 * Converts EndCardContentData to and from JSON objects. Each field is handed to an adapter for its
 * type, and each of those adapters is obtained from the Moshi instance once, at construction.
 * Reading walks the object's keys and matches them against a fixed name table. The matched values
 * go into local variables that start at the data class defaults, and the object is built only
 * after endObject. Writing emits the six keys in a fixed order.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction

class EndCardContentDataJsonAdapter(moshi: Moshi) : JsonAdapter<EndCardContentData>() {
  /**
   * The key order here sets the indices that selectName returns, so the branches in fromJson must
   * use the same positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title", "subtitle",
      "action", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableMyDayCardsTemplateTypeAdapter:
      JsonAdapter<MyDayCardsTemplateType?> = moshi.adapter(MyDayCardsTemplateType::class.java,
      emptySet(), "name")

  /**
   * Title and subtitle both use this adapter, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> = moshi.adapter(MoleAction::class.java,
      emptySet(), "action")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  override fun toString(): String = "GeneratedJsonAdapter(EndCardContentData)"

  override fun fromJson(reader: JsonReader): EndCardContentData {
    var id: String? = null
    var name: MyDayCardsTemplateType? = null
    // These starting values repeat the constructor defaults, so an absent title or subtitle ends
    // up as an empty string, while an explicit JSON null yields null.
    var title: String? = ""
    var subtitle: String? = ""
    var action: MoleAction? = null
    var image: Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id fails at once, because id is non-null in the model.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> subtitle = nullableStringAdapter.fromJson(reader)
        4 -> action = nullableMoleActionAdapter.fromJson(reader)
        5 -> image = nullableImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A payload with no id key fails here; for example, {"title":"x"} throws a missing-property
    // error.
    return EndCardContentData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        title = title,
        subtitle = subtitle,
        action = action,
        image = image
    )
  }

  /**
   * A null object is rejected outright; only the fields inside it may be null.
   */
  override fun toJson(writer: JsonWriter, value: EndCardContentData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableMyDayCardsTemplateTypeAdapter.toJson(writer, value.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("action")
    nullableMoleActionAdapter.toJson(writer, value.action)
    writer.name("image")
    nullableImageAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
