/*
 * Converts Recipe objects to and from JSON objects with Moshi, handing each property's value to a
 * per-type adapter obtained from the Moshi instance at construction. fromJson walks the object's
 * keys, matching each against a fixed name table by index, keeping the value in a local and
 * clearing one bit per property across two Int masks; keys not in the table are skipped. When all
 * 47 properties were read it calls Recipe's primary constructor directly; otherwise it calls a
 * reflectively found constructor that takes the masks and supplies Recipe's defaults for bits
 * still set. toJson writes every property under the same JSON keys fromJson matches, so its output
 * reads back into an equal set of values.
 */
package com.belvarex.food.recipes.model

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
import com.belvarex.food.foods.model.RecipeImage
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Each adapter field is resolved once when the adapter is built and then shared by every property
 * of that type, so the third argument to moshi.adapter is only a label for the first property that
 * needed it and says nothing about the others.
 */
class RecipeJsonAdapter(moshi: Moshi) : JsonAdapter<Recipe>() {
  /**
   * The position of each name is the index selectName returns, and fromJson's when branches and
   * mask bits are keyed to those positions, so inserting or reordering a name means renumbering
   * both. Several keys differ from the property they fill: _id fills id, portionSize fills
   * quantity, sourceMealId fills mealSourceId, _displayName and _servingDesc fill displayName and
   * servingDesc, AIImportedRecipeInfo fills aiImportedRecipeInfo, and preparationTime, cookTime,
   * totalTime and servingSize fill the underscored constructor parameters.
   */
  private val options = JsonReader.Options.of("memberId", "note", "instructions", "ingredients",
      "difficultyLevel", "isBlended", "isAuthor", "preparationTime", "cookTime", "totalTime",
      "servingSize", "description", "glpServings", "proteinGrams", "images", "_id", "uuid",
      "versionId", "name", "sourceId", "sourceType", "isFavorite", "favoriteEntryId", "portionId",
      "portionSize", "portionName", "portionTypeId", "sourcePortionId", "isActive", "points",
      "pointsPrecise", "timeOfDay", "mealName", "mealId", "mealVersionId", "mealSourceType",
      "sourceMealId", "_displayName", "_servingDesc", "trackedDate", "localId", "planItemId",
      "vegetableServings", "pointsInfo", "validationIssues", "isZPF", "AIImportedRecipeInfo")

