/*
 * Converts ProfileQuestionData to and from a JSON object with the keys "_id", "questions",
 * "isActive", "name" and "slug", using Moshi. fromJson reads the keys in any order into nullable
 * locals and builds the object only after the whole object is consumed. toJson writes all five
 * keys in a fixed order. One string adapter is shared by the id, name and slug fields.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileQuestionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileQuestionData>() {
  /**
   * The index of each name here is the number that fromJson branches on, so reordering these names
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id",
      "questions", "isActive", "name", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfProfileQuestionAdapter: JsonAdapter<List<ProfileQuestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfileQuestion::class.java),
      emptySet(), "questions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isActive")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProfileQuestionData").append(')') }

  override fun fromJson(reader: JsonReader): ProfileQuestionData {
    var id: String? = null
    var questions: List<ProfileQuestion>? = null
    var isActive: Boolean? = null
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key.
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws at once instead of leaving the field
        // unset.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> questions = listOfProfileQuestionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("questions", "questions", reader)
        2 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
            "isActive", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If a key appears twice, the later value overwrites the earlier one.
    reader.endObject()
    // A key that never appeared leaves its local null, so building the object throws
    // missingProperty naming both the field and the JSON key.
    return ProfileQuestionData(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        questions = questions ?: throw Util.missingProperty("questions", "questions", reader),
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfileQuestionData?) {
    // This adapter does not write null itself, so a nullable value needs a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The id field is written under "_id" to match the first entry in options.
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("questions")
    listOfProfileQuestionAdapter.toJson(writer, value_.questions)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
