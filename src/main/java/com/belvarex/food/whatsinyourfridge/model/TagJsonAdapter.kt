/*
 * Reads and writes Tag as a JSON object with "value" and "enabled" keys. fromJson records in a bit
 * mask whether the defaulted parameter was present. When it was supplied, fromJson calls Tag's
 * constructor directly. Otherwise it looks up, caches and invokes Kotlin's default-argument
 * constructor so the declared default applies. toJson always writes both keys.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

  /**
   * Cached after the first reflective lookup and volatile, so a write on one thread is visible to
   * readers on others.
   */
  @Volatile
  private var constructorRef: Constructor<Tag>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tag").append(')') }

  public override fun fromJson(reader: JsonReader): Tag {
    var value__: String? = null
    var enabled: Boolean = false
    // All bits set means every defaulted parameter is still missing; bit 1 (0x2) stands for
    // enabled.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        1 -> {
            enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
            // Clears bit 1, so JSON carrying both keys leaves mask0 at 0xfffffffd (-3).
            mask0 = mask0 and 0xfffffffd.toInt()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"value":"egg"} leaves mask0 at -1 and takes the reflective branch, where the set
    // bit makes enabled fall back to false.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Tag(
          value = value__ ?: throw Util.missingProperty("value__", "value", reader),
          enabled = enabled)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Tag> = this.constructorRef ?:
          Tag::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          value__ ?: throw Util.missingProperty("value__", "value", reader),
          enabled,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: Tag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }
}
