/*
 * Holds one food search hit, parsed from JSON by a Moshi-generated adapter, and puts it into a
 * shape shared with the other search hit types. Computed properties derive display values from the
 * raw fields: a portion size snapped to common fractions, protein and produce for the chosen
 * quantity, and names with HTML decoded. toTrackedItem turns the hit into a TrackedItem.
 * Parcelable support is written by hand, so writeToParcel and CREATOR.createFromParcel must go
 * through the fields in the same order, with an int presence flag before each nullable value.
 */
package com.belvarex.search.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.core.text.HtmlCompat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.FoodType
import com.belvarex.food.common.model.HasValidationIssues
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.model.ValidationIssues
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.tracking.search.data.mapper.RankingInfoToAnalyticsSessionRankingInfoMapper
import com.belvarex.foundation.model.search.SearchHit
import com.belvarex.space.contenthub.search.model.RankingInfo

import kotlin.reflect.full.memberProperties
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.truncate

/**
 * This contains the parsed data for a search hit that we are interested in for food
 * and normalize it amongst all the other types of search hits that we have
 *
 */
@JsonClass(generateAdapter = true)
@Keep
open class SearchFood(
    @JvmField var _id: String? = null,
    @JvmField var versionId: String? = null,
    @JvmField var sourceType: FoodSourceType? = null,
    var type: FoodType? = null,
    @JvmField var _displayName: String? = null,
    @JvmField var _ingredientName: String? = null,
    @JvmField var _servingDesc: String? = null,
    @Json(name = "quantity") var portionSize: Double? = null,
    @JvmField var points: Int? = null,
    @JvmField var pointsPrecise: Float? = null,
    var isFavorite: Boolean = false,
    @JvmField var portionId: String? = null,
    @JvmField var portionName: String? = null,
    @JvmField var portionDisplayName: String? = null,
    @JvmField var analytics: List<SearchFoodAnalytics>? = null,
    @JvmField var sourceId: Long? = null,
    @JvmField var images: DiscoverRecipesImage? = null,
    @JvmField var preparationTime: Int? = null,
    var _rankingInfo: RankingInfo? = null,
    var objectID: String? = null,
    @JvmField var vegetableServings: Float? = null,
    override var validationIssues: ValidationIssues? = null,
    @JvmField var isZPF: Boolean? = null,
    val portions: List<Portion>? = emptyList(),
    var isZpf: Boolean? = null,
    var favoriteEntryId: String? = null,
    var glpServings: Float = 0F,
    var proteinGrams: Float = 0F,
    val serves: String? = null,
    open val pointsInfo: PointsInfo? = null,
    @Json(name = "scaling_factor") val scalingFactor: Double? = 1.0,
    @Json(name = "scaled_points") val scaledPoints: Float? = 1F,
    @Json(name = "AIImportedRecipeInfo") open val aiImportedRecipeInfo: AIImportedRecipeInfo? = null
) : SearchHit(), HasValidationIssues, Parcelable {

    /**
     * Food name: use the ingredient name when it is present
     */
    init {
        // Runs on every construction path, including Moshi parsing and createFromParcel, so a
        // non-empty ingredient name replaces the display name. The replaced value is what later
        // gets written to a parcel; an empty ingredient name keeps the original display name.
        _displayName = _ingredientName?.takeIf { it.isNotEmpty() } ?: _displayName
    }

    // Returns null when portions is null or no portion's id equals portionId; when more than one
    // matches, the first in list order wins.
    fun getDefaultPortion() = portions?.find { it.id == portionId }

    // Narrows portionSize to Float, so it can lose precision; null stays null.
    @Deprecated("Use portionSize")
    val quantity: Float?
        get() = portionSize?.toFloat()

    // A null portionSize gives 0.0. Example: portionSize 1.3 with scalingFactor 1.0 gives whole
    // part 1, and fraction 0.3 snaps to 0.333, so the result is 1.333. A portionSize of 2.95 snaps
    // its fraction up to 1.0, giving 3.0.
    val portionSizeScaled: Double
        get() {
            val portionSize = portionSize?.toDouble() ?: 0.0
            val portionSizeScaled = portionSize * (scalingFactor ?: 1.0)
            val decimalMapperKey = (portionSizeScaled % 1.0).withThreeDigits
            val portionSizeScaledUpdated =
                portionSizeScaled.toWholeNumber + decimalMapperKey.mapToFractionValue
            return portionSizeScaledUpdated
        }

    // Example: a default portion with 5 per serving and portionSize 2 gives 10. With no
    // per-serving value, proteinGrams 20 over a default portion size of 4, times portionSize 2,
    // also gives 10.
    val proteinForServings: Double
        get() {
            // Prefers the default portion's per-serving value multiplied by quantity, and falls
            // back to proteinGrams scaled by the default portion size.
            return getDefaultPortion()?.proteinPerServing()
                ?.let { calculateValueForFoodServings(it) }
                ?: calculateValueForServings(proteinGrams)
        }

    // Follows the same two paths as proteinForServings, using glp1ServingsPerServing on the
    // default portion first.
    val produceForServings: Double
        get() {
            // The fallback uses glpServings.
            return getDefaultPortion()?.run { glp1ServingsPerServing() }
                ?.let { calculateValueForFoodServings(it) }
                ?: calculateValueForServings(glpServings)
        }

    // A null portionSize counts as one serving, so the value is returned unchanged, widened to
    // Double.
    private fun calculateValueForFoodServings(value: Float) =
        value.times((portionSize ?: 1.0))

    // Divides by the default portion's size, or by 1 when there is no default portion or its size
    // is null, and then multiplies by portionSize, which defaults to 1.0.
    private fun calculateValueForServings(value: Float): Double {
        val defaultPortionSize = getDefaultPortion()
            ?.takeIf { it.size != null }?.size ?: 1f
        return value.div(defaultPortionSize)
            .times(
                portionSize?.toDouble() ?: 1.0
            )
    }

    // Turns HTML tags and entities in the serving description into plain text; null when there is
    // no description.
    val encodedDescription: String?
        get() {
            return _servingDesc?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            }
        }

    // Tries the capitalized ingredient name first, then the HTML-decoded display name, then the
    // inherited name. An empty ingredient name yields "" rather than null, so it does not fall
    // through to the display name.
    override val encodedName: String
        get() {
            val encodedName = encodedIngredientName
                ?: _displayName?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }
            return encodedName ?: super.encodedName
        }

    /**
     * Ranking info prepared for AS
     */
    val analyticsRankingInfo: AnalyticsSession.Type.Search.Event.Action.RankingInfo
        get() = RankingInfoToAnalyticsSessionRankingInfoMapper.invoke(_rankingInfo)

    /**
     * Decodes the HTML in the ingredient name and capitalizes the first letter
     */
    val encodedIngredientName: String?
        get() {
            // The elvis return leaves the getter with null when there is no ingredient name, so
            // nothing below runs on null.
            var encodedName = _ingredientName?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            } ?: return null

            // The empty-string guard keeps index 0 from throwing. Example: "apple" becomes
            // "Apple". titlecase returns a String, so a few characters turn into more than one
            // character.
            if (encodedName.isNotEmpty()) {
                val firstChar: Char = encodedName[0]
                val transformedFirstChar =
                    if (Character.isLowerCase(firstChar)) firstChar.titlecase() else firstChar.toString()
                encodedName = transformedFirstChar + encodedName.substring(1)
            }
            return encodedName
        }

    // A null type or any other FoodType gives false.
    val isMemberType: Boolean
        get() {
            return when (type) {
                FoodType.MEMBER_RECIPE, FoodType.MEMBER_MEAL, FoodType.MEMBER_FOOD -> true
                else -> false
            }
        }

    // Example: pointsPrecise 6 with portionSize 3 gives 2. Null pointsPrecise counts as 0, and a
    // null portionSize divides by 1.
    val pointsPerServing: Float
        get() {
            val pointsPrecise = pointsPrecise ?: 0F
            return pointsPrecise / (portionSize?.toFloat() ?: 1F)
        }

    // Uses portionSize when it is present; otherwise takes the value DescriptionParser reads from
    // the decoded serving description, which may itself be null.
    val parsedQuantity: Float
        get() = portionSize?.toFloat() ?: DescriptionParser.parseDescription(encodedDescription)

    // Gives an empty list instead of null when there are no images.
    val imageList: List<RecipeImage>
        get() = images?.toList() ?: listOf()

    // An empty portionName is swapped for portionDisplayName, while a null one stays null.
    // Quantity defaults to 1, and isActive is always true. The display name prefers the inherited
    // name over _displayName.
    open fun toTrackedItem(): TrackedItem =
        TrackedItem(
            id = _id,
            versionId = versionId,
            sourceType = sourceType,
            sourceId = sourceId,
            isFavorite = isFavorite,
            portionId = portionId,
            portionName = portionName?.let { if (it.isEmpty()) portionDisplayName else it },
            isActive = true,
            ingredientName = _ingredientName,
            displayName = name ?: _displayName,
            quantity = portionSize?.toFloat() ?: 1f,
            points = points,
            pointsPrecise = pointsPrecise ?: 0F,
            servingDesc = _servingDesc,
            vegetableServings = vegetableServings,
            images = images?.toList(),
            produce = glpServings,
            protein = proteinGrams,
            aiImportedRecipeInfo = aiImportedRecipeInfo
        )

    // Two separately parsed flags exist, and the food counts as zero-point when either one is
    // true.
    val isFoodZpf: Boolean
        get() = isZPF == true || isZpf == true

    // Identity is _id, versionId and sourceType together. Other fields, such as portion or
    // favorite state, do not affect equality.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null -> false
            other !is SearchFood -> false
            this._id != other._id || this.versionId != other.versionId
                    || this.sourceType != other.sourceType -> {
                return false
            }
            else -> true
        }
    }

    // Hashes only _id, which stays consistent with equals because equal objects share _id. A null
    // _id hashes to 0.
    override fun hashCode(): Int {
        return _id.hashCode()
    }

    // Each nullable field is written as a 0/1 presence int followed by its value only when
    // present. Enums go in by name, and lists as a count followed by each element. Any change here
    // must be mirrored in createFromParcel in the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(versionId)
        if (sourceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(sourceType!!.name)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type!!.name)
        }
        parcel.writeString(_displayName)
        parcel.writeString(_ingredientName)
        parcel.writeString(_servingDesc)
        if (portionSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(portionSize!!)
        }
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points!!)
        }
        if (pointsPrecise == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(pointsPrecise!!)
        }
        // Non-null Boolean stored as an int with no presence flag.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(portionId)
        parcel.writeString(portionName)
        parcel.writeString(portionDisplayName)
        if (analytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(analytics!!.size)
            analytics!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (sourceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sourceId.let { it!! })
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.let { it!!.writeToParcel(parcel, flags) }
        }
        if (preparationTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(preparationTime!!)
        }

        // writeParcelable records null on its own, so no presence flag is written here, and
        // readParcelable reads it back symmetrically.
        parcel.writeParcelable(_rankingInfo, flags)
        parcel.writeString(objectID)
        if (vegetableServings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vegetableServings!!)
        }
        if (validationIssues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            validationIssues!!.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes two ints: the presence flag, then 1 or 0 for the value.
        if (isZPF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isZPF!!) 1 else 0)
        }
        if (portions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(portions.size)
            portions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (isZpf == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isZpf!!) 1 else 0)
        }
        // These fields are non-null or nullable Strings, so they are written without presence
        // flags.
        parcel.writeString(favoriteEntryId)
        parcel.writeFloat(glpServings)
        parcel.writeFloat(proteinGrams)
        parcel.writeString(serves)
        if (pointsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pointsInfo!!.writeToParcel(parcel, flags)
        }

        // A missing scalingFactor is read back as an explicit null, not the constructor default of
        // 1.0, so portionSizeScaled then uses its own 1.0 fallback.
        if (scalingFactor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(scalingFactor)
        }
        if (scaledPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(scaledPoints)
        }
        if (aiImportedRecipeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aiImportedRecipeInfo!!.writeToParcel(parcel, flags)
        }
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Built once by reflection when the companion initializes. It collects the name of every
         * member property, computed ones such as encodedName and portionSizeScaled included.
         */
        @JvmStatic
        val attributesToRetrieve: Set<String> = SearchFood::class.memberProperties.map { it.name }.toSet()

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchFood> {
            // Reads in exactly the write order. valueOf throws on an enum name it does not know,
            // and the non-null assertions throw if a flagged string is missing. Lists are rebuilt
            // from the count read just before their elements.
            override fun createFromParcel(parcel: Parcel): SearchFood {
                return SearchFood(
                    _id = parcel.readString(),
                    versionId = parcel.readString(),
                    sourceType = if (parcel.readInt() == 0) null else FoodSourceType.valueOf(
                        parcel.readString()
                            .let { it!! }),
                    type = if (parcel.readInt() == 0) null else FoodType.valueOf(parcel.readString().let { it!! }),
                    _displayName = parcel.readString(),
                    _ingredientName = parcel.readString(),
                    _servingDesc = parcel.readString(),
                    portionSize = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    points = if (parcel.readInt() == 0) null else parcel.readInt(),
                    pointsPrecise = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    isFavorite = parcel.readInt() != 0,
                    portionId = parcel.readString(),
                    portionName = parcel.readString(),
                    portionDisplayName = parcel.readString(),
                    analytics = if (parcel.readInt() == 0) null else mutableListOf<SearchFoodAnalytics>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(SearchFoodAnalytics.CREATOR.createFromParcel(parcel))
                        }
                    },
                    sourceId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    images = if (parcel.readInt() == 0) null
                    else DiscoverRecipesImage.CREATOR.createFromParcel(parcel),
                    preparationTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                    _rankingInfo = parcel.readParcelable(SearchFood::class.java.classLoader),
                    objectID = parcel.readString(),
                    vegetableServings = if (parcel.readInt() == 0) null
                    else parcel.readFloat(),
                    validationIssues = if (parcel.readInt() == 0) null
                    else ValidationIssues.CREATOR.createFromParcel(parcel),
                    isZPF = if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0,
                    portions = if (parcel.readInt() == 0) null
                    else mutableListOf<Portion>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(Portion.CREATOR.createFromParcel(parcel))
                        }
                    },
                    isZpf = if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0,
                    favoriteEntryId = parcel.readString(),
                    glpServings = parcel.readFloat(),
                    proteinGrams = parcel.readFloat(),
                    serves = parcel.readString(),
                    pointsInfo = if (parcel.readInt() == 0) null
                    else PointsInfo.CREATOR.createFromParcel(parcel),
                    scalingFactor = if (parcel.readInt() == 0) null
                    else parcel.readDouble(),
                    scaledPoints = if (parcel.readInt() == 0) null
                    else parcel.readFloat(),
                    aiImportedRecipeInfo = if (parcel.readInt() == 0) null
                    else AIImportedRecipeInfo.CREATOR.createFromParcel(parcel)
                )
            }

            // Required by Parcelable.Creator; slots start as null.
            override fun newArray(size: Int): Array<SearchFood?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Rounds to three decimals, which removes float noise such as 0.30000000000000004 becoming 0.3
 * before snapping.
 */
private val Double.withThreeDigits: Double get() = round(1000.0 * this) / 1000.0

/**
 * Truncates toward zero, giving the whole part that the snapped fraction is added to.
 */
private val Double.toWholeNumber: Double get() = truncate(this)

/**
 * Snaps the value's fractional part to the nearest entry in the set and keeps the floor. Because
 * the set includes 1.0, a fraction such as 0.95 rounds up to the next whole number. On a tie, the
 * first entry in the set's insertion order wins.
 */
private val Double.mapToFractionValue: Double
   get() {
      val fractionList = setOf<Double>(0.0, 0.25, 0.5, 0.75, 0.333, 0.666, 0.125, 0.375, 0.625, 0.875, 1.0)
      // Rounding before subtracting the floor lets 0.9999 become 1.0 - 0 = 1.0 here, and it then
      // snaps to 1.0.
      val decimalPart = withThreeDigits - floor(this)
      val closestDifferenceForFractions = fractionList.minByOrNull {
         abs(it - decimalPart)
      }
      // minByOrNull only returns null for an empty set, and this set is never empty.
      return floor(this).plus(closestDifferenceForFractions ?: 0.0)
   }
