/*
 * Converts SearchHit to and from a JSON object with Moshi, using shared adapters for strings,
 * string lists and nullable integers. fromJson reads the keys in any order, stores each one in a
 * local variable and clears that key's bit in a mask. When every key was seen, it builds the
 * object directly. Otherwise it calls the reflective defaults constructor, which is cached in
 * constructorRef after the first use. toJson writes the same ten names back, including the
 * remapped avatar_url and taggings_count.
 */
package com.belvarex.community.connect.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchHit>() {
  /**
   * These are the JSON names, not the property names: index 5 feeds avatarURL and index 9 feeds
   * taggingCount. Each index is also the bit number cleared in mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "description",
      "username", "uuid", "avatar_url", "groups", "adminOf", "region", "taggings_count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * groups and adminOf share this adapter. It is built from a parameterized type because
   * List<String> has no class object of its own.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "groups")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "taggingCount")

  @Volatile
  private var constructorRef: Constructor<SearchHit>? = null

  /**
   * The capacity 31 matches "GeneratedJsonAdapter(SearchHit)": 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SearchHit").append(')') }

  override fun fromJson(reader: JsonReader): SearchHit {
    // All bits start set, and each key that is read clears its bit. An explicit JSON null counts
    // as present, so null is used rather than the default. A repeated key keeps only the last
    // value.
    var mask = -1
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var username: String? = null
    var uuid: String? = null
    var avatarURL: String? = null
    var groups: List<String>? = null
    var adminOf: List<String>? = null
    var region: String? = null
    var taggingCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
             name = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (1.inv())
        }
        1 -> {
             title = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (2.inv())
        }
        2 -> {
             description = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (4.inv())
        }
        3 -> {
             username = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (8.inv())
        }
        4 -> {
             uuid = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (16.inv())
        }
        5 -> {
             avatarURL = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (32.inv())
        }
        6 -> {
             groups = this.nullableListOfStringAdapter.fromJson(reader)
             mask = mask and (64.inv())
        }
        7 -> {
             adminOf = this.nullableListOfStringAdapter.fromJson(reader)
             mask = mask and (128.inv())
        }
        8 -> {
             region = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (256.inv())
        }
        9 -> {
             taggingCount = this.nullableIntAdapter.fromJson(reader)
             mask = mask and (512.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched name and skipValue drops its whole
          // value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 9 must all be cleared. For example, a payload with only name and uuid yields -1 &
    // ~1 & ~16 = 0xffffffee, which does not match, so the reflective constructor fills in the
    // defaults.
    if (mask == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchHit(
        name = name,
        title = title,
        description = description,
        username = username,
        uuid = uuid,
        avatarURL = avatarURL,
        groups = groups,
        adminOf = adminOf,
        region = region,
        taggingCount = taggingCount,
      )
    }
    // Reflectively invoke the synthetic defaults constructor, which has additional parameters
    val localConstructor = this.constructorRef ?: SearchHit::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, MutableList::class.java, MutableList::class.java, String::class.java,
        Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter types must match the JVM signature exactly. Here List maps to
        // java.util.List through MutableList::class.java, Int? maps to Integer, and the primitive
        // int is the mask.
        this.constructorRef = it }
    // The mask marks which arguments to replace with their defaults, and the trailing null stands
    // in the DefaultConstructorMarker position.
    return localConstructor.newInstance(
      name,
      title,
      description,
      username,
      uuid,
      avatarURL,
      groups,
      adminOf,
      region,
      taggingCount,
      mask,
      null
    )
  }

  /**
   * Every property is emitted in a fixed order. Null values go through the nullable adapters, so
   * the writer's serializeNulls setting decides whether their names are written.
   */
  override fun toJson(writer: JsonWriter, value_: SearchHit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("username")
    this.nullableStringAdapter.toJson(writer, value_.username)
    writer.name("uuid")
    this.nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("avatar_url")
    this.nullableStringAdapter.toJson(writer, value_.avatarURL)
    writer.name("groups")
    this.nullableListOfStringAdapter.toJson(writer, value_.groups)
    writer.name("adminOf")
    this.nullableListOfStringAdapter.toJson(writer, value_.adminOf)
    writer.name("region")
    this.nullableStringAdapter.toJson(writer, value_.region)
    writer.name("taggings_count")
    this.nullableIntAdapter.toJson(writer, value_.taggingCount)
    writer.endObject()
  }
}
