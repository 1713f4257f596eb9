/*
 * Reads and writes SearchFood as a JSON object with Moshi, mapping JSON keys to Kotlin properties;
 * some names differ (quantity becomes portionSize, scaling_factor becomes scalingFactor,
 * AIImportedRecipeInfo becomes aiImportedRecipeInfo). fromJson matches each key against a fixed
 * options table, decodes its value with a per-type delegate adapter, and records which constructor
 * parameters were present in two bit masks. When every defaultable parameter was seen it calls the
 * constructor directly. Otherwise it invokes the Kotlin defaults constructor, looked up once by
 * reflection and cached, so absent keys take SearchFood's declared defaults. name is not a
 * constructor parameter and is assigned after construction, and toJson writes all thirty-four keys
 * in table order.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.FoodType
import com.belvarex.food.common.model.ValidationIssues
import com.belvarex.food.foods.model.Portion
import com.belvarex.space.contenthub.search.model.RankingInfo
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from the Moshi instance once, here, and reused for every call;
 * one instance per Kotlin type serves all fields of that type.
 */
class SearchFoodJsonAdapter(
   moshi: Moshi
) : JsonAdapter<SearchFood>() {

   /**
    * Each key's position here is the index selectName returns, so fromJson's branch numbers and
    * mask bits depend on this order: inserting or reordering a key shifts every later branch.
    * Matching is exact and case-sensitive, which is why isZPF and isZpf are separate entries that
    * fill separate parameters.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("_id", "versionId", "sourceType",
      "type", "_displayName", "_ingredientName", "_servingDesc", "quantity", "points", "pointsPrecise",
      "isFavorite", "portionId", "portionName", "portionDisplayName", "analytics", "sourceId",
      "images", "preparationTime", "_rankingInfo", "objectID", "vegetableServings",
      "validationIssues", "isZPF", "portions", "isZpf", "favoriteEntryId", "glpServings",
      "proteinGrams", "serves", "pointsInfo", "scaling_factor", "scaled_points", "AIImportedRecipeInfo",
      "name")

   /**
    * Shared by every String field (_id, versionId, the display strings, portion ids, objectID,
    * favoriteEntryId, serves and name), not only _id.
    */
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_id")

   private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

   private val nullableFoodTypeAdapter: JsonAdapter<FoodType?> = moshi.adapter(FoodType::class.java,
      emptySet(), "type")

   /**
    * Used for both quantity and scaling_factor; accepts JSON null.
    */
   private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "portionSize")

   private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

   private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "pointsPrecise")

   /**
    * Primitive boolean adapter for isFavorite; a null result is rejected explicitly in fromJson
    * rather than stored.
    */
   private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isFavorite")

   private val nullableListOfSearchFoodAnalyticsAdapter: JsonAdapter<List<SearchFoodAnalytics>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, SearchFoodAnalytics::class.java),
         emptySet(), "analytics")

   private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "sourceId")

   private val nullableDiscoverRecipesImageAdapter: JsonAdapter<DiscoverRecipesImage?> =
      moshi.adapter(DiscoverRecipesImage::class.java, emptySet(), "images")

   private val nullableRankingInfoAdapter: JsonAdapter<RankingInfo?> = moshi.adapter(RankingInfo::class.java,
      emptySet(), "_rankingInfo")

   private val nullableValidationIssuesAdapter: JsonAdapter<ValidationIssues?> =
      moshi.adapter(ValidationIssues::class.java, emptySet(), "validationIssues")

   private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isZPF")

   private val nullableListOfPortionAdapter: JsonAdapter<List<Portion>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Portion::class.java), emptySet(),
         "portions")

   /**
    * Non-null float adapter shared by glpServings and proteinGrams, both of which refuse JSON null
    * in fromJson.
    */
   private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
      "glpServings")

   private val nullablePointsInfoAdapter: JsonAdapter<PointsInfo?> = moshi.adapter(PointsInfo::class.java,
      emptySet(), "pointsInfo")

   private val nullableAIImportedRecipeInfoAdapter: JsonAdapter<AIImportedRecipeInfo?> =
      moshi.adapter(AIImportedRecipeInfo::class.java, emptySet(), "aiImportedRecipeInfo")

   @Volatile
   private var constructorRef: Constructor<SearchFood>? = null

   override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SearchFood").append(')')
   }

   /**
    * Consumes exactly one JSON object from reader. A missing key leaves its mask bit set so the
    * constructor default applies. An explicit JSON null is stored as null for nullable fields but
    * throws JsonDataException for isFavorite, glpServings and proteinGrams. A repeated key
    * overwrites the earlier value, and unknown keys are skipped.
    */
   override fun fromJson(reader: JsonReader): SearchFood {
      var id: String? = null
      var versionId: String? = null
      var sourceType: FoodSourceType? = null
      var type: FoodType? = null
      var displayName: String? = null
      var ingredientName: String? = null
      var servingDesc: String? = null
      var quantity: Double? = null
      var points: Int? = null
      var pointsPrecise: Float? = null
      // isFavorite, glpServings and proteinGrams start non-null because the defaults constructor
      // takes them as primitives. Reflection cannot pass null for a primitive, even when the mask
      // says the value will be ignored; in that case the default replaces this false.
      var isFavorite: Boolean? = false
      var portionId: String? = null
      var portionName: String? = null
      var portionDisplayName: String? = null
      var analytics: List<SearchFoodAnalytics>? = null
      var sourceId: Long? = null
      var images: DiscoverRecipesImage? = null
      var preparationTime: Int? = null
      var rankingInfo: RankingInfo? = null
      var objectID: String? = null
      var vegetableServings: Float? = null
      var validationIssues: ValidationIssues? = null
      var isZPF: Boolean? = null
      var portions: List<Portion>? = null
      var isZpf: Boolean? = null
      var favoriteEntryId: String? = null
      // Same reason as isFavorite: these are placeholders for primitive parameters, overwritten
      // when the key is read and ignored by the defaults constructor when it is not.
      var glpServings: Float? = 0f
      var proteinGrams: Float? = 0f
      var serves: String? = null
      var pointsInfo: PointsInfo? = null
      var scalingFactor: Double? = null
      var scaledPoints: Float? = null
      var aIImportedRecipeInfo: AIImportedRecipeInfo? = null
      var name: String? = null
      // Tracks whether "name" appeared at all, including as JSON null, because name has no mask
      // bit; only then is the property overwritten.
      var nameSpecified: Boolean = false
      // Bit i of mask0 stands for constructor parameter i (0 to 31) and starts set, meaning "use
      // the default"; each key read clears its bit. Example: a document holding only _id and
      // points clears bits 0 and 8, leaving mask0 = 0xFFFFFEFE.
      var mask0 = -1
      // mask1 covers parameters from index 32 on. Only bit 0, for AIImportedRecipeInfo, is ever
      // cleared, so a complete read leaves it at 0xFFFFFFFE, not 0.
      var mask1 = -1

      reader.beginObject()
      while (reader.hasNext()) {
         // selectName returns the key's index in options, or -1 for a name not in the table.
         when (reader.selectName(options)) {
            0 -> {
               id = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000001.inv()
            }
            1 -> {
               versionId = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000002.inv()
            }
            2 -> {
               sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000004.inv()
            }
            3 -> {
               type = nullableFoodTypeAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000008.inv()
            }
            4 -> {
               displayName = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000010.inv()
            }
            5 -> {
               ingredientName = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000020.inv()
            }
            6 -> {
               servingDesc = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000040.inv()
            }
            7 -> {
               // JSON quantity fills the parameter exposed as portionSize, which toJson writes
               // back under quantity.
               quantity = nullableDoubleAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000080.inv()
            }
            8 -> {
               points = nullableIntAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000100.inv()
            }
            9 -> {
               pointsPrecise = nullableFloatAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000200.inv()
            }
            10 -> {
               // Any null from the adapter becomes a JsonDataException naming the field and the
               // reader's path, so isFavorite is never stored as null.
               isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite",
                  "isFavorite", reader)
               mask0 = mask0 and 0x00000400.inv()
            }
            11 -> {
               portionId = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000800.inv()
            }
            12 -> {
               portionName = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00001000.inv()
            }
            13 -> {
               portionDisplayName = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00002000.inv()
            }
            14 -> {
               analytics = nullableListOfSearchFoodAnalyticsAdapter.fromJson(reader)
               mask0 = mask0 and 0x00004000.inv()
            }
            15 -> {
               sourceId = nullableLongAdapter.fromJson(reader)
               mask0 = mask0 and 0x00008000.inv()
            }
            16 -> {
               images = nullableDiscoverRecipesImageAdapter.fromJson(reader)
               mask0 = mask0 and 0x00010000.inv()
            }
            17 -> {
               preparationTime = nullableIntAdapter.fromJson(reader)
               mask0 = mask0 and 0x00020000.inv()
            }
            18 -> {
               rankingInfo = nullableRankingInfoAdapter.fromJson(reader)
               mask0 = mask0 and 0x00040000.inv()
            }
            19 -> {
               objectID = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x00080000.inv()
            }
            20 -> {
               vegetableServings = nullableFloatAdapter.fromJson(reader)
               mask0 = mask0 and 0x00100000.inv()
            }
            21 -> {
               validationIssues = nullableValidationIssuesAdapter.fromJson(reader)
               mask0 = mask0 and 0x00200000.inv()
            }
            22 -> {
               isZPF = nullableBooleanAdapter.fromJson(reader)
               mask0 = mask0 and 0x00400000.inv()
            }
            23 -> {
               portions = nullableListOfPortionAdapter.fromJson(reader)
               mask0 = mask0 and 0x00800000.inv()
            }
            24 -> {
               // Uses the same adapter as isZPF, but a different key and parameter (24 rather than
               // 22); the two values are never merged.
               isZpf = nullableBooleanAdapter.fromJson(reader)
               mask0 = mask0 and 0x01000000.inv()
            }
            25 -> {
               favoriteEntryId = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x02000000.inv()
            }
            26 -> {
               // glpServings and proteinGrams must be numbers when present; JSON null here throws
               // rather than falling back to the 0f initial value.
               glpServings = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("glpServings",
                  "glpServings", reader)
               mask0 = mask0 and 0x04000000.inv()
            }
            27 -> {
               proteinGrams = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proteinGrams",
                  "proteinGrams", reader)
               mask0 = mask0 and 0x08000000.inv()
            }
            28 -> {
               serves = nullableStringAdapter.fromJson(reader)
               mask0 = mask0 and 0x10000000.inv()
            }
            29 -> {
               pointsInfo = nullablePointsInfoAdapter.fromJson(reader)
               mask0 = mask0 and 0x20000000.inv()
            }
            30 -> {
               scalingFactor = nullableDoubleAdapter.fromJson(reader)
               mask0 = mask0 and 0x40000000.inv()
            }
            31 -> {
               scaledPoints = nullableFloatAdapter.fromJson(reader)
               // The literal 0x80000000 exceeds Int's range, so it is a Long. toInt() yields
               // Int.MIN_VALUE, the sign bit, and inv() of that is 0x7FFFFFFF, clearing bit 31 for
               // scaled_points.
               mask0 = mask0 and 0x80000000.toInt().inv()
            }
            32 -> {
               aIImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader)
               // The only bit of mask1 in use, standing for parameter 32.
               mask1 = mask1 and 0x00000001.inv()
            }
            33 -> {
               name = nullableStringAdapter.fromJson(reader)
               // Leaves both masks untouched; name is applied by property assignment after
               // construction instead.
               nameSpecified = true
            }
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // skipName followed by skipValue drops the unmatched key together with its whole
               // value, nested objects and arrays included.
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      val localId = id
      val localVersionId = versionId
      val localSourceType = sourceType
      val localType = type
      val localDisplayName = displayName
      val localIngredientName = ingredientName
      val localServingDesc = servingDesc
      val localQuantity = quantity
      val localPoints = points
      val localPointsPrecise = pointsPrecise
      // The direct path needs all thirty-two keys tracked by mask0 (mask0 == 0) plus
      // AIImportedRecipeInfo (mask1 == -2, only bit 0 cleared). If any one is missing, even a
      // nullable field, the call takes the reflective path, so SearchFood's own default for that
      // parameter applies rather than the local null.
      return if (mask0 == 0 && mask1 == 0xfffffffe.toInt()) {
         // All parameters with defaults are set, invoke the constructor directly
         @Suppress("UNCHECKED_CAST")
         val result = SearchFood(
            localId,
            localVersionId,
            localSourceType,
            localType,
            localDisplayName,
            localIngredientName,
            localServingDesc,
            localQuantity,
            localPoints,
            localPointsPrecise,
            isFavorite as Boolean,
            portionId,
            portionName,
            portionDisplayName,
            analytics,
            sourceId,
            images,
            preparationTime,
            rankingInfo,
            objectID,
            vegetableServings,
            validationIssues,
            isZPF,
            portions,
            isZpf,
            favoriteEntryId,
            glpServings as Float,
            proteinGrams as Float,
            serves,
            pointsInfo,
            scalingFactor,
            scaledPoints,
            aIImportedRecipeInfo)
         // Applied after construction because name is a mutable property outside the constructor;
         // a name key present with null still assigns null.
         if (nameSpecified) {
            result.name = name
         }
         result
      } else {
         // Reflectively invoke the synthetic defaults constructor
         @Suppress("UNCHECKED_CAST")
         var localConstructor = constructorRef
         if (localConstructor == null) {
            // The parameter list mirrors the constructor's in order, followed by two Int masks and
            // the marker type. Primitive classes appear where the constructor takes isFavorite,
            // glpServings and proteinGrams as non-null values, so a change to a field's type or
            // nullability in SearchFood must be mirrored here.
            localConstructor = SearchFood::class.java.getDeclaredConstructor(String::class.java,
               String::class.java,
               FoodSourceType::class.java,
               FoodType::class.java,
               String::class.java,
               String::class.java,
               String::class.java,
               Double::class.javaObjectType,
               Int::class.javaObjectType,
               Float::class.javaObjectType,
               Boolean::class.javaPrimitiveType,
               String::class.java,
               String::class.java,
               String::class.java,
               MutableList::class.java,
               Long::class.javaObjectType,
               DiscoverRecipesImage::class.java,
               Int::class.javaObjectType,
               RankingInfo::class.java,
               String::class.java,
               Float::class.javaObjectType,
               ValidationIssues::class.java,
               Boolean::class.javaObjectType,
               MutableList::class.java,
               Boolean::class.javaObjectType,
               String::class.java,
               Float::class.javaPrimitiveType,
               Float::class.javaPrimitiveType,
               String::class.java,
               PointsInfo::class.java,
               Double::class.javaObjectType,
               Float::class.javaObjectType,
               AIImportedRecipeInfo::class.java,
               Int::class.javaPrimitiveType,
               Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Stored only after a successful lookup. If getDeclaredConstructor throws
            // NoSuchMethodException, the cache stays null and the next fallback tries again.
            this.constructorRef = localConstructor
            localConstructor
         } else {
            localConstructor
         }
         // The trailing null fills the marker parameter, and mask0 and mask1 tell the constructor
         // which positions to replace with defaults. Example: with only _id missing, mask0 = 1, so
         // the passed null for localId is ignored and SearchFood's _id default is used.
         val result = localConstructor.newInstance(
            localId,
            localVersionId,
            localSourceType,
            localType,
            localDisplayName,
            localIngredientName,
            localServingDesc,
            localQuantity,
            localPoints,
            localPointsPrecise,
            isFavorite,
            portionId,
            portionName,
            portionDisplayName,
            analytics,
            sourceId,
            images,
            preparationTime,
            rankingInfo,
            objectID,
            vegetableServings,
            validationIssues,
            isZPF,
            portions,
            isZpf,
            favoriteEntryId,
            glpServings,
            proteinGrams,
            serves,
            pointsInfo,
            scalingFactor,
            scaledPoints,
            aIImportedRecipeInfo,
            mask0,
            mask1,
            null)
         // Same post-construction name assignment as the direct path.
         if (nameSpecified) {
            result.name = name
         }
         result
      }
   }

   /**
    * Writes every property unconditionally, in the same key order as options. Nulls go through the
    * nullable adapters, so whether a null-valued key appears depends on the writer's
    * serializeNulls setting.
    */
   override fun toJson(writer: JsonWriter, value_: SearchFood?) {
      if (value_ == null) {
         // A null SearchFood is never written as JSON null here; callers needing that must go
         // through nullSafe().
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("_id")
      nullableStringAdapter.toJson(writer, value_._id)
      writer.name("versionId")
      nullableStringAdapter.toJson(writer, value_.versionId)
      writer.name("sourceType")
      nullableFoodSourceTypeAdapter.toJson(writer, value_.sourceType)
      writer.name("type")
      nullableFoodTypeAdapter.toJson(writer, value_.type)
      writer.name("_displayName")
      nullableStringAdapter.toJson(writer, value_._displayName)
      writer.name("_ingredientName")
      nullableStringAdapter.toJson(writer, value_._ingredientName)
      writer.name("_servingDesc")
      nullableStringAdapter.toJson(writer, value_._servingDesc)
      writer.name("quantity")
      // The portionSize property is written under the JSON key quantity, matching how fromJson
      // reads it.
      nullableDoubleAdapter.toJson(writer, value_.portionSize)
      writer.name("points")
      nullableIntAdapter.toJson(writer, value_.points)
      writer.name("pointsPrecise")
      nullableFloatAdapter.toJson(writer, value_.pointsPrecise)
      writer.name("isFavorite")
      booleanAdapter.toJson(writer, value_.isFavorite)
      writer.name("portionId")
      nullableStringAdapter.toJson(writer, value_.portionId)
      writer.name("portionName")
      nullableStringAdapter.toJson(writer, value_.portionName)
      writer.name("portionDisplayName")
      nullableStringAdapter.toJson(writer, value_.portionDisplayName)
      writer.name("analytics")
      nullableListOfSearchFoodAnalyticsAdapter.toJson(writer, value_.analytics)
      writer.name("sourceId")
      nullableLongAdapter.toJson(writer, value_.sourceId)
      writer.name("images")
      nullableDiscoverRecipesImageAdapter.toJson(writer, value_.images)
      writer.name("preparationTime")
      nullableIntAdapter.toJson(writer, value_.preparationTime)
      writer.name("_rankingInfo")
      nullableRankingInfoAdapter.toJson(writer, value_._rankingInfo)
      writer.name("objectID")
      nullableStringAdapter.toJson(writer, value_.objectID)
      writer.name("vegetableServings")
      nullableFloatAdapter.toJson(writer, value_.vegetableServings)
      writer.name("validationIssues")
      nullableValidationIssuesAdapter.toJson(writer, value_.validationIssues)
      writer.name("isZPF")
      nullableBooleanAdapter.toJson(writer, value_.isZPF)
      writer.name("portions")
      nullableListOfPortionAdapter.toJson(writer, value_.portions)
      writer.name("isZpf")
      nullableBooleanAdapter.toJson(writer, value_.isZpf)
      writer.name("favoriteEntryId")
      nullableStringAdapter.toJson(writer, value_.favoriteEntryId)
      writer.name("glpServings")
      floatAdapter.toJson(writer, value_.glpServings)
      writer.name("proteinGrams")
      floatAdapter.toJson(writer, value_.proteinGrams)
      writer.name("serves")
      nullableStringAdapter.toJson(writer, value_.serves)
      writer.name("pointsInfo")
      nullablePointsInfoAdapter.toJson(writer, value_.pointsInfo)
      writer.name("scaling_factor")
      nullableDoubleAdapter.toJson(writer, value_.scalingFactor)
      writer.name("scaled_points")
      nullableFloatAdapter.toJson(writer, value_.scaledPoints)
      writer.name("AIImportedRecipeInfo")
      // Property aiImportedRecipeInfo is written under the capitalised key that fromJson matches
      // in options.
      nullableAIImportedRecipeInfoAdapter.toJson(writer, value_.aiImportedRecipeInfo)
      writer.name("name")
      // name is written like the other fields, so a round trip restores it through the
      // nameSpecified branch.
      nullableStringAdapter.toJson(writer, value_.name)
      writer.endObject()
   }
}
