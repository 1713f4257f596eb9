/*
 * Reads and writes DineOut as a JSON object with the keys name, localId and images, and skips
 * unknown keys. Name and localId go through the constructor, using the ordinary one or the
 * mask-taking reflective one depending on whether localId was present. Images is not a constructor
 * parameter, so it is assigned on the built object afterwards. JSON nulls are accepted for all
 * three fields.
 */
package com.belvarex.food.mealplanning.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.foods.model.RecipeImage
import java.lang.reflect.Constructor

public class DineOutJsonAdapter(moshi: Moshi) : JsonAdapter<DineOut>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "localId", "images")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfRecipeImageAdapter: JsonAdapter<List<RecipeImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeImage::class.java),
      emptySet(), "images")

  @Volatile
  private var constructorRef: Constructor<DineOut>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("DineOut").append(')')
    }

  override fun fromJson(reader: JsonReader): DineOut {
    var name: String? = null
    var localId: String? = null
    var images: List<RecipeImage>? = null
    // Tells an absent images key apart from an explicit null, so the property is assigned only
    // when the key was present.
    var imagesSet = false
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> {
          localId = nullableStringAdapter.fromJson(reader)
          // localId was present, so the default value is not needed
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          images = nullableListOfRecipeImageAdapter.fromJson(reader)
          imagesSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Taken only when localId was in the JSON; otherwise the reflective constructor defaults
    // localId to null.
    val result = if (mask0 == 0xfffffffd.toInt()) {
        DineOut(
            name = name,
            localId = localId)
      } else {
        val localConstructor = this.constructorRef ?:
            DineOut::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        localConstructor.newInstance(
            name,
            localId,
            mask0,
            /*DefaultConstructorMarker=*/null)
      }
    // Assigned after construction because images is a var declared outside the constructor.
    if (imagesSet) {
      result.images = images
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DineOut?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("localId")
    nullableStringAdapter.toJson(writer, value_.localId)
    writer.name("images")
    nullableListOfRecipeImageAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
