/*
 * Reads and writes GroupMeta as a JSON object with the keys remainingCount, hasMore and sinceId.
 * fromJson records in a bit mask which keys were present. When all three keys appeared, it calls
 * the plain constructor. Otherwise it calls the defaults constructor, which takes the missing
 * values from GroupMeta's own defaults. toJson always writes all three keys in a fixed order.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GroupMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupMeta>() {
  /**
   * selectName returns a key's index in this list, and the when branches in fromJson depend on
   * that index, so reordering the names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("remainingCount", "hasMore",
      "sinceId")

  /**
   * Shared by remainingCount and sinceId, so a JSON null for either one stays null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "remainingCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasMore")

  @Volatile
  private var constructorRef: Constructor<GroupMeta>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("GroupMeta").append(')') }

  override fun fromJson(reader: JsonReader): GroupMeta {
    var remainingCount: Int? = null
    var hasMore: Boolean? = false
    var sinceId: Int? = null
    // Starts with every bit set, and each key read clears its bit (remainingCount 1, hasMore 2,
    // sinceId 4), so a bit that is still set marks an absent key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          remainingCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          hasMore = booleanAdapter.fromJson(reader)
          // hasMore is non-null in GroupMeta, so an explicit JSON null fails here with the key
          // name instead of failing at construction.
          if (hasMore == null) {
            throw Util.unexpectedNull("hasMore", "hasMore", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          sinceId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all three low bits of -1 gives 0xfffffff8; a body with only hasMore leaves
    // 0xfffffffd and takes the else branch.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GroupMeta(
          remainingCount = remainingCount,
          hasMore = hasMore!!,
          sinceId = sinceId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GroupMeta> = this.constructorRef ?:
          GroupMeta::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask0 tell the defaults constructor which arguments to replace with
      // GroupMeta's defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          remainingCount,
          hasMore,
          sinceId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GroupMeta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remainingCount")
    nullableIntAdapter.toJson(writer, value.remainingCount)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, value.hasMore)
    writer.name("sinceId")
    nullableIntAdapter.toJson(writer, value.sinceId)
    writer.endObject()
  }
}
