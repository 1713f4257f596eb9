/*
 * Converts Food objects to and from JSON objects with Moshi, handing each property's value to a
 * per-type adapter that is obtained once when this adapter is built. fromJson walks the object's
 * keys and matches each one by position against a fixed name table. It stores the decoded value in
 * a local and clears that position's bit in one of two 32-bit masks. When all 44 keys were seen,
 * it calls Food's constructor directly; otherwise it reflectively calls Kotlin's default-argument
 * constructor with the masks, so unseen parameters take their declared defaults. toJson writes the
 * same 44 keys in the same order, using the JSON key where it differs from the property name.
 */
package com.belvarex.food.foods.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.PointsInfo
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.ValidationIssues
import java.lang.reflect.Constructor

/**
 * Its only mutable state is the cached constructor; every delegate adapter is fixed once the
 * instance is created, so one instance can serve repeated calls.
 */
class FoodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Food>() {
  /**
   * Filled lazily by the first fromJson call that misses any key, then reused. Being volatile, a
   * reference stored by one thread is seen by others. Concurrent first calls at worst each do the
   * lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Food>? = null

  /**
   * A key's position here is both the index selectName returns and the bit number fromJson clears:
   * entries 0–31 map to bits of version and 32–43 to bits 0–11 of versionHigh. Reordering,
   * inserting or removing an entry means renumbering the when branches and the final mask test.
   * Several keys differ from property names, e.g. "_id" for id, "portionSize" for quantity and
   * "sourceMealId" for mealSourceId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("memberId", "memberDisplayName", "portions",
      "isZeroPoints", "isScanned", "glpServings", "proteinGrams", "isAuthor", "_ingredientName",
      "images", "shopSlug", "_id", "uuid", "versionId", "name", "sourceId", "sourceType",
      "isFavorite", "favoriteEntryId", "portionId", "portionSize", "portionName", "portionTypeId",
      "sourcePortionId", "isActive", "points", "pointsPrecise", "timeOfDay", "mealName", "mealId",
      "mealVersionId", "mealSourceType", "sourceMealId", "_displayName", "_servingDesc",
      "trackedDate", "localId", "planItemId", "vegetableServings", "pointsInfo",
      "validationIssues", "isZPF", "AIImportedRecipeInfo", "pointsTags")

  /**
   * Shared by every String? property in both directions; the last argument is only the name Moshi
   * uses when reporting errors, not a restriction to memberId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "memberId")

  /**
   * Non-nullable list type, so a decoded null is turned into an exception by fromJson rather than
   * stored.
   */
  private val listOfPortionAdapter: JsonAdapter<List<Portion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Portion::class.java),
      emptySet(), "portions")

  /**
   * Primitive boolean adapter, shared by the four Boolean properties that cannot be null:
   * isZeroPoints, isScanned, isFavorite and isActive.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isZeroPoints")

  /**
   * Primitive float adapter for glpServings and proteinGrams, the only non-nullable numeric
   * properties.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "glpServings")

  /**
   * Boxed Boolean adapter for isAuthor and isZPF, which keep JSON null as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAuthor")

  private val nullableListOfRecipeImageAdapter: JsonAdapter<List<RecipeImage>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, RecipeImage::class.java),
      emptySet(), "images")

  /**
   * Boxed Long adapter shared by sourceId, portionTypeId, sourcePortionId and mealSourceId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "sourceId")

  private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

  /**
   * Shared by quantity, pointsPrecise and vegetableServings; "quantity" is the property name used
   * in errors, while its JSON key is "portionSize".
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "quantity")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  private val nullableTimeOfDayAdapter: JsonAdapter<TimeOfDay?> =
      moshi.adapter(TimeOfDay::class.java, emptySet(), "timeOfDay")

  private val nullablePointsInfoAdapter: JsonAdapter<PointsInfo?> =
      moshi.adapter(PointsInfo::class.java, emptySet(), "pointsInfo")

  private val nullableValidationIssuesAdapter: JsonAdapter<ValidationIssues?> =
      moshi.adapter(ValidationIssues::class.java, emptySet(), "validationIssues")

  /**
   * The error name is the lowercase property name, while the JSON key in the table is
   * "AIImportedRecipeInfo".
   */
  private val nullableAIImportedRecipeInfoAdapter: JsonAdapter<AIImportedRecipeInfo?> =
      moshi.adapter(AIImportedRecipeInfo::class.java, emptySet(), "aiImportedRecipeInfo")

  private val nullableListOfNutritionNavigatorTagAdapter:
      JsonAdapter<List<NutritionNavigatorTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NutritionNavigatorTag::class.java),
          emptySet(), "pointsTags")

  /**
   * The capacity of 26 equals the exact length of the returned text, so the builder never has to
   * grow.
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Food").append(')') }

  /**
   * Every property starts from a placeholder (null, false or 0.0f) that the constructor only
   * honours if its key was read. A JSON null for a non-nullable key fails immediately, unknown
   * keys are skipped, and a repeated key keeps its last value, with its bit simply staying
   * cleared.
   */
  override fun fromJson(reader: JsonReader): Food {
    // Placeholder only: if "glpServings" is absent, bit 5 stays set and the constructor ignores
    // this 0.0f in favour of Food's default.
    var glpServings = 0.0f
    var proteinGrams = 0.0f
    var isAuthor: Boolean? = null
    // Each cleared bit marks a parameter read from JSON; set bits use the constructor defaults.
    var version = -1
    // Second mask for table indices 32–43, with bit k standing for index 32+k. It starts at -1,
    // and only its low 12 bits are ever cleared.
    var versionHigh = -1
    var memberId: String? = null
    var memberDisplayName: String? = null
    var portions: List<Portion>? = null
    var isZeroPoints = false
    var isScanned = false
    var isFavorite = false
    var isActive = false
    var ingredientName: String? = null
    var images: List<RecipeImage>? = null
    var shopSlug: String? = null
    var id: String? = null
    var uuid: String? = null
    var versionId: String? = null
    var name: String? = null
    var sourceId: Long? = null
    var sourceType: FoodSourceType? = null
    var favoriteEntryId: String? = null
    var portionId: String? = null
    var quantity: Float? = null
    var portionName: String? = null
    var portionTypeId: Long? = null
    var sourcePortionId: Long? = null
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
    var trackedDate: String? = null
    var localId: String? = null
    var planItemId: String? = null
    var vegetableServings: Float? = null
    var pointsInfo: PointsInfo? = null
    var validationIssues: ValidationIssues? = null
    var isZPF: Boolean? = null
    var aiImportedRecipeInfo: AIImportedRecipeInfo? = null
    var pointsTags: List<NutritionNavigatorTag>? = null

    // Throws if the next token is not an object, so a JSON array or primitive fails before any
    // field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 when the key is not in the table. It consumes
      // the name only on a match, which is why the -1 branch must call skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          memberId = nullableStringAdapter.fromJson(reader)
          // Worked example: clearing bit 0 turns version from -1 into -2; after portions also
          // clears bit 2, it is -6.
          version = version and 1.inv()
        }
        1 -> {
          memberDisplayName = nullableStringAdapter.fromJson(reader)
          version = version and 2.inv()
        }
        // An explicit JSON null throws Moshi's data exception naming the property and the reader's
        // path. An absent key instead leaves portions null with bit 2 set, for the default
        // constructor to fill.
        2 -> {
          portions = listOfPortionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("portions", "portions", reader)
          version = version and 4.inv()
        }
        3 -> {
          isZeroPoints = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isZeroPoints", "isZeroPoints", reader)
          version = version and 8.inv()
        }
        4 -> {
          isScanned = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isScanned", "isScanned", reader)
          version = version and 16.inv()
        }
        5 -> {
          glpServings = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("glpServings", "glpServings", reader)
          version = version and 32.inv()
        }
        6 -> {
          proteinGrams = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("proteinGrams", "proteinGrams", reader)
          version = version and 64.inv()
        }
        7 -> {
          isAuthor = nullableBooleanAdapter.fromJson(reader)
          version = version and 128.inv()
        }
        8 -> {
          ingredientName = nullableStringAdapter.fromJson(reader)
          version = version and 256.inv()
        }
        9 -> {
          images = nullableListOfRecipeImageAdapter.fromJson(reader)
          version = version and 512.inv()
        }
        10 -> {
          shopSlug = nullableStringAdapter.fromJson(reader)
          version = version and 1024.inv()
        }
        11 -> {
          id = nullableStringAdapter.fromJson(reader)
          version = version and 2048.inv()
        }
        12 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          version = version and 4096.inv()
        }
        13 -> {
          versionId = nullableStringAdapter.fromJson(reader)
          version = version and 8192.inv()
        }
        14 -> {
          name = nullableStringAdapter.fromJson(reader)
          version = version and 16384.inv()
        }
        15 -> {
          sourceId = nullableLongAdapter.fromJson(reader)
          version = version and 32768.inv()
        }
        16 -> {
          sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
          version = version and 65536.inv()
        }
        17 -> {
          isFavorite = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
          version = version and 131072.inv()
        }
        18 -> {
          favoriteEntryId = nullableStringAdapter.fromJson(reader)
          version = version and 262144.inv()
        }
        19 -> {
          portionId = nullableStringAdapter.fromJson(reader)
          version = version and 524288.inv()
        }
        // The JSON key "portionSize" lands in quantity; toJson writes it back under that same key.
        20 -> {
          quantity = nullableFloatAdapter.fromJson(reader)
          version = version and 1048576.inv()
        }
        21 -> {
          portionName = nullableStringAdapter.fromJson(reader)
          version = version and 2097152.inv()
        }
        22 -> {
          portionTypeId = nullableLongAdapter.fromJson(reader)
          version = version and 4194304.inv()
        }
        23 -> {
          sourcePortionId = nullableLongAdapter.fromJson(reader)
          version = version and 8388608.inv()
        }
        24 -> {
          isActive = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isActive", "isActive", reader)
          version = version and 16777216.inv()
        }
        25 -> {
          points = nullableIntAdapter.fromJson(reader)
          version = version and 33554432.inv()
        }
        26 -> {
          pointsPrecise = nullableFloatAdapter.fromJson(reader)
          version = version and 67108864.inv()
        }
        27 -> {
          timeOfDay = nullableTimeOfDayAdapter.fromJson(reader)
          version = version and 134217728.inv()
        }
        28 -> {
          mealName = nullableStringAdapter.fromJson(reader)
          version = version and 268435456.inv()
        }
        29 -> {
          mealId = nullableStringAdapter.fromJson(reader)
          version = version and 536870912.inv()
        }
        30 -> {
          mealVersionId = nullableStringAdapter.fromJson(reader)
          version = version and 1073741824.inv()
        }
        // 2147483647 is every bit except bit 31, the same as (1 shl 31).inv(). Once all of indices
        // 0–31 have been read, version ends at exactly 0.
        31 -> {
          mealSourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
          version = version and 2147483647
        }
        // From index 32 the bits continue in versionHigh, restarting at bit 0 for the
        // "sourceMealId" key.
        32 -> {
          mealSourceId = nullableLongAdapter.fromJson(reader)
          versionHigh = versionHigh and 1.inv()
        }
        33 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          versionHigh = versionHigh and 2.inv()
        }
        34 -> {
          servingDesc = nullableStringAdapter.fromJson(reader)
          versionHigh = versionHigh and 4.inv()
        }
        35 -> {
          trackedDate = nullableStringAdapter.fromJson(reader)
          versionHigh = versionHigh and 8.inv()
        }
        36 -> {
          localId = nullableStringAdapter.fromJson(reader)
          versionHigh = versionHigh and 16.inv()
        }
        37 -> {
          planItemId = nullableStringAdapter.fromJson(reader)
          versionHigh = versionHigh and 32.inv()
        }
        38 -> {
          vegetableServings = nullableFloatAdapter.fromJson(reader)
          versionHigh = versionHigh and 64.inv()
        }
        39 -> {
          pointsInfo = nullablePointsInfoAdapter.fromJson(reader)
          versionHigh = versionHigh and 128.inv()
        }
        40 -> {
          validationIssues = nullableValidationIssuesAdapter.fromJson(reader)
          versionHigh = versionHigh and 256.inv()
        }
        41 -> {
          isZPF = nullableBooleanAdapter.fromJson(reader)
          versionHigh = versionHigh and 512.inv()
        }
        42 -> {
          aiImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader)
          versionHigh = versionHigh and 1024.inv()
        }
        43 -> {
          pointsTags = nullableListOfNutritionNavigatorTagAdapter.fromJson(reader)
          // Clearing bit 11 is the last step; if all twelve high keys were read, versionHigh is
          // now -4096.
          versionHigh = versionHigh and 2048.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including nested objects or arrays, so extra keys do not fail
          // the read.
          reader.skipValue()
        }
      }
    }
    // Requires the reader to be at the object's closing brace, which the loop guarantees by
    // consuming every member.
    reader.endObject()
    // The fast path needs every key present. A version of 0 means bits 0–31 are all cleared, and
    // -4096 (0xFFFFF000) means bits 0–11 of versionHigh are cleared while the unused upper 20 bits
    // stay set. Example: all keys except "pointsTags" leave versionHigh at -2048 (0xFFFFF800), so
    // the reflective branch runs.
    return if (version == 0 && versionHigh == -4096) {
      // All bits being cleared guarantees portions was read and non-null, which is what lets it be
      // cast to a non-null list here.
      Food(
        memberId,
        memberDisplayName,
        portions as List<Portion>,
        isZeroPoints,
        isScanned,
        glpServings,
        proteinGrams,
        isAuthor,
        ingredientName,
        images,
        shopSlug,
        id,
        uuid,
        versionId,
        name,
        sourceId,
        sourceType,
        isFavorite,
        favoriteEntryId,
        portionId,
        quantity,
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
        trackedDate,
        localId,
        planItemId,
        vegetableServings,
        pointsInfo,
        validationIssues,
        isZPF,
        aiImportedRecipeInfo,
        pointsTags
      )
    } else {
      // The default-argument constructor takes the 44 parameter types in declaration order, then
      // one Int mask per 32 parameters and the marker type. These types must match Food's
      // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
      val constructorRef = this.constructorRef
          ?: Food::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
          Boolean::class.javaObjectType, String::class.java,
          List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType,
          FoodSourceType::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Float::class.javaObjectType,
          String::class.java, Long::class.javaObjectType,
          Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Float::class.javaObjectType,
          TimeOfDay::class.java,
          String::class.java, String::class.java, String::class.java,
          FoodSourceType::class.java,
          Long::class.javaObjectType,
          String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Float::class.javaObjectType,
          PointsInfo::class.java,
          ValidationIssues::class.java, Boolean::class.javaObjectType, AIImportedRecipeInfo::class.java,
          List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            // Stores the lookup so later objects with missing keys reuse it instead of searching
            // the constructors again.
            this.constructorRef = it
          }
      // Passes both masks unchanged: each still-set bit makes the constructor use Food's default
      // for that slot instead of the placeholder, including a null portions. The trailing null
      // fills the marker slot. Exceptions thrown inside Food's constructor arrive wrapped in
      // InvocationTargetException.
      constructorRef.newInstance(
        memberId,
        memberDisplayName,
        portions,
        isZeroPoints,
        isScanned,
        glpServings,
        proteinGrams,
        isAuthor,
        ingredientName,
        images,
        shopSlug,
        id,
        uuid,
        versionId,
        name,
        sourceId,
        sourceType,
        isFavorite,
        favoriteEntryId,
        portionId,
        quantity,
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
        trackedDate,
        localId,
        planItemId,
        vegetableServings,
        pointsInfo,
        validationIssues,
        isZPF,
        aiImportedRecipeInfo,
        pointsTags,
        version,
        versionHigh,
        null
      )
    }
  }

  /**
   * Writes all 44 keys in table order, each through the same adapter fromJson uses. A writer with
   * serializeNulls off drops null-valued properties. Reading that output back leaves their bits
   * set, so those properties return as Food's defaults rather than as null.
   */
  override fun toJson(writer: JsonWriter, value: Food?) {
    // A null Food is never written as JSON null here; wrapping the adapter with nullSafe() is what
    // supplies that behaviour.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call below is followed by exactly one value write, which keeps the writer's
    // name/value pairing valid.
    writer.beginObject()
    writer.name("memberId")
    nullableStringAdapter.toJson(writer, value.memberId)
    writer.name("memberDisplayName")
    nullableStringAdapter.toJson(writer, value.memberDisplayName)
    writer.name("portions")
    listOfPortionAdapter.toJson(writer, value.portions)
    writer.name("isZeroPoints")
    booleanAdapter.toJson(writer, value.isZeroPoints)
    writer.name("isScanned")
    booleanAdapter.toJson(writer, value.isScanned)
    writer.name("glpServings")
    floatAdapter.toJson(writer, value.glpServings)
    writer.name("proteinGrams")
    floatAdapter.toJson(writer, value.proteinGrams)
    writer.name("isAuthor")
    nullableBooleanAdapter.toJson(writer, value.isAuthor)
    // Uses the underscored key read at index 8; id, displayName and servingDesc likewise go out
    // under "_id", "_displayName" and "_servingDesc".
    writer.name("_ingredientName")
    nullableStringAdapter.toJson(writer, value.ingredientName)
    writer.name("images")
    nullableListOfRecipeImageAdapter.toJson(writer, value.images)
    writer.name("shopSlug")
    nullableStringAdapter.toJson(writer, value.shopSlug)
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("versionId")
    nullableStringAdapter.toJson(writer, value.versionId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("sourceId")
    nullableLongAdapter.toJson(writer, value.sourceId)
    writer.name("sourceType")
    nullableFoodSourceTypeAdapter.toJson(writer, value.sourceType)
    writer.name("isFavorite")
    booleanAdapter.toJson(writer, value.isFavorite)
    writer.name("favoriteEntryId")
    nullableStringAdapter.toJson(writer, value.favoriteEntryId)
    writer.name("portionId")
    nullableStringAdapter.toJson(writer, value.portionId)
    // quantity is written under "portionSize", the key fromJson maps back to it at index 20.
    writer.name("portionSize")
    nullableFloatAdapter.toJson(writer, value.quantity)
    writer.name("portionName")
    nullableStringAdapter.toJson(writer, value.portionName)
    writer.name("portionTypeId")
    nullableLongAdapter.toJson(writer, value.portionTypeId)
    writer.name("sourcePortionId")
    nullableLongAdapter.toJson(writer, value.sourcePortionId)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value.points)
    writer.name("pointsPrecise")
    nullableFloatAdapter.toJson(writer, value.pointsPrecise)
    writer.name("timeOfDay")
    nullableTimeOfDayAdapter.toJson(writer, value.timeOfDay)
    writer.name("mealName")
    nullableStringAdapter.toJson(writer, value.mealName)
    writer.name("mealId")
    nullableStringAdapter.toJson(writer, value.mealId)
    writer.name("mealVersionId")
    nullableStringAdapter.toJson(writer, value.mealVersionId)
    writer.name("mealSourceType")
    nullableFoodSourceTypeAdapter.toJson(writer, value.mealSourceType)
    // mealSourceId is written as "sourceMealId", matching table index 32 on read.
    writer.name("sourceMealId")
    nullableLongAdapter.toJson(writer, value.mealSourceId)
    writer.name("_displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.name("_servingDesc")
    nullableStringAdapter.toJson(writer, value.servingDesc)
    writer.name("trackedDate")
    nullableStringAdapter.toJson(writer, value.trackedDate)
    writer.name("localId")
    nullableStringAdapter.toJson(writer, value.localId)
    writer.name("planItemId")
    nullableStringAdapter.toJson(writer, value.planItemId)
    writer.name("vegetableServings")
    nullableFloatAdapter.toJson(writer, value.vegetableServings)
    writer.name("pointsInfo")
    nullablePointsInfoAdapter.toJson(writer, value.pointsInfo)
    writer.name("validationIssues")
    nullableValidationIssuesAdapter.toJson(writer, value.validationIssues)
    writer.name("isZPF")
    nullableBooleanAdapter.toJson(writer, value.isZPF)
    // The key keeps its capital letters, since selectName matches names case-sensitively when this
    // output is read back.
    writer.name("AIImportedRecipeInfo")
    nullableAIImportedRecipeInfoAdapter.toJson(writer, value.aiImportedRecipeInfo)
    writer.name("pointsTags")
    nullableListOfNutritionNavigatorTagAdapter.toJson(writer, value.pointsTags)
    // Closes the object opened by beginObject; a mismatched close would make the writer throw.
    writer.endObject()
  }
}
