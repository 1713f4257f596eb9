/*
 * Converts ZeroPointCategoryJson objects to and from JSON, using its own Name and ContentDesc
 * types for the name and contentDesc keys. fromJson reads keys in any order into locals and
 * records in mask0 which defaultable properties arrived. It then builds the object either through
 * the plain constructor, when all four are present, or through a cached reflective defaults
 * constructor that receives the mask. toJson writes the same eight keys back in the order listed
 * in options.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ZeroPointCategoryJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZeroPointCategoryJson>() {
  /**
   * selectName maps a key to its index in this list, and the when branches in fromJson depend on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "contentCategory",
      "contentDesc", "image", "tier1", "tier2", "tier3", "categoryFilter")

  /**
   * Delegates name values to whatever adapter Moshi supplies for Name, so the JSON shape of that
   * key is set by that adapter.
   */
  private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java,
      emptySet(), "name")

  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java,
      emptySet(), "contentCategory")

  /**
   * Likewise, the form of contentDesc values is decided by the adapter registered for ContentDesc.
   */
  private val contentDescAdapter: JsonAdapter<ContentDesc> =
      moshi.adapter(ContentDesc::class.java, emptySet(), "contentDesc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "tier1")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryFilter")

  /**
   * Filled lazily by the first fromJson call that needs defaults; the volatile write lets later
   * calls on any thread skip the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ZeroPointCategoryJson>? = null

  public override fun toString(): kotlin.String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ZeroPointCategoryJson").append(')')
  }
  /**
   * A key that appears twice keeps its last value, because each branch simply overwrites its
   * local.
   */
  public override fun fromJson(reader: JsonReader): ZeroPointCategoryJson {
      // Placeholder values only; a tier that stays absent keeps its mask bit set, and the defaults
      // constructor substitutes the declared default.
      var tier1: Boolean? = false
      var tier2: Boolean? = tier1
      var tier3: Boolean? = tier2
      reader.beginObject()
      // Starts as all ones (-1); each read of tier1, tier2, tier3 or categoryFilter clears one of
      // bits 0x10, 0x20, 0x40 or 0x80.
      var mask0 = -1
      var name: Name? = null
      var contentCategory: Content? = null
      var contentDesc: ContentDesc? = null
      var image: String? = null
      var categoryFilter: String? = null
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // A literal null value for name is rejected at once with the key named in the error.
              0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                  reader)
              1 -> contentCategory = contentAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("contentCategory", "contentCategory", reader)
              2 -> contentDesc = contentDescAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("contentDesc", "contentDesc", reader)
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
                  // No null check here: categoryFilter may legitimately be null, yet it still
                  // clears its bit, so an explicit null overrides any default.
                  categoryFilter = nullableStringAdapter.fromJson(reader)

                  // $mask = $mask and 0x80.inv()
                  mask0 = mask0 and 0x0000080.inv()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Keys outside options are ignored, so extra fields in the input never cause a
                  // failure.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
    // Example: input with tier1, tier2 and tier3 but no categoryFilter leaves bit 0x80 set, giving
    // 0xffffff8f, which fails this test and uses the defaults constructor.
    if (mask0 == 0xffffff0f.toInt()) {
         return ZeroPointCategoryJson(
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
        // Booleans are looked up as primitive types, and the mask as a primitive int, to match the
        // signature Kotlin emits for a constructor with default arguments.
        @Suppress("DEPRECATION")
        val localConstructor = this.constructorRef ?:
        ZeroPointCategoryJson::class.java.getDeclaredConstructor(Name::class.java,
            Content::class.java, ContentDesc::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The missing-property checks still run for the four required keys; mask0 and the trailing
        // null complete the defaults constructor's argument list.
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
   * A null value throws immediately; callers needing null output must wrap this adapter with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: ZeroPointCategoryJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("contentCategory")
    contentAdapter.toJson(writer, value_.contentCategory)
    writer.name("contentDesc")
    contentDescAdapter.toJson(writer, value_.contentDesc)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("tier1")
    booleanAdapter.toJson(writer, value_.tier1)
    writer.name("tier2")
    booleanAdapter.toJson(writer, value_.tier2)
    writer.name("tier3")
    booleanAdapter.toJson(writer, value_.tier3)
    writer.name("categoryFilter")
    // categoryFilter goes through the nullable adapter because it is the only property allowed to
    // be null.
    nullableStringAdapter.toJson(writer, value_.categoryFilter)
    writer.endObject()
  }
}
