/*
 * Converts between a JSON object and a Facets<T>, where all thirteen facet values share one
 * element type T chosen at construction. fromJson walks the object's keys once. It matches each
 * key against a fixed name table, decodes the value with the shared element adapter and records
 * that the key was seen. Only after the loop does it build a Facets and copy across the values
 * whose keys appeared. toJson runs the other way, writing all thirteen names in table order, and
 * no state changes between calls.
 */
package com.belvarex.foundation.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Generic Moshi adapter for [Facets]; every facet field is read and written with the single
 * adapter built for the type argument passed in [types].
 */
class FacetsJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<Facets<T>>() {

  /**
   * Keys are matched as whole literal names, so a dotted key such as "contentCategories.category"
   * is one flat property of the object, not a nested path. Each name's position is the index
   * selectName returns, and the fromJson branches depend on it, so reordering or inserting a name
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentCategories.category",
      "contentCategories.subCategories", "contentTags.food_course.tags",
      "contentTags.food_cuisines.tags", "contentTags.food_dietary consideration.tags",
      "contentTags.food_holidays & entertaining.tags", "isPowerFood", "manufacturer.name", "points",
      "restaurant.id", "restaurant.name", "smartPoints", "type")

  /**
   * Kotlin runs initialisers in declaration order, so this check runs before anyAdapter reads
   * types[0]. A wrong count therefore fails here with IllegalArgumentException rather than an
   * index error. For Facets<List<String>> the array holds exactly List<String>.
   */
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
        "but received ${types.size}"
      }
  }

  /**
   * One adapter for T is looked up once and serves all thirteen fields in both directions, so any
   * value whose JSON shape does not fit T fails when it is decoded.
   */
  private val anyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0],
      emptySet<Annotation>(), "contentCategoriesCategory") as JsonAdapter<T>

  /**
   * Capacity 28 is exactly the result's length: 21 characters of "GeneratedJsonAdapter(", 6 of
   * "Facets" and 1 of ")".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Facets").append(')')
  }

  override fun fromJson(reader: JsonReader): Facets<T> {
    var contentCategoriesCategory: T? = null
    var contentCategoriesSubCategories: T? = null
    var contentTagsFoodCourseTags: T? = null
    var contentTagsFoodCuisinesTags: T? = null
    var contentTagsFoodDietaryConsiderationTags: T? = null
    var contentTagsFoodHolidaysEntertainingTags: T? = null
    var powerFood: T? = null
    var manufacturerName: T? = null
    var points: T? = null
    var restaurantId: T? = null
    var restaurantName: T? = null
    var smartPoints: T? = null
    var type: T? = null
    // Each flag becomes 1 once its key has been read, so a key present with a value that decodes
    // to null can still be told apart from a key that never appeared.
    var contentCategoriesCategorySet: Int = 0
    var contentCategoriesSubCategoriesSet: Int = 0
    var contentTagsFoodCourseTagsSet: Int = 0
    var contentTagsFoodCuisinesTagsSet: Int = 0
    var contentTagsFoodDietaryConsiderationTagsSet: Int = 0
    var contentTagsFoodHolidaysEntertainingTagsSet: Int = 0
    var powerFoodSet: Int = 0
    var manufacturerNameSet: Int = 0
    var pointsSet: Int = 0
    var restaurantIdSet: Int = 0
    var restaurantNameSet: Int = 0
    var smartPointsSet: Int = 0
    var typeSet: Int = 0

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 to 12 picks the matching branch, and -1 means the name is outside the table. A key
      // repeated in the object is decoded again, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          contentCategoriesCategory = anyAdapter.fromJson(reader)
          contentCategoriesCategorySet = 1
        }
        1 -> {
          contentCategoriesSubCategories = anyAdapter.fromJson(reader)
          contentCategoriesSubCategoriesSet = 1
        }
        2 -> {
          contentTagsFoodCourseTags = anyAdapter.fromJson(reader)
          contentTagsFoodCourseTagsSet = 1
        }
        3 -> {
          contentTagsFoodCuisinesTags = anyAdapter.fromJson(reader)
          contentTagsFoodCuisinesTagsSet = 1
        }
        4 -> {
          contentTagsFoodDietaryConsiderationTags = anyAdapter.fromJson(reader)
          contentTagsFoodDietaryConsiderationTagsSet = 1
        }
        5 -> {
          contentTagsFoodHolidaysEntertainingTags = anyAdapter.fromJson(reader)
          contentTagsFoodHolidaysEntertainingTagsSet = 1
        }
        6 -> {
          powerFood = anyAdapter.fromJson(reader)
          powerFoodSet = 1
        }
        7 -> {
          manufacturerName = anyAdapter.fromJson(reader)
          manufacturerNameSet = 1
        }
        8 -> {
          points = anyAdapter.fromJson(reader)
          pointsSet = 1
        }
        9 -> {
          restaurantId = anyAdapter.fromJson(reader)
          restaurantIdSet = 1
        }
        10 -> {
          restaurantName = anyAdapter.fromJson(reader)
          restaurantNameSet = 1
        }
        11 -> {
          smartPoints = anyAdapter.fromJson(reader)
          smartPointsSet = 1
        }
        12 -> {
          type = anyAdapter.fromJson(reader)
          typeSet = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This must follow the loop so the reader is left just past this object for whatever reads
    // next.
    reader.endObject()

    // Facets is created with its no-argument constructor and filled afterwards, so a key absent
    // from the JSON leaves that property at the value Facets itself starts with.
    return Facets<T>().apply {
      if (contentCategoriesCategorySet != 0) {
        this.contentCategoriesCategory = contentCategoriesCategory as T
      }
      if (contentCategoriesSubCategoriesSet != 0) {
        this.contentCategoriesSubCategories = contentCategoriesSubCategories as T
      }
      if (contentTagsFoodCourseTagsSet != 0) {
        this.contentTagsFoodCourseTags = contentTagsFoodCourseTags as T
      }
      if (contentTagsFoodCuisinesTagsSet != 0) {
        this.contentTagsFoodCuisinesTags = contentTagsFoodCuisinesTags as T
      }
      if (contentTagsFoodDietaryConsiderationTagsSet != 0) {
        this.contentTagsFoodDietaryConsiderationTags = contentTagsFoodDietaryConsiderationTags as T
      }
      if (contentTagsFoodHolidaysEntertainingTagsSet != 0) {
        this.contentTagsFoodHolidaysEntertainingTags = contentTagsFoodHolidaysEntertainingTags as T
      }
      if (powerFoodSet != 0) {
        this.isPowerFood = powerFood as T
      }
      if (manufacturerNameSet != 0) {
        this.manufacturerName = manufacturerName as T
      }
      if (pointsSet != 0) {
        this.points = points as T
      }
      if (restaurantIdSet != 0) {
        this.restaurantId = restaurantId as T
      }
      if (restaurantNameSet != 0) {
        this.restaurantName = restaurantName as T
      }
      if (smartPointsSet != 0) {
        this.smartPoints = smartPoints as T
      }
      if (typeSet != 0) {
        this.type = type as T
      }
    }
  }

  /**
   * Throws on a null Facets instead of writing JSON null; callers that must accept null wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Facets<T>?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      // All thirteen names are written every time, in the same order as the name table, and each
      // value goes to anyAdapter even when null; how null is emitted is left to that adapter and
      // the writer.
      writer.beginObject()
      writer.name("contentCategories.category")
      anyAdapter.toJson(writer, value.contentCategoriesCategory)
      writer.name("contentCategories.subCategories")
      anyAdapter.toJson(writer, value.contentCategoriesSubCategories)
      writer.name("contentTags.food_course.tags")
      anyAdapter.toJson(writer, value.contentTagsFoodCourseTags)
      writer.name("contentTags.food_cuisines.tags")
      anyAdapter.toJson(writer, value.contentTagsFoodCuisinesTags)
      writer.name("contentTags.food_dietary consideration.tags")
      anyAdapter.toJson(writer, value.contentTagsFoodDietaryConsiderationTags)
      writer.name("contentTags.food_holidays & entertaining.tags")
      anyAdapter.toJson(writer, value.contentTagsFoodHolidaysEntertainingTags)
      writer.name("isPowerFood")
      anyAdapter.toJson(writer, value.isPowerFood)
      writer.name("manufacturer.name")
      anyAdapter.toJson(writer, value.manufacturerName)
      writer.name("points")
      anyAdapter.toJson(writer, value.points)
      writer.name("restaurant.id")
      anyAdapter.toJson(writer, value.restaurantId)
      writer.name("restaurant.name")
      anyAdapter.toJson(writer, value.restaurantName)
      writer.name("smartPoints")
      anyAdapter.toJson(writer, value.smartPoints)
      writer.name("type")
      anyAdapter.toJson(writer, value.type)
      writer.endObject()
  }
}
