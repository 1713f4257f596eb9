/*
 * Describes one food, recipe or meal row and turns it into display text or domain objects. The
 * text methods combine servingsDesc, the note, servingsStringRes and AI-import info with Android
 * string resources. getShortServings reads those resources through Compose, so it must run in
 * composition. The to* methods copy the same fields into Ingredient, MealItem and TrackedItem, and
 * use isFood and isRecipe to pick the item detail. Equality and hashing use id alone.
 */
package com.belvarex.e2etrackingflow.details.common.models

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.data.models.MealItem
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Nutrition
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein

/**
 * Matches one character: a digit, a slash or a Unicode fraction sign. Removing every match and
 * trimming the start turns "1½ cups" into "cups" and "1/2 cup" into "cup". Digits elsewhere are
 * removed too, so "slice (30g)" becomes "slice (g)".
 */
val FRACTION_DIGIT_REGEX = Regex("[0-9/⅛¼⅓⅜½⅝⅔¾⅞]")

/**
 * isTrackedItem is derived from entryId only when the constructor runs, so copy(entryId = ...)
 * keeps the old flag unless the flag is passed as well. isZPF and isZpf are separate flags, and
 * toIngredient counts the item as zero-point when either one is true.
 */
data class FoodItemUiModel(
    val id: String?,
    val versionId: String?,
    val sourceType: FoodSourceType?,
    val foodType: FoodType = FoodType.Unknown,
    val points: Int,
    val displayName: String,
    val isSaved: Boolean,
    val servingsStringRes: Int?,
    val servingsDesc: String,
    val entryId: String? = null,
    val serves: String? = null,
    val portionId: String? = null,
    val note: String? = null,
    val quantity: Float = 0f,
    val size: Float? = 0f,
    val searchFoodAnalytics: SearchFoodAnalyticsInfo? = null,
    val overallPosition: Int = 0,
    val ids: List<String> = emptyList(),
    val isZPF: Boolean = false,
    val isZpf: Boolean = false,
    val isTrackedItem: Boolean = !entryId.isNullOrBlank(),
    val isScannedFood: Boolean = false,
    val mealItems: List<TrackedItem>? = null,
    val trackedDate: String? = null,
    val produce: Produce = Produce(0),
    val protein: Protein = Protein(0),
    val isAuthor: Boolean? = false,
    val memberDisplayName: String? = "",
    val aiImportedRecipeInfo: AIImportedRecipeInfo? = null,
    val isSelected: Boolean = false,
    val rowNumber: Int = 0
) {
    // Returns a suffix meant to follow other text. With a host in sourceUrl it gives " • h", or "
    // • <edited text> • h" when isEdited is true. Without a parsable host it returns "", which
    // drops the edited mark as well.
    private fun getAiRecipeDescription(context: Context): String {
        val domain = aiImportedRecipeInfo?.sourceUrl?.let { Uri.parse(it) }?.host

        val sourceSuffix = aiImportedRecipeInfo?.isEdited
            ?.takeIf { it }
            ?.let { " • ${context.getString(R.string.recipe_estimator_edited_by_you)}" }.orEmpty()

        return domain?.let { "$sourceSuffix • $it" } ?: ""
    }

    fun getServingsLongDescription(context: Context): String {
        return if (this.isScannedFood) {
            getScannedFoodServingsLongDescription(context)
        } else {
            getFoodServingsLongDescription(context)
        }
    }

    fun getScannedFoodServingsLongDescription(context: Context): String {
        // isAuthor takes precedence over memberDisplayName, and with neither set, createdBy is
        // null.
        val createdBy = when {
            isAuthor == true ->
                context.getString(R.string.created_by_you).capitalize()
            !memberDisplayName.isNullOrEmpty() ->
                context.getString(R.string.created_by, memberDisplayName).capitalize()
            else -> null
        }

        var desc = context.getString(R.string.food_tracking_default_serving_desc)

        // There are four cases. With both parts the result is "servingsDesc • createdBy", and with
        // only servingsDesc it is servingsDesc alone. With only createdBy it is the default
        // serving text followed by createdBy, and with neither it is the default text.
        desc = if (this.servingsDesc.isNotEmpty() && createdBy.isNullOrEmpty().not()) {
            "$servingsDesc • $createdBy"
        } else if (this.servingsDesc.isNotEmpty()) {
            servingsDesc
        } else if (createdBy.isNullOrEmpty().not()) {
            "$desc • $createdBy"
        } else {
            desc
        }
        return desc
    }

    // AI-imported recipes always show the default serving text, never servingsDesc, followed by
    // the source suffix. Other items use getServingsDescription, and their suffix is empty because
    // aiImportedRecipeInfo is null.
    fun getFoodServingsLongDescription(context: Context): String {
        val aiRecipeSource = getAiRecipeDescription(context)

        val text = if (aiImportedRecipeInfo != null)
            context.getString(R.string.food_tracking_default_serving_desc)
        else getServingsDescription(context)

        return text + aiRecipeSource
    }

    // With servingsStringRes set, the result is servingsDesc, plus " • " and the resource text for
    // non-foods. When servingsDesc is empty, it is the default text and the resource instead, and
    // the note is left out in every case. Only a null resource appends prepNote, so "1 cup" with
    // note "chopped" gives "1 cup, chopped".
    private fun getServingsDescription(context: Context): String {
        val servings = servingsStringRes?.let { desc ->
            if (this.servingsDesc.isNotEmpty()) {
                servingsDesc + if (!isFood()) " • ${context.getString(desc)}" else ""
            } else {
                "${context.getString(R.string.food_tracking_default_serving_desc)} " +
                        "• ${context.getString(desc)}"
            }
        }

        return servings ?: (servingsDesc + prepNote)
    }

    // Null or empty notes add nothing. A note starting with '(' follows a space, as in " (raw)",
    // and any other note follows a comma, as in ", diced".
    private val prepNote: String
        get() {
            val prep = note
            return when {
                prep.isNullOrEmpty() -> ""
                noParenthesis(prep) -> ", $prep"
                else -> " $prep"
            }
        }

    // False only when the note contains '(' or ',' and starts with '('
    private fun noParenthesis(prepNote: String): Boolean {
        val parenthesisSet = setOf('(', ',')
        prepNote.lowercase().forEach {
            if (parenthesisSet.contains(it)) {
                // Returns at the first '(' or ','. A leading '(' is itself such a character, so
                // the result is false exactly when the note starts with '('; "diced, fresh" gives
                // true.
                return prepNote[0] != '('
            }
        }
        return true
    }

    // Marked @Composable because stringResource needs composition. Unlike getServingsDescription,
    // it never adds the note and shows only servingsDesc for foods. When servingsDesc is empty, it
    // shows the default text alone, without the resource.
    @Composable
    fun getShortServings(): String {
        var description = servingsStringRes?.let { desc ->
            if (this.servingsDesc.isNotEmpty()) {
                if (this.isFood()) {
                    servingsDesc
                } else {
                    servingsDesc + " • ${stringResource(desc)}"
                }
            } else {
                stringResource(R.string.food_tracking_default_serving_desc)
            }
        }
        if (description == null) {
            description = servingsDesc
        }

        return description
    }

    // The foodType and sourceType checks can overlap. An item with foodType Recipe and sourceType
    // MEMBERFOOD passes both isFood and isRecipe, and toMealItem treats it as a food because
    // isFood is checked first.
    fun isFood(): Boolean = foodType == FoodType.Food ||
            sourceType == FoodSourceType.WWFOOD ||
            sourceType == FoodSourceType.WWVENDORFOOD ||
            sourceType == FoodSourceType.MEMBERFOOD

    fun isMeal(): Boolean = foodType == FoodType.Meal ||
            sourceType == FoodSourceType.MEMBERMEAL ||
            sourceType == FoodSourceType.WWMEAL

    fun isRecipe(): Boolean = foodType == FoodType.Recipe ||
            sourceType == FoodSourceType.WWRECIPE ||
            sourceType == FoodSourceType.MEMBERRECIPE

    fun isQuickAdd(): Boolean = sourceType == FoodSourceType.QUICKADD

    // Builds an Ingredient with one default portion, and a null or zero size becomes 1f. The
    // portion gets protein and produce through convertToDefault(), while the Food gets their raw
    // value.
    fun toIngredient() = Ingredient(
        itemId = id,
        itemType = sourceType,
        itemVersionId = versionId,
        name = displayName,
        portionId = portionId,
        note = note,
        quantity = quantity,
        food = Food(
            portions = listOf(
                Portion(
                    internalName = servingsDesc.replace(FRACTION_DIGIT_REGEX, "").trimStart(),
                    isDefault = true,
                    id = portionId,
                    nutrition = Nutrition(
                        protein = protein.convertToDefault().toFloat(),
                    ),
                    points = points,
                    size = if (size != null && size != 0f) size else 1f,
                    glpServings = produce.convertToDefault().toFloat()
                )
            ),
            glpServings = produce.value.toFloat(),
            proteinGrams = protein.value.toFloat(),
            id = id,
            sourceType = sourceType,
            quantity = quantity,
            displayName = displayName,
            servingDesc = servingsDesc
        ),
        points = points,
        isZpf = isZPF || isZpf
    )

    // itemDetail is a Food for foods, a Recipe for recipes and null otherwise. Unlike in
    // toIngredient, size is passed as it is, null or zero included.
    fun toMealItem(): MealItem = MealItem(
        itemId = id,
        itemType = sourceType,
        itemVersionId = versionId,
        points = points,
        portionId = portionId,
        quantity = quantity,
        note = note,
        itemDetail = if (isFood()) {
            Food(id = id,
                versionId = versionId,
                displayName = displayName,
                portions = listOf(
                    com.belvarex.food.foods.model.Portion(
                        internalName = servingsDesc.replace(FRACTION_DIGIT_REGEX, "").trimStart(),
                        size = this.size,
                        id = portionId,
                        isDefault = true,
                        points = points,
                        nutrition = Nutrition(
                            protein = protein.convertToDefault().toFloat(),
                        ),
                        glpServings = this.produce.convertToDefault().toFloat()
                    )
                ),
                quantity = quantity,
                servingDesc = servingsDesc
            )
        } else if (isRecipe()) {
            Recipe(
                id = id,
                versionId = versionId,
                portionId = portionId,
                quantity = quantity,
                displayName = displayName,
                servingDesc = servingsDesc
            )
        } else null
    )

    // Returns null for rows without an entry; otherwise the result keeps mealItems but not
    // sourceType or points.
    fun toTrackedItem(): TrackedItem? = if (!isTrackedItem) null else
        TrackedItem(
            entryId = entryId,
            quantity = quantity,
            id = id,
            versionId = versionId,
            mealItems = mealItems
        )

    // Always builds an item, even when entryId is null; the overload below also sets timeOfDay.
    fun toTrackableItem(): TrackedItem = TrackedItem(
        quantity = quantity,
        entryId = entryId,
        id = id,
        versionId = versionId,
        sourceType = sourceType,
        isFavorite = isSaved,
        portionId = portionId,
        points = points,
        name = displayName,
        servingDesc = servingsDesc,
        trackedDate = trackedDate,
    )

    fun toTrackableItem(timeOfDay: TimeOfDay): TrackedItem = TrackedItem(
        quantity = quantity,
        entryId = entryId,
        id = id,
        versionId = versionId,
        sourceType = sourceType,
        isFavorite = isSaved,
        portionId = portionId,
        points = points,
        name = displayName,
        servingDesc = servingsDesc,
        trackedDate = trackedDate,
        timeOfDay = timeOfDay
    )

    // Two models with the same id are equal whatever their other fields, so sets, distinct and
    // contains treat them as duplicates. All models with a null id are equal to each other.
    override fun equals(other: Any?): Boolean =
        other is FoodItemUiModel && id == other.id

    override fun hashCode(): Int {
        // Hash on id only, matching equals.
        val result = id.hashCode()

        return result
    }
}
