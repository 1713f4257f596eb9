/*
 * Reads and writes a Guidance as a JSON object with seven keys: id, slug, type, title and body
 * must be present and non-null, while cta and footer may be absent or null. During parsing, a
 * bitmask records which of the two optional keys appeared. If both did, the primary constructor is
 * called; otherwise a reflective constructor lets Guidance's own defaults fill the absent ones,
 * and that constructor is looked up once and cached. Writing always emits all seven keys.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GuidanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Guidance>() {
  /**
   * Index order here fixes the when branches in fromJson, and the key "slug" feeds the
   * guidanceSlug property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "type", "title",
      "body", "cta", "footer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val guidanceSlugAdapter: JsonAdapter<GuidanceSlug> = moshi.adapter(GuidanceSlug::class.java,
      emptySet(), "guidanceSlug")

  private val guidanceTypeAdapter: JsonAdapter<GuidanceType> = moshi.adapter(GuidanceType::class.java,
      emptySet(), "type")

  private val guidanceTextAdapter: JsonAdapter<GuidanceText> = moshi.adapter(GuidanceText::class.java,
      emptySet(), "title")

  private val nullableGuidanceTextAdapter: JsonAdapter<GuidanceText?> = moshi.adapter(GuidanceText::class.java,
      emptySet(), "cta")

  /**
   * Volatile so a constructor cached by one thread is seen by others; if two threads race, each
   * looks up the same constructor and either write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Guidance>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Guidance)"

  override fun fromJson(reader: JsonReader): Guidance {
    var id: String? = null
    var guidanceSlug: GuidanceSlug? = null
    var type: GuidanceType? = null
    var title: GuidanceText? = null
    var body: GuidanceText? = null
    var cta: GuidanceText? = null
    var footer: GuidanceText? = null
    // Cleared bits mark optional properties that were present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> guidanceSlug = guidanceSlugAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("guidanceSlug", "slug", reader)
        2 -> type = guidanceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        3 -> title = guidanceTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        4 -> body = guidanceTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
            "body", reader)
        // Even an explicit JSON null clears the bit, so a present null is passed as null instead
        // of falling back to the default.
        5 -> {
          cta = nullableGuidanceTextAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          footer = nullableGuidanceTextAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both optional keys seen, -1 with 0x20 and 0x40 cleared is -97. If only cta appeared,
    // mask0 is -33, and the else branch runs with bit 6 still set, so the default footer is used.
    if (mask0 == -97) {
      return Guidance(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          guidanceSlug = guidanceSlug ?: throw Util.missingProperty("guidanceSlug", "slug", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          body = body ?: throw Util.missingProperty("body", "body", reader),
          cta = cta,
          footer = footer
      )
    } else {
      // Some optional properties were absent, so use the defaults constructor.
      val localConstructor: Constructor<Guidance> = this.constructorRef
          ?: Guidance::class.java.getDeclaredConstructor(String::class.java,
              GuidanceSlug::class.java, GuidanceType::class.java, GuidanceText::class.java,
              GuidanceText::class.java, GuidanceText::class.java, GuidanceText::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // After the seven properties come the mask and a null marker, which the Kotlin defaults
      // constructor takes; required properties are still checked for null before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          guidanceSlug ?: throw Util.missingProperty("guidanceSlug", "slug", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          body ?: throw Util.missingProperty("body", "body", reader),
          cta,
          footer,
          mask0,
          null
      )
    }
  }

  /**
   * A null Guidance throws rather than writing JSON null, so callers must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Guidance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("slug")
    guidanceSlugAdapter.toJson(writer, value_.guidanceSlug)
    writer.name("type")
    guidanceTypeAdapter.toJson(writer, value_.type)
    writer.name("title")
    guidanceTextAdapter.toJson(writer, value_.title)
    writer.name("body")
    guidanceTextAdapter.toJson(writer, value_.body)
    writer.name("cta")
    nullableGuidanceTextAdapter.toJson(writer, value_.cta)
    writer.name("footer")
    nullableGuidanceTextAdapter.toJson(writer, value_.footer)
    writer.endObject()
  }
}
