/*
 * An abstract, Parcelable model for an item that can be logged, whose many nullable fields are
 * supplied by subclasses. Every kind check compares sourceType against one FoodSourceType constant
 * through a private infix helper, and the food, recipe and meal groupings are built from those
 * checks. Moshi reads the "portionSize" key into quantity and the "AIImportedRecipeInfo" key into
 * aiImportedRecipeInfo.
 */
package com.belvarex.food.common.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.RecipeImage

@JsonClass(generateAdapter = false)
abstract class TrackableItem : HasPoints, HasValidationIssues, Parcelable {

    abstract val id: String?
    abstract val uuid: String?
    abstract val versionId: String?
    abstract val name: String?
    abstract val sourceId: Long?
    abstract val sourceType: FoodSourceType?
    abstract val isFavorite: Boolean
    abstract val favoriteEntryId: String?
    abstract val portionId: String?
    abstract val portionName: String?
    abstract val portionTypeId: Long?
    abstract val sourcePortionId: Long?
    abstract val isActive: Boolean
    /**
     * Overrides the points value declared by HasPoints, so subclasses can leave it null.
     */
    abstract override val points: Int?
    abstract val vegetableServings: Float?
    abstract val pointsPrecise: Float?
    abstract val timeOfDay: TimeOfDay?
    abstract val mealName: String?
    abstract val mealId: String?
    abstract val mealVersionId: String?
    abstract val mealSourceType: FoodSourceType?
    abstract val mealSourceId: Long?
    abstract val displayName: String?
    abstract val servingDesc: String?
    abstract val trackedDate: String?
    abstract val localId: String?
    abstract val planItemId: String?
    abstract val pointsInfo: PointsInfo?
    abstract val isZPF: Boolean?
    open val protein: Float = 0F
    /**
     * Like protein, this defaults to 0 rather than null unless a subclass overrides it.
     */
    open val produce: Float = 0F
    abstract val images: List<RecipeImage>?
    @Json(name = "AIImportedRecipeInfo")
    abstract val aiImportedRecipeInfo: AIImportedRecipeInfo?

    @Json(name = "portionSize")
    abstract val quantity: Float?
    abstract override val validationIssues: ValidationIssues?

    val servingDescText: String
        get() = servingDesc ?: portionName ?: ""

    /**
     * Vendor food counts as food. A quick-add item answers false to isFood, isRecipe and isMeal,
     * so getTrackableType reports it as a food (1).
     */
    fun isFood(): Boolean = isMemberFood() || isWWFood() || isVendorFood()
    fun isRecipe(): Boolean = isMemberRecipe() || isWWRecipe()
    fun isMeal(): Boolean = isMemberMeal() || isWWMeal()

    /**
     * The analytics type of the item: 1 a food, 2 a meal, 3 a recipe (AnalyticUtil's codes).
     */
    fun getTrackableType(): Int = if (isMeal()) 2 else if (isRecipe()) 3 else 1

    /**
     * Each check uses ==, so an item whose sourceType is null matches none of these checks.
     */
    fun isWWFood(): Boolean = this confirmSourceType FoodSourceType.WWFOOD
    fun isMemberFood(): Boolean = this confirmSourceType FoodSourceType.MEMBERFOOD
    fun isVendorFood(): Boolean = this confirmSourceType FoodSourceType.WWVENDORFOOD
    fun isWWRecipe(): Boolean = this confirmSourceType FoodSourceType.WWRECIPE
    fun isMemberRecipe(): Boolean = this confirmSourceType FoodSourceType.MEMBERRECIPE
    fun isWWMeal(): Boolean = this confirmSourceType FoodSourceType.WWMEAL
    fun isMemberMeal(): Boolean = this confirmSourceType FoodSourceType.MEMBERMEAL
    fun isQuickAdd(): Boolean = this confirmSourceType FoodSourceType.QUICKADD
    /**
     * True only for member-owned sources of any kind. WW, vendor and quick-add items are excluded.
     */
    fun isMemberFoodItem(): Boolean = isMemberFood() || isMemberRecipe() || isMemberMeal()

    /**
     * The default is displayName, and subclasses may override this to show different text.
     */
    open val displayText: String?
        get() = this.displayName

    /**
     * The parameter can't be null, so an item whose uuid is null is never owned by anyone.
     */
    fun isOwnedBy(uuid: String): Boolean = this.uuid == uuid

    /**
     * The kind checks above all route through this single equality test.
     */
    private infix fun confirmSourceType(sourceType: FoodSourceType): Boolean = this.sourceType == sourceType
}
