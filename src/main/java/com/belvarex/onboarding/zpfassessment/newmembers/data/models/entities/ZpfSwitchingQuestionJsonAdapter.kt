/*
 * Converts ZpfSwitchingQuestion to and from JSON through Moshi, handing each property to a child
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * nullable locals and keeps a bit mask of whether selectedAnswer appeared. If it did, the primary
 * constructor is called; if not, a cached reflective constructor applies the Kotlin default.
 * toJson writes all seven keys back in a fixed order. The cached constructor is the only state
 * kept between calls.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZpfSwitchingQuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZpfSwitchingQuestion>() {
  /**
   * The position of each name here is the index selectName returns, so this order must stay in
   * step with branches 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "headerText1",
      "headerText2", "images", "tags", "answers", "selectedAnswer")

  /**
   * One String adapter is shared by id, headerText1 and headerText2.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfImageAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val answersAdapter: JsonAdapter<Answers> = moshi.adapter(Answers::class.java, emptySet(),
      "answers")

  private val nullableAnswerAdapter: JsonAdapter<Answer?> = moshi.adapter(Answer::class.java,
      emptySet(), "selectedAnswer")

  @Volatile
  private var constructorRef: Constructor<ZpfSwitchingQuestion>? = null

  /**
   * The capacity 42 equals the result's length: 21 characters of prefix, 20 of class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ZpfSwitchingQuestion").append(')')
  }

  override fun fromJson(reader: JsonReader): ZpfSwitchingQuestion {
      reader.beginObject()
      var id: String? = null
      var headerText1: String? = null
      var headerText2: String? = null
      var images: List<Image>? = null
      var tags: List<String>? = null
      var answers: Answers? = null
      var selectedAnswer: Answer? = null
      // Bit mask of parameters that keep their default value
      var mask0 = -1
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // A JSON null for a required property fails here at once, while a missing key is
                  // only reported after the whole object is read.
                  id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
              }
              1 -> {
                  headerText1 = stringAdapter.fromJson(reader) ?:
                              throw Util.unexpectedNull("headerText1", "headerText1", reader)
              }
              2 -> {
                  headerText2 = stringAdapter.fromJson(reader) ?:
                              throw Util.unexpectedNull("headerText2", "headerText2", reader)
              }
              3 -> {
                  images = listOfImageAdapter.fromJson(reader) ?:
                              throw Util.unexpectedNull("images", "images", reader)
              }
              4 -> {
                  tags = listOfStringAdapter.fromJson(reader) ?:
                          throw Util.unexpectedNull("tags", "tags", reader)
              }
              5 -> {
                  answers = answersAdapter.fromJson(reader) ?:
                              throw Util.unexpectedNull("answers", "answers", reader)
              }
              6 -> {
                  selectedAnswer = nullableAnswerAdapter.fromJson(reader)
                  // Clearing bit 6 records that the key was present, even with a null value, so
                  // the explicit value replaces the default.
                  mask0 = mask0 and 0xffffffbf.toInt()
              }
              -1 -> {
                  // Unknown keys are skipped along with their values, so extra fields do not fail
                  // the parse.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // -1 with bit 6 cleared is 0xffffffbf, meaning every defaulted parameter was supplied and
      // the primary constructor can be used directly.
      return if (mask0 == 0xffffffbf.toInt()) {
          ZpfSwitchingQuestion(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            headerText1 = headerText1 ?: throw Util.missingProperty("headerText1", "headerText1",
                  reader),
            headerText2 = headerText2 ?: throw Util.missingProperty("headerText2", "headerText2",
                  reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            answers = answers ?: throw Util.missingProperty("answers", "answers", reader),
            selectedAnswer = selectedAnswer
          )
      } else {
          // The synthetic default-argument constructor takes the seven properties plus an Int mask
          // and a marker; it is looked up once and then cached.
          val localConstructor: Constructor<ZpfSwitchingQuestion> =
              this.constructorRef ?:
              ZpfSwitchingQuestion::class.java.getDeclaredConstructor(
                  String::class.java,
                  String::class.java,
                  String::class.java,
                  List::class.java,
                  List::class.java,
                  Answers::class.java,
                  Answer::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { this.constructorRef = it }
          // The required properties are checked again here. A mask with bit 6 still set makes the
          // constructor use the default for selectedAnswer, and the trailing null fills the marker
          // parameter.
          localConstructor.newInstance(
              id ?: throw Util.missingProperty("id", "_id", reader),
              headerText1 ?: throw Util.missingProperty("headerText1", "headerText1", reader),
              headerText2 ?: throw Util.missingProperty("headerText2", "headerText2", reader),
              images ?: throw Util.missingProperty("images", "images", reader),
              tags ?: throw Util.missingProperty("tags", "tags", reader),
              answers ?: throw Util.missingProperty("answers", "answers", reader),
              selectedAnswer,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: ZpfSwitchingQuestion?) {
      // Null values are refused; callers that must write null wrap this adapter with nullSafe().
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every key is written, selectedAnswer included, in the same order as options.
      writer.beginObject()
      writer.name("_id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("headerText1")
      stringAdapter.toJson(writer, value_.headerText1)
      writer.name("headerText2")
      stringAdapter.toJson(writer, value_.headerText2)
      writer.name("images")
      listOfImageAdapter.toJson(writer, value_.images)
      writer.name("tags")
      listOfStringAdapter.toJson(writer, value_.tags)
      writer.name("answers")
      answersAdapter.toJson(writer, value_.answers)
      writer.name("selectedAnswer")
      nullableAnswerAdapter.toJson(writer, value_.selectedAnswer)
      writer.endObject()
  }
}
