/*
 * Converts TrackedItem objects to and from JSON objects with Moshi. Several JSON keys map to
 * differently named properties, for example portionSize to quantity, items to mealItems and
 * glpServings to produce. fromJson matches each key to its index in options and decodes the value
 * with one of the delegate adapters built in the constructor. For every property it sees, it
 * clears one bit in mask0 or mask1. When every mapped bit is clear it calls the primary
 * constructor directly; otherwise it calls the Kotlin default-arguments constructor through
 * reflection, cached in constructorRef, so absent keys get their declared defaults. toJson writes
 * the same 38 keys back in options order.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to resolve the delegate adapters once, when the adapter is
 * built. After that the only mutable state is the cached constructor, so one instance can serve
 * many decode and encode calls.
 */
public class TrackedItemJsonAdapter(moshi: Moshi) : JsonAdapter<TrackedItem>() {
  /**
   * Each name's index here is its branch number in fromJson, and indices 0–31 are also its bit
   * positions in mask0. Inserting or reordering a name shifts every later branch and bit, so the
   * when branches, the mask bits and the constructor argument order must all be updated together.
   * selectName returns -1 for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entryId", "portionSize",
      "_ingredientName", "items", "_id", "uuid", "versionId", "name", "sourceId", "sourceType",
      "isFavorite", "favoriteEntryId", "portionId", "portionName", "portionTypeId",
      "sourcePortionId", "isActive", "points", "pointsPrecise", "timeOfDay", "mealName", "mealId",
      "mealVersionId", "mealSourceType", "sourceMealId", "_displayName", "_servingDesc", "note",
      "trackedDate", "localId", "planItemId", "vegetableServings", "pointsInfo", "validationIssues",
      "isZPF", "glpServings", "proteinGrams", "AIImportedRecipeInfo")

  /**
   * One delegate serves every nullable String property. The last argument is only the property
   * name Moshi puts in its error message if the adapter lookup fails.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entryId")

  /**
   * This primitive float adapter is shared by quantity, produce and protein, so those three keys
   * are read as non-null values.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "quantity")

  /**
   * Elements of the items array are decoded by whatever adapter Moshi resolves for TrackedItem.
   * Nested meal items therefore go through this same fromJson path recursively.
   */
  private val nullableListOfTrackedItemAdapter:
      JsonAdapter<List<TrackedItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TrackedItem::class.java), emptySet(), "mealItems")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null decodes to null instead of failing. The
   * nullable Int, Float and Boolean adapters below use the same rule.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "sourceId")

  private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

  /**
   * This non-null Boolean adapter is used for isFavorite and isActive; a null result for either
   * ends in Util.unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFavorite")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "pointsPrecise")

  private val nullableTimeOfDayAdapter: JsonAdapter<TimeOfDay?> = moshi.adapter(TimeOfDay::class.java,
      emptySet(), "timeOfDay")

  private val nullablePointsInfoAdapter: JsonAdapter<PointsInfo?> = moshi.adapter(PointsInfo::class.java,
      emptySet(), "pointsInfo")

  private val nullableValidationIssuesAdapter: JsonAdapter<ValidationIssues?> =
      moshi.adapter(ValidationIssues::class.java, emptySet(), "validationIssues")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isZPF")

  private val nullableAIImportedRecipeInfoAdapter: JsonAdapter<AIImportedRecipeInfo?> =
      moshi.adapter(AIImportedRecipeInfo::class.java, emptySet(), "aiImportedRecipeInfo")

  @Volatile
  private var constructorRef: Constructor<TrackedItem>? = null

  /**
   * A capacity of 33 fits the result exactly: 21 characters of GeneratedJsonAdapter(, 11 of
   * TrackedItem and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TrackedItem").append(')')
  }

  public override fun fromJson(reader: JsonReader): TrackedItem {
    // These locals start at placeholders, not at the model's defaults; when a key is absent, the
    // real default comes from the constructor.
    var entryId: String? = null
    // Primitive parameters need non-null placeholders because the reflective constructor cannot
    // unbox null into a float or boolean. So quantity, isFavorite, isActive, produce and protein
    // start at 0f or false, even though their set bits tell the constructor to ignore these
    // values.
    var quantity: Float? = 0f
    var ingredientName: String? = null
    var mealItems: List<TrackedItem>? = null
    var id: String? = null
    var uuid: String? = null
    var versionId: String? = null
    var name: String? = null
    var sourceId: Long? = null
    var sourceType: FoodSourceType? = null
    var isFavorite: Boolean? = false
    var favoriteEntryId: String? = null
    var portionId: String? = null
    var portionName: String? = null
    var portionTypeId: Long? = null
    var sourcePortionId: Long? = null
    var isActive: Boolean? = false
    var points: Int? = null
    var pointsPrecise: Float? = null
    var timeOfDay: TimeOfDay? = null
    var mealName: String? = null
    var mealId: String? = null
    var mealVersionId: String? = null
    var mealSourceType: FoodSourceType? = null
    var mealSourceId: Long? = null
    var displayName: String? = null
    var servingDesc: String? = null
    var note: String? = null
    var trackedDate: String? = null
    var localId: String? = null
    var planItemId: String? = null
    var vegetableServings: Float? = null
    var pointsInfo: PointsInfo? = null
    var validationIssues: ValidationIssues? = null
    var isZPF: Boolean? = null
    var produce: Float? = 0f
    var protein: Float? = 0f
    var aiImportedRecipeInfo: AIImportedRecipeInfo? = null
    // Every bit starts set, meaning the key is absent, and reading a key clears its bit. For each
    // bit still set, the default-arguments constructor uses the declared default of the matching
    // parameter.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value and clears a bit that is already clear, so the
      // last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
             entryId = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
             // An absent portionSize falls back to the default, but a null result throws. Both the
             // property name and the JSON key are passed so the error names each of them.
             quantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                 "portionSize", reader)
             mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
             ingredientName = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
             mealItems = nullableListOfTrackedItemAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
             id = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
             uuid = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
             versionId = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
             name = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
             sourceId = nullableLongAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
             sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
             isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite",
                 "isFavorite", reader)
             mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
             favoriteEntryId = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
             portionId = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
             portionName = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
             portionTypeId = nullableLongAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
             sourcePortionId = nullableLongAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
             isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
                 "isActive", reader)
             mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
             points = nullableIntAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
             pointsPrecise = nullableFloatAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
             timeOfDay = nullableTimeOfDayAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
             mealName = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
             mealId = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
             mealVersionId = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
             mealSourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
             mealSourceId = nullableLongAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
             displayName = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
             servingDesc = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
             note = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
             trackedDate = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
             localId = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
             planItemId = nullableStringAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
             vegetableServings = nullableFloatAdapter.fromJson(reader)
             mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
             pointsInfo = nullablePointsInfoAdapter.fromJson(reader)
             // mask1 bit 0 is pointsInfo. Bit 1 is skipped because the constructor has a List
             // parameter between pointsInfo and validationIssues with no JSON key. fromJson always
             // passes null for it and leaves its bit set.
             mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
             validationIssues = nullableValidationIssuesAdapter.fromJson(reader)
             // For indices 33–37 the mask1 bit is the options index minus 31; here
             // validationIssues at index 33 uses bit 2.
             mask1 = mask1 and (1 shl 2).inv()
        }
        34 -> {
             isZPF = nullableBooleanAdapter.fromJson(reader)
             mask1 = mask1 and (1 shl 3).inv()
        }
        35 -> {
             produce = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("produce",
                 "glpServings", reader)
             mask1 = mask1 and (1 shl 4).inv()
        }
        36 -> {
             protein = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protein",
                 "proteinGrams", reader)
             mask1 = mask1 and (1 shl 5).inv()
        }
        37 -> {
             aiImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader)
             mask1 = mask1 and (1 shl 6).inv()
        }
        -1 -> {
             // Unknown name, skip it.
             reader.skipName()
             reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every JSON property was present: call the constructor directly; otherwise the
    // default-arguments constructor fills the missing ones from the masks.
    if (mask0 == 0x0.toInt() && mask1 == 0xffffff82.toInt()) {
      // 0xffffff82 has bits 0 and 2–6 clear and bits 1 and 7–31 set. So it matches only when all
      // six mask1 properties were read; the unnamed List bit and the unused high bits stay set.
      // The !! calls cannot fail here because each of those locals holds either its placeholder or
      // a non-null read. The unnamed List parameter takes its Kotlin default.
      return TrackedItem(quantity = quantity!!,
          isFavorite = isFavorite!!,
          isActive = isActive!!,
          produce = produce!!,
          protein = protein!!,
          entryId = entryId,
          ingredientName = ingredientName,
          mealItems = mealItems,
          id = id,
          uuid = uuid,
          versionId = versionId,
          name = name,
          sourceId = sourceId,
          sourceType = sourceType,
          favoriteEntryId = favoriteEntryId,
          portionId = portionId,
          portionName = portionName,
          portionTypeId = portionTypeId,
          sourcePortionId = sourcePortionId,
          points = points,
          pointsPrecise = pointsPrecise,
          timeOfDay = timeOfDay,
          mealName = mealName,
          mealId = mealId,
          mealVersionId = mealVersionId,
          mealSourceType = mealSourceType,
          mealSourceId = mealSourceId,
          displayName = displayName,
          servingDesc = servingDesc,
          note = note,
          trackedDate = trackedDate,
          localId = localId,
          planItemId = planItemId,
          vegetableServings = vegetableServings,
          pointsInfo = pointsInfo,
          isZPF = isZPF,
          validationIssues = validationIssues,
          aiImportedRecipeInfo = aiImportedRecipeInfo)
    }
    // On the first decode with absent keys, this looks up the synthetic constructor. Its
    // parameters are the 39 property parameters in declaration order, then two Int masks, then the
    // marker type. These types must match TrackedItem's constructor exactly, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<TrackedItem> = this.constructorRef
        ?: TrackedItem::class.java.getDeclaredConstructor(String::class.java,
            Float::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
            FoodSourceType::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType,
            Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
            Float::class.javaObjectType, TimeOfDay::class.java, String::class.java,
            String::class.java, String::class.java, FoodSourceType::class.java,
            Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Float::class.javaObjectType,
            PointsInfo::class.java, List::class.java, ValidationIssues::class.java,
            Boolean::class.javaObjectType, Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, AIImportedRecipeInfo::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the constructor's parameter order: the null after pointsInfo fills the
    // unnamed List slot, and the final null fills the marker parameter. Example: if only entryId
    // and portionSize were present, mask0 is 0xfffffffc (bits 0 and 1 cleared) and mask1 stays -1.
    // Every other parameter then takes its default, and the placeholder values passed for them are
    // ignored.
    return localConstructor.newInstance(
        entryId,
        quantity,
        ingredientName,
        mealItems,
        id,
        uuid,
        versionId,
        name,
        sourceId,
        sourceType,
        isFavorite,
        favoriteEntryId,
        portionId,
        portionName,
        portionTypeId,
        sourcePortionId,
        isActive,
        points,
        pointsPrecise,
        timeOfDay,
        mealName,
        mealId,
        mealVersionId,
        mealSourceType,
        mealSourceId,
        displayName,
        servingDesc,
        note,
        trackedDate,
        localId,
        planItemId,
        vegetableServings,
        pointsInfo,
        null,
        validationIssues,
        isZPF,
        produce,
        protein,
        aiImportedRecipeInfo,
        mask0,
        mask1,
        null)
  }

  public override fun toJson(writer: JsonWriter, value_: TrackedItem?) {
    // A null TrackedItem is rejected here; callers that need to write null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including nulls. Whether a null name/value pair reaches the
    // output depends on the writer's serializeNulls setting. The keys and their order match
    // options, so the output decodes back through fromJson; the unnamed List property is not
    // written.
    writer.beginObject()
    writer.name("entryId")
    nullableStringAdapter.toJson(writer, value_.entryId)
    writer.name("portionSize")
    // quantity goes out under portionSize, the key fromJson reads it back from at index 1.
    floatAdapter.toJson(writer, value_.quantity)
    writer.name("_ingredientName")
    nullableStringAdapter.toJson(writer, value_.ingredientName)
    writer.name("items")
    nullableListOfTrackedItemAdapter.toJson(writer, value_.mealItems)
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("versionId")
    nullableStringAdapter.toJson(writer, value_.versionId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("sourceId")
    nullableLongAdapter.toJson(writer, value_.sourceId)
    writer.name("sourceType")
    nullableFoodSourceTypeAdapter.toJson(writer, value_.sourceType)
    writer.name("isFavorite")
    booleanAdapter.toJson(writer, value_.isFavorite)
    writer.name("favoriteEntryId")
    nullableStringAdapter.toJson(writer, value_.favoriteEntryId)
    writer.name("portionId")
    nullableStringAdapter.toJson(writer, value_.portionId)
    writer.name("portionName")
    nullableStringAdapter.toJson(writer, value_.portionName)
    writer.name("portionTypeId")
    nullableLongAdapter.toJson(writer, value_.portionTypeId)
    writer.name("sourcePortionId")
    nullableLongAdapter.toJson(writer, value_.sourcePortionId)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value_.points)
    writer.name("pointsPrecise")
    nullableFloatAdapter.toJson(writer, value_.pointsPrecise)
    writer.name("timeOfDay")
    nullableTimeOfDayAdapter.toJson(writer, value_.timeOfDay)
    writer.name("mealName")
    nullableStringAdapter.toJson(writer, value_.mealName)
    writer.name("mealId")
    nullableStringAdapter.toJson(writer, value_.mealId)
    writer.name("mealVersionId")
    nullableStringAdapter.toJson(writer, value_.mealVersionId)
    writer.name("mealSourceType")
    nullableFoodSourceTypeAdapter.toJson(writer, value_.mealSourceType)
    writer.name("sourceMealId")
    nullableLongAdapter.toJson(writer, value_.mealSourceId)
    writer.name("_displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("_servingDesc")
    nullableStringAdapter.toJson(writer, value_.servingDesc)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("trackedDate")
    nullableStringAdapter.toJson(writer, value_.trackedDate)
    writer.name("localId")
    nullableStringAdapter.toJson(writer, value_.localId)
    writer.name("planItemId")
    nullableStringAdapter.toJson(writer, value_.planItemId)
    writer.name("vegetableServings")
    nullableFloatAdapter.toJson(writer, value_.vegetableServings)
    writer.name("pointsInfo")
    nullablePointsInfoAdapter.toJson(writer, value_.pointsInfo)
    writer.name("validationIssues")
    nullableValidationIssuesAdapter.toJson(writer, value_.validationIssues)
    writer.name("isZPF")
    nullableBooleanAdapter.toJson(writer, value_.isZPF)
    // produce and protein are written as glpServings and proteinGrams, which fromJson maps back at
    // indices 35 and 36.
    writer.name("glpServings")
    floatAdapter.toJson(writer, value_.produce)
    writer.name("proteinGrams")
    floatAdapter.toJson(writer, value_.protein)
    writer.name("AIImportedRecipeInfo")
    nullableAIImportedRecipeInfoAdapter.toJson(writer, value_.aiImportedRecipeInfo)
    writer.endObject()
  }
}
