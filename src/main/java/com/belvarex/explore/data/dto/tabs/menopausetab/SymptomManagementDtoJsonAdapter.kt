/*
 * Reads and writes SymptomManagementDto as a JSON object with three mandatory keys. fromJson keeps
 * a nullable slot for each block and fills it through the block adapter that matches the key. It
 * checks all slots once the object ends, and only then builds the DTO. toJson emits the three keys
 * in one fixed order using the same adapters, which are taken from the constructor's Moshi
 * instance.
 */
package com.belvarex.explore.data.dto.tabs.menopausetab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

class SymptomManagementDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SymptomManagementDto>() {
  /**
   * The positions in this list are the indexes handled below: SymptomManagementHeading is 0, the
   * tags are 1 and the carousel is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SymptomManagementHeading",
      "SymptomManagementTagsMenopause", "SymptomManagementCarouselMenopause")

  private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
      moshi.adapter<SectionTitleBlock>(SectionTitleBlock::class.java, emptySet(),
      "symptomManagementHeading")

  private val emotionalTagCarouselBlockAdapter: JsonAdapter<EmotionalTagCarouselBlock> =
      moshi.adapter<EmotionalTagCarouselBlock>(EmotionalTagCarouselBlock::class.java, emptySet(),
      "symptomManagementTagsMenopause")

  private val exploreMiniCardCarouselBlockAdapter: JsonAdapter<ExploreMiniCardCarouselBlock> =
      moshi.adapter<ExploreMiniCardCarouselBlock>(ExploreMiniCardCarouselBlock::class.java,
      emptySet(), "symptomManagementCarouselMenopause")

  /**
   * 42 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 20 for
   * "SymptomManagementDto" and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SymptomManagementDto").append(')') }

  override fun fromJson(reader: JsonReader): SymptomManagementDto {
    var symptomManagementHeading: SectionTitleBlock? = null
    var symptomManagementTagsMenopause: EmotionalTagCarouselBlock? = null
    var symptomManagementCarouselMenopause: ExploreMiniCardCarouselBlock? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the value under this key is null, the call throws unexpectedNull straight away. A
        // repeated key overwrites the earlier value.
        0 -> symptomManagementHeading = sectionTitleBlockAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("symptomManagementHeading", "SymptomManagementHeading",
            reader)
        1 -> symptomManagementTagsMenopause = emotionalTagCarouselBlockAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("symptomManagementTagsMenopause",
            "SymptomManagementTagsMenopause", reader)
        2 -> symptomManagementCarouselMenopause =
            exploreMiniCardCarouselBlockAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("symptomManagementCarouselMenopause",
            "SymptomManagementCarouselMenopause", reader)
        -1 -> {
          // An unrecognised key is left unconsumed by selectName, so the name is skipped first and
          // then its value, nested or not, so that parsing resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that lacks any of the three keys fails here with missingProperty, after endObject,
    // and the data already read is not used.
    return SymptomManagementDto(
        symptomManagementHeading = symptomManagementHeading ?: throw
            Util.missingProperty("symptomManagementHeading", "SymptomManagementHeading", reader),
        symptomManagementTagsMenopause = symptomManagementTagsMenopause ?: throw
            Util.missingProperty("symptomManagementTagsMenopause",
            "SymptomManagementTagsMenopause", reader),
        symptomManagementCarouselMenopause = symptomManagementCarouselMenopause ?: throw
            Util.missingProperty("symptomManagementCarouselMenopause",
            "SymptomManagementCarouselMenopause", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SymptomManagementDto?) {
    // A null DTO is rejected with NullPointerException, so writing nulls requires the nullSafe()
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SymptomManagementHeading")
    sectionTitleBlockAdapter.toJson(writer, value_.symptomManagementHeading)
    writer.name("SymptomManagementTagsMenopause")
    emotionalTagCarouselBlockAdapter.toJson(writer, value_.symptomManagementTagsMenopause)
    writer.name("SymptomManagementCarouselMenopause")
    // Keys are always written as heading, tags, then carousel, whatever order they had in the
    // parsed input.
    exploreMiniCardCarouselBlockAdapter.toJson(writer,
        value_.symptomManagementCarouselMenopause)
    writer.endObject()
  }
}
