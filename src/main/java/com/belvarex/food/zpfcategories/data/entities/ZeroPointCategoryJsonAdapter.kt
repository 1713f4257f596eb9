/*
 * Converts ZeroPointCategory objects to and from JSON objects with eight named keys, passing each
 * value to a Moshi adapter fetched once when the adapter is built. Reading walks the object key by
 * key and keeps each value in a local. It also tracks, in a bit mask, which of tier1, tier2, tier3
 * and categoryFilter were present. When all four were seen it calls the constructor directly;
 * otherwise it calls a defaults constructor found by reflection, cached in constructorRef, and
 * passes the mask so absent values take their declared defaults. Writing emits all eight keys in a
 * fixed order.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ZeroPointCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZeroPointCategory>() {
  /**
   * Each name's position in this list is the index selectName returns in fromJson, so reordering
   * the list changes which branch reads which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "contentCategory",
      "contentDesc", "image", "tier1", "tier2", "tier3", "categoryFilter")

  /**
   * Used for both the name and contentDesc keys, since both hold an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "name")

  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java,
      emptySet(), "contentCategory")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "tier1")

  /**
   * Unlike stringAdapter, this adapter may return null, so a JSON null for categoryFilter is kept
   * rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryFilter")

  /**
   * Holds the defaults constructor after its first lookup; because it is volatile, a stored value
   * is visible to other threads, and two racing calls may both perform the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ZeroPointCategory>? = null

  public override fun toString(): kotlin.String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ZeroPointCategory").append(')')
  }
  public override fun fromJson(reader: JsonReader): ZeroPointCategory {
      // These false values are placeholders: the fast path overwrites all of them, and on the
      // constructor path any tier whose mask bit is still set is replaced by its declared default.
      var tier1: Boolean? = false
      var tier2: Boolean? = tier1
      var tier3: Boolean? = tier2
      reader.beginObject()
      // All bits start set; bits 0x10 through 0x80 are cleared as tier1, tier2, tier3 and
      // categoryFilter are read.
      var mask0 = -1
      var name: Int? = null
      var contentCategory: Content? = null
      var contentDesc: Int? = null
      var image: String? = null
      var categoryFilter: String? = null
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit JSON null for a required key fails here, while a key that is missing
              // altogether fails only after the loop.
              0 -> name = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                  reader)
              1 -> contentCategory = contentAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("contentCategory", "contentCategory", reader)
              2 -> contentDesc = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("contentDesc", "contentDesc", reader)
              3 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                  "image", reader)
              4 -> {
                  tier1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier1",
                      "tier1", reader)

                  // $mask = $mask and 0x10.inv()
                  mask0 = mask0 and 0x0000010.inv()
              }
              5 -> {
                  tier2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier2",
                      "tier2", reader)

                  // $mask = $mask and 0x20.inv()
                  mask0 = mask0 and 0x0000020.inv()
              }
              6 -> {
                  tier3 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier3",
                      "tier3", reader)

                  // $mask = $mask and 0x40.inv()
                  mask0 = mask0 and 0x0000040.inv()
              }
              7 -> {
                  categoryFilter = nullableStringAdapter.fromJson(reader)

                  // $mask = $mask and 0x80.inv()
                  mask0 = mask0 and 0x0000080.inv()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Consuming both the name and its value leaves the reader positioned for the
                  // next hasNext call.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
    // True only when all four bits were cleared: -1 with 0x10, 0x20, 0x40 and 0x80 removed is
    // 0xffffff0f. If only tier1 was read, the mask is 0xffffffef and the else branch runs.
    if (mask0 == 0xffffff0f.toInt()) {
         return ZeroPointCategory(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            contentCategory = contentCategory ?: throw Util.missingProperty("contentCategory",
                "contentCategory", reader),
            contentDesc = contentDesc ?: throw Util.missingProperty("contentDesc", "contentDesc",
                reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            tier1 = tier1!!,
            tier2 = tier2!!,
            tier3 = tier3!!,
            categoryFilter = categoryFilter
        )
    } else {
        // The parameters are the eight properties, followed by the Int mask and the marker type
        // that Kotlin adds for default arguments.
        @Suppress("DEPRECATION")
        val localConstructor = this.constructorRef ?:
        ZeroPointCategory::class.java.getDeclaredConstructor(Integer.TYPE,
            Content::class.java, Integer.TYPE, String::class.java, Boolean::class.java,
            Boolean::class.java, Boolean::class.java, String::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required values are still checked for absence, while the tiers and categoryFilter are
        // passed as they are; any set mask bits make the constructor use defaults instead. The
        // final null fills the marker slot.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            contentCategory ?: throw Util.missingProperty("contentCategory", "contentCategory",
                reader),
            contentDesc ?: throw Util.missingProperty("contentDesc", "contentDesc", reader),
            image ?: throw Util.missingProperty("image", "image", reader), tier1, tier2, tier3,
            categoryFilter,
            mask0,
            null
        )
         }
      }
  /**
   * Every property is written, so a round trip always produces all eight keys, even for an object
   * whose fields came from defaults.
   */
  public override fun toJson(writer: JsonWriter, value_: ZeroPointCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    intAdapter.toJson(writer, value_.name)
    writer.name("contentCategory")
    contentAdapter.toJson(writer, value_.contentCategory)
    writer.name("contentDesc")
    intAdapter.toJson(writer, value_.contentDesc)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("tier1")
    booleanAdapter.toJson(writer, value_.tier1)
    writer.name("tier2")
    booleanAdapter.toJson(writer, value_.tier2)
    writer.name("tier3")
    booleanAdapter.toJson(writer, value_.tier3)
    writer.name("categoryFilter")
    nullableStringAdapter.toJson(writer, value_.categoryFilter)
    writer.endObject()
  }
}
