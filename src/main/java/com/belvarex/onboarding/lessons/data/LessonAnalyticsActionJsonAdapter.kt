/*
 * Converts LessonAnalyticsAction to and from a JSON object with the keys name, category and
 * attributes. fromJson collects each field into a local and tracks in an int mask whether
 * attributes appeared. After the object closes, it picks either the plain constructor or a cached
 * reflective one that takes the mask. toJson writes all three keys in a fixed order.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LessonAnalyticsActionJsonAdapter(moshi: Moshi) : JsonAdapter<LessonAnalyticsAction>() {
  /**
   * selectName returns a matched key's index in this order, so the when branches 0, 1 and 2 must
   * stay aligned with it; unmatched keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "category", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "attributes")

  /**
   * Filled on the first decode that lacks attributes, and volatile so other threads see it once
   * stored.
   */
  @Volatile
  private var constructorRef: Constructor<LessonAnalyticsAction>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LessonAnalyticsAction").append(')') }

  public override fun fromJson(reader: JsonReader): LessonAnalyticsAction {
    var name: String? = null
    var category: String? = null
    var attributes: Map<String, String>? = null
    // Starts with every bit set; only bit 2, for attributes, is ever cleared.
    var `mask`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name throws here, while a missing key is caught only after endObject; a
        // repeated key keeps its last value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> {
          attributes = nullableMapOfStringStringAdapter.fromJson(reader)
          // attributes was present, so its default-value bit is cleared
          `mask` = `mask` and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with attributes read, -1 and 0xfffffffb gives -5, which matches, so the plain
    // constructor runs. Without attributes the mask stays -1 and decoding takes the reflective
    // path, letting LessonAnalyticsAction supply its own attributes value. A JSON null for
    // attributes still counts as present and passes null.
    if (`mask` == 0xfffffffb.toInt()) {
      return LessonAnalyticsAction(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        attributes = attributes
      )
    } else {
      // The field is read once so the null check and the call see the same reference.
      val localConstructor: Constructor<LessonAnalyticsAction>? = this.constructorRef
      val constructor: Constructor<LessonAnalyticsAction> = localConstructor ?:
          LessonAnalyticsAction::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        category ?: throw Util.missingProperty("category", "category", reader),
        attributes,
        `mask`,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LessonAnalyticsAction?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("attributes")
    nullableMapOfStringStringAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
