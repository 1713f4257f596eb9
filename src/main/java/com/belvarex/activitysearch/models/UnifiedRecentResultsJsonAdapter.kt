/*
 * Turns UnifiedRecentResults into JSON and back with Moshi. Keys are matched by index against a
 * fixed options table, and each key is decoded by a list adapter taken from the Moshi instance. A
 * bit mask records which keys were seen. That mask decides whether the plain constructor runs or
 * the reflective defaults constructor fills in the missing lists. The defaults constructor is
 * looked up once and kept in a shared field.
 */
package com.belvarex.activitysearch.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.activity.common.model.Exercise
import com.belvarex.food.common.model.TrackedItem
import java.lang.reflect.Constructor

class UnifiedRecentResultsJsonAdapter internal constructor(
  moshi: Moshi
) : JsonAdapter<UnifiedRecentResults>() {
  /**
   * The order here fixes the indices selectName returns: 0 is "activities" and 1 is "foods".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activities", "foods")

  private val listOfExerciseAdapter: JsonAdapter<List<Exercise>> =
      moshi.adapter<List<Exercise>>(Types.newParameterizedType(List::class.java, Exercise::class.java),
      emptySet(), "activities")

  private val listOfTrackedItemAdapter: JsonAdapter<List<TrackedItem>> =
      moshi.adapter<List<TrackedItem>>(Types.newParameterizedType(List::class.java,
      TrackedItem::class.java), emptySet(), "foods")

  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads may both look it
   * up, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UnifiedRecentResults>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UnifiedRecentResults").append(')')
  }

  override fun fromJson(reader: JsonReader): UnifiedRecentResults {
    var activities: List<Exercise>? = null
    var foods: List<TrackedItem>? = null
    // Starts with all bits set; each key found clears its bit, so a set bit marks a parameter that
    // should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to the empty default; a repeated key
          // overwrites the earlier list.
          activities = listOfExerciseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("activities", "activities", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          foods = listOfTrackedItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("foods", "foods", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. For example, with only "foods" the mask is
    // -1 and ~2 = 0xfffffffd, which goes to the else branch.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return UnifiedRecentResults(
          activities as List<Exercise>,
          foods as List<TrackedItem>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<UnifiedRecentResults> = this.constructorRef ?:
          UnifiedRecentResults::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The still-set bits tell the defaults constructor which arguments to replace; with bit 0
      // set, the null activities becomes emptyList(). The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          activities,
          foods,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnifiedRecentResults?) {
    if (value_ == null) {
      // Null is rejected here, so callers wanting null support must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, even when a list is empty, so output read back fills every
    // bit.
    writer.beginObject()
    writer.name("activities")
    listOfExerciseAdapter.toJson(writer, value_.activities)
    writer.name("foods")
    listOfTrackedItemAdapter.toJson(writer, value_.foods)
    writer.endObject()
  }
}
