/*
 * Reads and writes Recipes as JSON with Moshi, matching eleven known keys through a fixed name
 * table and skipping any others. `fromJson` collects each field into a local variable and, in
 * `mask0`, clears one bit per key it finds. When every key that carries a bit has been seen, it
 * calls the Kotlin constructor directly. Otherwise it passes the mask to a constructor found by
 * reflection, which fills in defaults for the missing fields. `toJson` writes all eleven keys in a
 * fixed order.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.search.model.SearchFood
import java.lang.reflect.Constructor

class RecipesJsonAdapter(moshi: Moshi) : JsonAdapter<Recipes>() {
  /**
   * The position of each name here is the index that `selectName` returns, so the order must stay
   * in step with the branches of the `when` in `fromJson`.
   */
  private val options = 
      JsonReader.Options.of("_id", "title", "description", "filter", "filterHits", "image",
      "lastModifiedDate", "images", "recipes", "totalResults", "hasMore")
  /**
   * The string adapter is shared by all six string fields, and the Int adapter by `filterHits` and
   * `totalResults`; the trailing name is only the field label Moshi uses in its messages.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "_id")
  private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "filterHits")
  private val nullableListOfStringAdapter =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "images")
  private val nullableListOfSearchFoodAdapter =
      moshi.adapter<List<SearchFood>?>(Types.newParameterizedType(List::class.java,
      SearchFood::class.java), emptySet(), "recipes")
  private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "hasMore")

  /**
   * This caches the reflective constructor across calls; concurrent first calls may each look it
   * up and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<Recipes>? = null

  /**
   * The capacity of 29 is the exact length of "GeneratedJsonAdapter(Recipes)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Recipes").append(')') 
  }

  override fun fromJson(reader: JsonReader): Recipes {
    var _id: String? = null
    var title: String? = null
    var description: String? = null
    var filter: String? = null
    var filterHits: Int? = null
    var image: String? = null
    var lastModifiedDate: String? = null
    var images: List<String>? = null
    var recipes: List<SearchFood>? = null
    var totalResults: Int? = null
    var hasMore: Boolean? = null
    // Every bit starts set, and each recognised key clears its own bit, even when its value is an
    // explicit JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          filter = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          filterHits = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        // `image` and `lastModifiedDate` clear no bit, so their bits 0x20 and 0x40 stay set and
        // never change which path is taken below.
        5 -> image = nullableStringAdapter.fromJson(reader)
        6 -> lastModifiedDate = nullableStringAdapter.fromJson(reader)
        7 -> {
          images = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          recipes = nullableListOfSearchFoodAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          totalResults = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          hasMore = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1952 is -1 with bits 0x1+0x2+0x4+0x8+0x10+0x80+0x100+0x200+0x400 (1951) cleared, so it
    // matches only when all nine of those keys appeared. For example, JSON holding just `_id` and
    // `title` leaves -4, which takes the reflective path.
    if (mask0 == -1952) {
      return Recipes(
        _id = _id,
        title = title,
        description = description,
        filter = filter,
        filterHits = filterHits,
        image = image,
        lastModifiedDate = lastModifiedDate,
        images = images,
        recipes = recipes,
        totalResults = totalResults,
        hasMore = hasMore
      )
    } else {
      // The lookup names the eleven field types, then an int mask and a marker parameter; bits
      // still set in `mask0` tell that constructor which parameters take their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Recipes::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, List::class.java,
          List::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          _id,
          title,
          description,
          filter,
          filterHits,
          image,
          lastModifiedDate,
          images,
          recipes,
          totalResults,
          hasMore,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Recipes?) {
    // A null root value is rejected here; nullable values must go through `nullSafe()`.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    // Null field values are still handed to the adapters, so whether the key appears follows the
    // writer's null-serialisation setting.
    nullableStringAdapter.toJson(writer, value_._id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("filter")
    nullableStringAdapter.toJson(writer, value_.filter)
    writer.name("filterHits")
    nullableIntAdapter.toJson(writer, value_.filterHits)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("lastModifiedDate")
    nullableStringAdapter.toJson(writer, value_.lastModifiedDate)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value_.images)
    writer.name("recipes")
    nullableListOfSearchFoodAdapter.toJson(writer, value_.recipes)
    writer.name("totalResults")
    nullableIntAdapter.toJson(writer, value_.totalResults)
    writer.name("hasMore")
    nullableBooleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }
}
