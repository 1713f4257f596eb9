/*
 * Reads and writes a ZpfVariantInformationResponse as a JSON object with the keys _id, questions,
 * rules, slug, name and locale, passing each value to an adapter taken from the Moshi instance at
 * construction. fromJson gathers values into local nullable variables in whatever key order the
 * JSON uses, and builds the response only after endObject. It throws if any required field is
 * absent, while rules alone may be null or missing. toJson writes all six keys in a fixed order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantRule

public class ZpfVariantInformationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZpfVariantInformationResponse>() {
  /**
   * selectName returns a key's index in this list, so the when branches in fromJson rely on this
   * order, and inserting a key here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "questions", "rules",
      "slug", "name", "locale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfQuestionAdapter: JsonAdapter<List<Question>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(),
      "questions")

  /**
   * Unlike the other fields, a null from this adapter is stored as it is, so a JSON null for rules
   * leaves rules null instead of throwing.
   */
  private val nullableListOfZpfVariantRuleAdapter: JsonAdapter<List<ZpfVariantRule>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ZpfVariantRule::class.java),
      emptySet(), "rules")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ZpfVariantInformationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ZpfVariantInformationResponse {
    var id: String? = null
    var questions: List<Question>? = null
    var rules: List<ZpfVariantRule>? = null
    var slug: String? = null
    var name: String? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, because each branch simply
      // reassigns its variable.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws unexpectedNull here, while a key that never appears is
            // reported later through missingProperty.
            id = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("id", "_id", reader)
        }
        1 -> {
            questions = listOfQuestionAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("questions", "questions", reader)
        }
        2 -> rules = nullableListOfZpfVariantRuleAdapter.fromJson(reader)
        3 -> {
            slug = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("slug", "slug", reader)
        }
        4 -> {
            name = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("name", "name", reader)
        }
        5 -> {
            locale = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("locale", "locale", reader)
        }
        -1 -> {
          // When selectName returns -1 the unknown name has not been consumed, so both the name
          // and its value are skipped to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"_id":"a","questions":[],"slug":"s","name":"n"} reaches this point with locale
    // still null and throws missingProperty for locale, while a missing rules key simply passes
    // null.
    return ZpfVariantInformationResponse(
        id ?: throw Util.missingProperty("id", "_id", reader),
        questions ?: throw Util.missingProperty("questions", "questions", reader),
        rules,
        slug ?: throw Util.missingProperty("slug", "slug", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        locale ?: throw Util.missingProperty("locale", "locale", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ZpfVariantInformationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("questions")
    listOfQuestionAdapter.toJson(writer, value_.questions)
    writer.name("rules")
    // A null rules list is written as JSON null, or dropped along with its name when the writer
    // does not serialize nulls.
    nullableListOfZpfVariantRuleAdapter.toJson(writer, value_.rules)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }
}
