/*
 * Converts TrackMealItemRequest objects to and from JSON objects with Moshi, reading and writing
 * nine named fields through delegate adapters built once from the Moshi instance. fromJson
 * collects each field into a local, rejects JSON nulls, and fails on any missing field except
 * mealType, which may fall back to the class's default. A bit mask records whether mealType was
 * read, and it decides between a direct constructor call and a cached reflective constructor that
 * applies the default. toJson writes every field, renaming id to _id.
 */
package com.belvarex.food.tracking.builder.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import java.lang.reflect.Constructor

class TrackMealItemRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackMealItemRequest>() {
  /**
   * selectName returns the index of a matching name in this list, so its order must match the
   * branches in fromJson; the JSON key _id fills the id property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "versionId", "sourceType",
      "timeOfDay", "portionSize", "portionId", "mealId", "mealVersionId", "mealType")

  /**
   * Shared by the five string fields: id, versionId, portionId, mealId and mealVersionId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Used for both sourceType and mealType.
   */
  private val foodSourceTypeAdapter: JsonAdapter<FoodSourceType> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

  private val timeOfDayAdapter: JsonAdapter<TimeOfDay> =
      moshi.adapter(TimeOfDay::class.java, emptySet(), "timeOfDay")

  /**
   * Built for the primitive float type, matching the float parameter in the reflective constructor
   * lookup.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "portionSize")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; two threads racing
   * on the first call may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<TrackMealItemRequest>? = null

  /**
   * Returns a fixed label naming the target class; 42 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TrackMealItemRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): TrackMealItemRequest {
    var id: String? = null
    var versionId: String? = null
    var sourceType: FoodSourceType? = null
    var timeOfDay: TimeOfDay? = null
    var portionSize: Float? = null
    var portionId: String? = null
    var mealId: String? = null
    var mealVersionId: String? = null
    var mealType: FoodSourceType? = null
    // Every bit starts set, meaning every defaultable parameter is absent; only bit 8 (value 256)
    // is used, for mealType, the ninth parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, because each branch simply reassigns its
      // local.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any field fails at once, even for mealType, rather than being treated
          // as absent.
          id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        }
        1 -> {
          versionId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId",
              "versionId", reader)
        }
        2 -> {
          sourceType = this.foodSourceTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sourceType", "sourceType", reader)
        }
        3 -> {
          timeOfDay = this.timeOfDayAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timeOfDay", "timeOfDay", reader)
        }
        4 -> {
          portionSize =
              this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portionSize",
                  "portionSize", reader)
        }
        5 -> {
          portionId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portionId",
              "portionId", reader)
        }
        6 -> {
          mealId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mealId",
              "mealId", reader)
        }
        7 -> {
          mealVersionId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "mealVersionId", "mealVersionId", reader)
        }
        8 -> {
          mealType = this.foodSourceTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mealType", "mealType", reader)
          // mealType has a default value; clear its bit to mark it as set
          mask0 = mask0 and 256.inv()
        }
      }
    }
    reader.endObject()
    // Example: reading mealType turns -1 into -1 and ~256 = -257, which equals 256.inv(), so the
    // direct call is taken; without mealType the mask stays -1 and the reflective path runs.
    if (mask0 == 256.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return TrackMealItemRequest(
          id = id ?: throw Util.missingProperty("id", "_id", reader),
          versionId = versionId ?: throw Util.missingProperty("versionId", "versionId", reader),
          sourceType = sourceType ?: throw Util.missingProperty("sourceType", "sourceType", reader),
          timeOfDay = timeOfDay ?: throw Util.missingProperty("timeOfDay", "timeOfDay", reader),
          portionSize = portionSize ?: throw Util.missingProperty("portionSize", "portionSize",
              reader),
          portionId = portionId ?: throw Util.missingProperty("portionId", "portionId", reader),
          mealId = mealId ?: throw Util.missingProperty("mealId", "mealId", reader),
          mealVersionId = mealVersionId ?: throw Util.missingProperty("mealVersionId",
              "mealVersionId", reader),
          mealType = mealType as FoodSourceType
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<TrackMealItemRequest> = this.constructorRef ?:
        TrackMealItemRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        FoodSourceType::class.java, TimeOfDay::class.java, Float::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, FoodSourceType::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // The first lookup is cached, so later calls skip getDeclaredConstructor.
      this.constructorRef = it
    }
    // The trailing int mask tells the constructor which parameters take defaults: with bit 8 still
    // set, it ignores the null mealType and uses its default value. Required fields are checked
    // here too, so a missing one throws before any instance is built.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "_id", reader),
        versionId ?: throw Util.missingProperty("versionId", "versionId", reader),
        sourceType ?: throw Util.missingProperty("sourceType", "sourceType", reader),
        timeOfDay ?: throw Util.missingProperty("timeOfDay", "timeOfDay", reader),
        portionSize ?: throw Util.missingProperty("portionSize", "portionSize", reader),
        portionId ?: throw Util.missingProperty("portionId", "portionId", reader),
        mealId ?: throw Util.missingProperty("mealId", "mealId", reader),
        mealVersionId ?: throw Util.missingProperty("mealVersionId", "mealVersionId", reader),
        mealType,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackMealItemRequest?) {
    // Null input is refused; callers must wrap this adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names are written in a fixed order, and mealType is always written, even when it
    // holds its default.
    writer.beginObject()
    writer.name("_id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("versionId")
    this.stringAdapter.toJson(writer, value_.versionId)
    writer.name("sourceType")
    this.foodSourceTypeAdapter.toJson(writer, value_.sourceType)
    writer.name("timeOfDay")
    this.timeOfDayAdapter.toJson(writer, value_.timeOfDay)
    writer.name("portionSize")
    this.floatAdapter.toJson(writer, value_.portionSize)
    writer.name("portionId")
    this.stringAdapter.toJson(writer, value_.portionId)
    writer.name("mealId")
    this.stringAdapter.toJson(writer, value_.mealId)
    writer.name("mealVersionId")
    this.stringAdapter.toJson(writer, value_.mealVersionId)
    writer.name("mealType")
    this.foodSourceTypeAdapter.toJson(writer, value_.mealType)
    writer.endObject()
  }
}
