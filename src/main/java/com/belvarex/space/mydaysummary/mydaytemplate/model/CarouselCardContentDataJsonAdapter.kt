/*
 * Converts CarouselCardContentData to and from JSON, passing each property to a typed adapter
 * taken from the shared Moshi instance at construction. fromJson reads fields in any order into
 * locals and records in a bit mask which defaulted properties appeared. It then builds the object
 * either directly or through Kotlin's defaults constructor, so absent fields get their declared
 * defaults. toJson writes all nine properties back out in declaration order. Apart from a cached
 * reflective constructor, the adapter keeps no state between calls.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction
import java.lang.reflect.Constructor

class CarouselCardContentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CarouselCardContentData>() {
  /**
   * selectName returns indexes in this order, and fromJson's branches and mask bits depend on it:
   * id is 0, cards is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title", "subtitle",
      "action", "image", "ctaText", "ctaAction", "cards")

  /**
   * Used only for id; it can still yield null for a JSON null, which fromJson then rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableMyDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType?> =
      moshi.adapter<MyDayCardsTemplateType?>(MyDayCardsTemplateType::class.java, emptySet(), "name")

  /**
   * Shared by title, subtitle and ctaText.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  /**
   * Shared by action and ctaAction.
   */
  private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> =
      moshi.adapter<MoleAction?>(MoleAction::class.java, emptySet(), "action")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter<Image?>(Image::class.java,
      emptySet(), "image")

  /**
   * Resolved with the full List<MyDayCardTemplate> type so that each element is read and written
   * by the MyDayCardTemplate adapter.
   */
  private val nullableListOfMyDayCardTemplateAdapter: JsonAdapter<List<MyDayCardTemplate>?> =
      moshi.adapter<List<MyDayCardTemplate>?>(Types.newParameterizedType(List::class.java,
      MyDayCardTemplate::class.java), emptySet(), "cards")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CarouselCardContentData").append(')')
  }

  /**
   * Looked up the first time a payload lacks a defaulted field, then reused; concurrent first
   * calls may each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CarouselCardContentData>? = null

  override fun fromJson(reader: JsonReader): CarouselCardContentData {
      // Starts with all bits set; bit n is cleared when the field at option index n is read, even
      // as JSON null. Bit 0, for id, is never cleared.
      var mask0 = -1
      var id: String? = null
      var name: MyDayCardsTemplateType? = null
      var title: String? = null
      var subtitle: String? = null
      var action: MoleAction? = null
      var image: Image? = null
      var ctaText: String? = null
      var ctaAction: MoleAction? = null
      var cards: List<MyDayCardTemplate>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // Yields the matching index in options, or -1 for a name not listed.
          when (reader.selectName(options)) {
              0 -> {
                  id = stringAdapter.fromJson(reader)
                  // A JSON null id fails here; an absent id fails only after the object is closed,
                  // when construction needs it.
                  if (id == null) {
                      throw Util.unexpectedNull("id", "id", reader)
                  }
              }
              1 -> {
                  name = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
                  // Clearing the bit marks the field as present, so an explicit JSON null is kept
                  // instead of being replaced by the default.
                  mask0 = mask0 and (1 shl 1).inv()
              }
              2 -> {
                  title = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 2).inv()
              }
              3 -> {
                  subtitle = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 3).inv()
              }
              4 -> {
                  action = nullableMoleActionAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 4).inv()
              }
              5 -> {
                  image = nullableImageAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 5).inv()
              }
              6 -> {
                  ctaText = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 6).inv()
              }
              7 -> {
                  ctaAction = nullableMoleActionAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 7).inv()
              }
              8 -> {
                  cards = nullableListOfMyDayCardTemplateAdapter.fromJson(reader)
                  mask0 = mask0 and (1 shl 8).inv()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // An unknown key is dropped along with its whole value, which may be a nested
                  // object or array.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // -511 is -1 with bits 1 through 8 cleared, meaning every defaulted field appeared. Example:
      // a payload with only id and title leaves mask0 at -5, so the else branch runs and the
      // unread fields take their declared defaults, such as an empty subtitle and an empty cards
      // list.
      if (mask0 == -511) {
          // All parameters with defaults are set, invoke the constructor directly
          return CarouselCardContentData(
              id = id ?: throw Util.missingProperty("id", "id", reader),
              name = name,
              title = title,
              subtitle = subtitle,
              action = action,
              image = image,
              ctaText = ctaText,
              ctaAction = ctaAction,
              cards = cards
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<CarouselCardContentData> =
              this.constructorRef ?: CarouselCardContentData::class.java.getDeclaredConstructor(
              String::class.java,
              MyDayCardsTemplateType::class.java,
              String::class.java,
              String::class.java,
              MoleAction::class.java,
              Image::class.java,
              String::class.java,
              MoleAction::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // In the mask, a set bit tells the constructor to use that parameter's default and a
          // cleared bit to use the argument given. The trailing null fills the marker parameter
          // that Kotlin's defaults constructor requires.
          return localConstructor.newInstance(
              id ?: throw Util.missingProperty("id", "id", reader),
              name,
              title,
              subtitle,
              action,
              image,
              ctaText,
              ctaAction,
              cards,
              mask0,
              null
          )
      }
  }

  /**
   * Writes every property in declaration order; null values reach the writer as JSON null and are
   * emitted or dropped according to its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CarouselCardContentData?) {
      // The object itself must be non-null, though its nullable fields may be null.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // The id is written with the same adapter that requires it on read.
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("name")
      nullableMyDayCardsTemplateTypeAdapter.toJson(writer, value_.name)
      writer.name("title")
      nullableStringAdapter.toJson(writer, value_.title)
      writer.name("subtitle")
      nullableStringAdapter.toJson(writer, value_.subtitle)
      writer.name("action")
      nullableMoleActionAdapter.toJson(writer, value_.action)
      writer.name("image")
      nullableImageAdapter.toJson(writer, value_.image)
      writer.name("ctaText")
      nullableStringAdapter.toJson(writer, value_.ctaText)
      writer.name("ctaAction")
      nullableMoleActionAdapter.toJson(writer, value_.ctaAction)
      writer.name("cards")
      nullableListOfMyDayCardTemplateAdapter.toJson(writer, value_.cards)
      writer.endObject()
  }
}