  /**
   * Serves every nullable String property in both directions, from memberId through planItemId.
   */
  private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
      "memberId")

  private val listOfInstructionAdapter = moshi.adapter<List<Instruction>>(Types.newParameterizedType(
      List::class.java, Instruction::class.java), emptySet(), "instructions")

  private val listOfIngredientAdapter = moshi.adapter<List<Ingredient>>(Types.newParameterizedType(
      List::class.java, Ingredient::class.java), emptySet(), "ingredients")

  private val nullableDifficultyAdapter = moshi.adapter<Difficulty?>(Difficulty::class.java,
      emptySet(), "difficultyLevel")

  /**
   * Primitive boolean adapter used for the four non-null flags isBlended, isAuthor, isFavorite and
   * isActive; isZPF instead goes through the boxed nullableBooleanAdapter and may be null.
   */
  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
      "isBlended")

  /**
   * Shared by preparationTime, cookTime, totalTime, servingSize and points.
   */
  private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "_preparationTime")

  /**
   * Used only for the non-null glpServings and proteinGrams.
   */
  private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(),
      "glpServings")

  private val nullableListOfRecipeImageAdapter = moshi.adapter<List<RecipeImage>?>(
      Types.newParameterizedType(List::class.java, RecipeImage::class.java), emptySet(), "images")

  /**
   * Shared by sourceId, portionTypeId, sourcePortionId and the sourceMealId key.
   */
  private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
      "sourceId")

  /**
   * Used for both sourceType and mealSourceType.
   */
  private val nullableFoodSourceTypeAdapter = moshi.adapter<FoodSourceType?>(
      FoodSourceType::class.java, emptySet(), "sourceType")

  /**
   * Shared by the portionSize key (stored in quantity), pointsPrecise and vegetableServings.
   */
  private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(),
      "quantity")

  private val nullableTimeOfDayAdapter = moshi.adapter<TimeOfDay?>(TimeOfDay::class.java,
      emptySet(), "timeOfDay")

  private val nullablePointsInfoAdapter = moshi.adapter<PointsInfo?>(PointsInfo::class.java,
      emptySet(), "pointsInfo")

  private val nullableValidationIssuesAdapter = moshi.adapter<ValidationIssues?>(
      ValidationIssues::class.java, emptySet(), "validationIssues")

  private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isZPF")

  private val nullableAIImportedRecipeInfoAdapter = moshi.adapter<AIImportedRecipeInfo?>(
      AIImportedRecipeInfo::class.java, emptySet(), "aiImportedRecipeInfo")

  // Synthetic constructor that applies Recipe's default values for parameters whose mask bit is set.
  @Volatile
  private var constructorRef: Constructor<Recipe>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Recipe)"

  /**
   * A key that appears twice keeps its last value, because its branch simply assigns again and
   * clearing an already cleared bit changes nothing. An empty object leaves both masks at -1, so
   * the masked constructor receives every bit set and none of the locals below are used as values.
   */
  override fun fromJson(reader: JsonReader): Recipe {
    var memberId: String? = null
    var note: String? = null
    var instructions: List<Instruction>? = null
    var ingredients: List<Ingredient>? = null
    var difficultyLevel: Difficulty? = null
    // Non-null Boolean and Float locals start at false or 0.0f rather than null because, when
    // their key is absent, they are still passed to the masked constructor, whose matching
    // parameters are primitive; reflection cannot unbox null into a primitive and would throw
    // IllegalArgumentException. With the bit still set, the constructor ignores the placeholder.
    var isBlended: Boolean? = false
    var isAuthor: Boolean? = false
    var preparationTime: Int? = null
    var cookTime: Int? = null
    var totalTime: Int? = null
    var servingSize: Int? = null
    var description: String? = null
    var glpServings: Float? = 0.0f
    var proteinGrams: Float? = 0.0f
    var images: List<RecipeImage>? = null
    var id: String? = null
    var uuid: String? = null
    var versionId: String? = null
    var name: String? = null
    var sourceId: Long? = null
    var sourceType: FoodSourceType? = null
    var isFavorite: Boolean? = false
    var favoriteEntryId: String? = null
    var portionId: String? = null
    var quantity: Float? = null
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
    var trackedDate: String? = null
    var localId: String? = null
    var planItemId: String? = null
    var vegetableServings: Float? = null
    var pointsInfo: PointsInfo? = null
    var validationIssues: ValidationIssues? = null
    var isZPF: Boolean? = null
    var aiImportedRecipeInfo: AIImportedRecipeInfo? = null
    // A cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    // mask1 covers indices 32 to 46 in its bits 0 to 14; its bits 15 to 31 are never cleared,
    // which is why the all-present test compares it with 0xffff8000 rather than zero.
    var mask1 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options or -1; index n below 32 clears bit n of mask0,
      // and n from 32 up clears bit n minus 32 of mask1. For example isAuthor at index 6 ANDs
      // mask0 with 0xffffffbf, which is all ones except bit 6 (value 64).
      when (reader.selectName(options)) {
        0 -> {
          memberId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // instructions and ingredients must not be null: a JSON null makes the adapter return
          // null and Util.unexpectedNull turns that into an exception naming the property and the
          // JSON key, so an explicit null is rejected here while an absent key is not.
          instructions = listOfInstructionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("instructions", "instructions", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ingredients = listOfIngredientAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ingredients", "ingredients", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          difficultyLevel = nullableDifficultyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // The same null rejection covers the primitive-typed properties at indices 5, 6, 12, 13,
          // 21 and 28, which keeps the later !! and unboxing from ever seeing null.
          isBlended = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isBlended", "isBlended", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isAuthor = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isAuthor", "isAuthor", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          preparationTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          cookTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          totalTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          servingSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          glpServings = floatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("glpServings", "glpServings", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          proteinGrams = floatAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("proteinGrams", "proteinGrams", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          images = nullableListOfRecipeImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          versionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          sourceId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          isFavorite = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          favoriteEntryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          portionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          // The JSON key at index 24 is portionSize, but the value is stored in quantity and
          // clears bit 24.
          quantity = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          portionName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          portionTypeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          sourcePortionId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          isActive = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isActive", "isActive", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          points = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          pointsPrecise = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          timeOfDay = nullableTimeOfDayAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so its mask 0x7fffffff already fits an Int and needs no
          // toInt(); mask0 can reach 0 only after this and the 31 branches above have all run.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          mealName = nullableStringAdapter.fromJson(reader)
          // Index 32 starts the second mask: it clears bit 0 of mask1, not a bit of mask0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          mealId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          mealVersionId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          mealSourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          // The key sourceMealId fills mealSourceId.
          mealSourceId = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          servingDesc = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          trackedDate = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          localId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          planItemId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          vegetableServings = nullableFloatAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          pointsInfo = nullablePointsInfoAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          validationIssues = nullableValidationIssuesAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          // Unlike the four other Boolean properties, isZPF accepts a JSON null and starts as null
          // when absent.
          isZPF = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          aiImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace and leaves the reader just past this object for
    // whatever the caller reads next.
    reader.endObject()
    // Example: with all 47 keys present, mask0 is 0 and mask1 is 0xffff8000, and the !! below
    // cannot fail because the branches above throw on null for those properties; if only note is
    // missing, bit 1 of mask0 stays set, mask0 is 2, and the masked constructor is used instead.
    if (mask0 == 0x0 && mask1 == 0xffff8000.toInt()) {
      // Every property was present, so the primary constructor can be used.
      return Recipe(
        memberId = memberId,
        note = note,
        instructions = instructions!!,
        ingredients = ingredients!!,
        difficultyLevel = difficultyLevel,
        isBlended = isBlended!!,
        isAuthor = isAuthor!!,
        _preparationTime = preparationTime,
        _cookTime = cookTime,
        _totalTime = totalTime,
        _servingSize = servingSize,
        description = description,
        glpServings = glpServings!!,
        proteinGrams = proteinGrams!!,
        images = images,
        id = id,
        uuid = uuid,
        versionId = versionId,
        name = name,
        sourceId = sourceId,
        sourceType = sourceType,
        isFavorite = isFavorite!!,
        favoriteEntryId = favoriteEntryId,
        portionId = portionId,
        quantity = quantity,
        portionName = portionName,
        portionTypeId = portionTypeId,
        sourcePortionId = sourcePortionId,
        isActive = isActive!!,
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
        trackedDate = trackedDate,
        localId = localId,
        planItemId = planItemId,
        vegetableServings = vegetableServings,
        pointsInfo = pointsInfo,
        validationIssues = validationIssues,
        isZPF = isZPF,
        aiImportedRecipeInfo = aiImportedRecipeInfo
      )
    }
    // The masked constructor is found by its exact parameter list: the 47 property types in
    // declaration order, primitive where the property is a non-null Boolean or Float, then two Int
    // masks and DefaultConstructorMarker. Any change to Recipe's parameters must be mirrored here
    // and in newInstance, or the lookup throws NoSuchMethodException. The result is kept in the
    // volatile constructorRef; concurrent first calls may each look it up, and the last assignment
    // is the one kept.
    val localConstructor: Constructor<Recipe> = this.constructorRef
        ?: Recipe::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            List::class.java, List::class.java, Difficulty::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, List::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
            FoodSourceType::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, Float::class.javaObjectType, String::class.java,
            Long::class.javaObjectType, Long::class.javaObjectType,
            Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
            Float::class.javaObjectType, TimeOfDay::class.java, String::class.java,
            String::class.java, String::class.java, FoodSourceType::class.java,
            Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Float::class.javaObjectType,
            PointsInfo::class.java, ValidationIssues::class.java, Boolean::class.javaObjectType,
            AIImportedRecipeInfo::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments follow the lookup's order; reflection unboxes the Boolean and Float locals into
    // the primitive slots, and the two masks tell the constructor which arguments to replace with
    // defaults. An exception thrown while Recipe is being built reaches the caller wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(
      memberId,
      note,
      instructions,
      ingredients,
      difficultyLevel,
      isBlended,
      isAuthor,
      preparationTime,
      cookTime,
      totalTime,
      servingSize,
      description,
      glpServings,
      proteinGrams,
      images,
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
      mask0,
      mask1,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every property in table order, nullable or not; for a null value the adapter writes a
   * JSON null, which JsonWriter drops along with its name unless serializeNulls is enabled on the
   * writer.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Recipe?) {
    // This adapter handles only non-null Recipes; wrapping it with nullSafe() writes a JSON null
    // itself and never calls this method with null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("memberId")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("instructions")
    listOfInstructionAdapter.toJson(writer, value_.instructions)
    writer.name("ingredients")
    listOfIngredientAdapter.toJson(writer, value_.ingredients)
    writer.name("difficultyLevel")
    nullableDifficultyAdapter.toJson(writer, value_.difficultyLevel)
    writer.name("isBlended")
    booleanAdapter.toJson(writer, value_.isBlended)
    writer.name("isAuthor")
    booleanAdapter.toJson(writer, value_.isAuthor)
    writer.name("preparationTime")
    // Reads the underscored property but writes it under preparationTime, the key fromJson matches
    // at index 7; the next three properties follow the same pattern.
    nullableIntAdapter.toJson(writer, value_._preparationTime)
    writer.name("cookTime")
    nullableIntAdapter.toJson(writer, value_._cookTime)
    writer.name("totalTime")
    nullableIntAdapter.toJson(writer, value_._totalTime)
    writer.name("servingSize")
    nullableIntAdapter.toJson(writer, value_._servingSize)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("glpServings")
    floatAdapter.toJson(writer, value_.glpServings)
    writer.name("proteinGrams")
    floatAdapter.toJson(writer, value_.proteinGrams)
    writer.name("images")
    nullableListOfRecipeImageAdapter.toJson(writer, value_.images)
    // Written as _id so that fromJson's index 15 reads it back into id.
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
    // Written as portionSize, the key fromJson stores into quantity.
    writer.name("portionSize")
    nullableFloatAdapter.toJson(writer, value_.quantity)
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
    // Written as sourceMealId, matching index 36 in options.
    writer.name("sourceMealId")
    nullableLongAdapter.toJson(writer, value_.mealSourceId)
    // The leading underscore here and on _servingDesc matches options; writing displayName would
    // be skipped as unknown on reading.
    writer.name("_displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("_servingDesc")
    nullableStringAdapter.toJson(writer, value_.servingDesc)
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
    // The capitalized key matches index 46 of options; writing aiImportedRecipeInfo instead would
    // not be recognized by fromJson and the value would be skipped.
    writer.name("AIImportedRecipeInfo")
    nullableAIImportedRecipeInfoAdapter.toJson(writer, value_.aiImportedRecipeInfo)
    writer.endObject()
  }
}
