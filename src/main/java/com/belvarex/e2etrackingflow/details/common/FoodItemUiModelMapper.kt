/*
 * Converts five kinds of food records (trackable items, recipe ingredients, foods, search results
 * and meal items) into the single FoodItemUiModel that the details screens render. Each public
 * overload copies the source's fields and fills in defaults for nulls, such as 0 points, an empty
 * name and zero quantity. Private helpers choose the food type and the servings label resource,
 * and for meal items they also build the display name and serving text. The Ingredient and
 * MealItem paths compute produce and protein by multiplying the chosen portion's per-serving
 * values by its size. The Food path falls back to the default portion when its own quantity,
 * points or protein are missing, and the object keeps no state, so calls may come in any order.
 */
package com.belvarex.e2etrackingflow.details.common

import android.content.Context

import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.data.models.MealItem
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.e2etrackingflow.details.common.models.SearchFoodAnalyticsInfo
import com.belvarex.e2etrackingflow.details.recipe.presentation.getDisplayServingDesc
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.foods.model.Food
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_util.StringUtil
import com.belvarex.search.model.SearchFood

import java.util.NoSuchElementException

import timber.log.Timber

object FoodItemUiModelMapper {

    /**
     * The name falls back from displayName to name to "", and quantity fills both quantity and
     * size. entryId and mealItems are set only when the item is a TrackedItem and are null
     * otherwise.
     */
    fun toFoodItemUiModel(trackableItem: TrackableItem): FoodItemUiModel {
        return trackableItem.run {
            FoodItemUiModel(
                id = id,
                versionId = versionId,
                sourceType = sourceType,
                foodType = getFoodType(trackableItem),
                points = points ?: 0,
                displayName = displayName ?: name ?: "",
                isSaved = isFavorite,
                servingsStringRes = getServingsStringRes(sourceType, aiImportedRecipeInfo),
                servingsDesc = servingDescText,
                serves = pointsInfo?.subItems?.servingSize?.toString(),
                portionId = portionId,
                quantity = quantity ?: 0f,
                size = quantity ?: 0f,
                entryId = (this as? TrackedItem)?.entryId,
                mealItems = (this as? TrackedItem)?.mealItems,
                isZPF = isZPF ?: false,
                trackedDate = trackedDate,
                produce = Produce(produce),
                protein = Protein(protein),
                aiImportedRecipeInfo = aiImportedRecipeInfo
            )
        }
    }

    fun toFoodItemUiModel(item: Ingredient, context: Context): FoodItemUiModel {
        // A NoSuchElementException from the lookup is treated as "no portion", so mapping goes on
        // with a null portion and a null portionId is looked up as an empty string.
        val portion = try {
            item.food?.getDefaultPortionWithId(item.portionId.orEmpty())
        } catch (e: NoSuchElementException) {
            null
        }

        val size = portion?.size ?: 0f
        // A zero size, from a missing portion or a portion of size 0, is only logged. Produce and
        // protein then come out as 0 because both are multiplied by size.
        if (size == 0f) {
            Timber.tagged("FoodItemUiModelMapper").e { "size is 0F,foodId: ${item.food?.id}, $item" }
        }
        // The name gets the note appended after ", " only when the note is non-empty: "Rice" with
        // "brown" gives "Rice, brown", and with "" gives "Rice". The servings text prefers the
        // food's servingDesc, then the portion's text for this quantity, then "".
        return item.run {
            FoodItemUiModel(
                id = itemId,
                versionId = itemVersionId,
                sourceType = itemType,
                points = points ?: 0,
                displayName = (food?.displayName ?: "") + (note?.takeIf { it.isNotEmpty() }?.let { ", $it" } ?: ""),
                isSaved = false,
                servingsStringRes = null,
                servingsDesc = food?.servingDesc ?: portion?.getDisplayServingDesc(context, quantity) ?: "",
                portionId = portionId,
                note = note,
                quantity = quantity,
                size = size,
                isZpf = isZpf ?: false,
                isZPF = isZpf ?: false,
                produce = Produce((portion?.glp1ServingsPerServing() ?: 0f) * size),
                protein = Protein((portion?.proteinPerServing() ?: 0f) * size)
            )
        }
    }

    /**
     * A null isScannedFood counts as false. Points come from the food itself, then from the
     * default portion for portionId (a NoSuchElementException gives null), then 0. Protein is used
     * as is only when positive, with the same default-portion fallback after that.
     */
    fun toFoodItemUiModel(foodItem: Food, isScannedFood: Boolean? = false): FoodItemUiModel {
        return foodItem.run {
            FoodItemUiModel(
                id = id,
                versionId = versionId,
                sourceType = sourceType,
                foodType = getFoodType(foodItem),
                points = points ?: try { getDefaultPortionWithId(portionId).points } catch (e: NoSuchElementException) { null } ?: 0,
                displayName = displayName ?: name ?: "",
                isSaved = isFavorite,
                servingsStringRes = getServingsStringRes(sourceType, aiImportedRecipeInfo),
                serves = pointsInfo?.subItems?.servingSize?.toString(),
                servingsDesc = servingDescText,
                entryId = null,
                portionId = portionId,
                quantity = foodItem.foodQuantity(),
                size = foodItem.foodQuantity(),
                isZpf = isZPF ?: false,
                isZPF = isZPF ?: false,
                isScannedFood = isScannedFood == true,
                mealItems = null,
                protein = Protein(if (this.protein > 0) protein else (try { getDefaultPortionProtein(portionId) } catch (e: NoSuchElementException) { null } ?: 0)),
                trackedDate = trackedDate,
                produce = Produce(produce),
                memberDisplayName = memberDisplayName,
                isAuthor = isAuthor,
                aiImportedRecipeInfo = aiImportedRecipeInfo
            )
        }
    }

    /**
     * A positive quantity is kept; otherwise the default portion's size is used, and then 0. For
     * example, a quantity of 0 with a portion size of 1.5 gives 1.5, and a null quantity with no
     * matching portion gives 0.
     */
    private fun Food.foodQuantity() = (if ((quantity ?: 0f) > 0) quantity else try { getDefaultPortionWithId(portionId).size } catch (e: NoSuchElementException) { null }) ?: 0f

    /**
     * The analytics info records objectID (or "" when it is null), the ranking info, the id and
     * the source type. The food type is decided after converting to a tracked item, quantity comes
     * from portionSize, and serves prefers the search result's own value over pointsInfo's serving
     * size.
     */
    fun toFoodItemUiModel(searchFood: SearchFood): FoodItemUiModel {
        return searchFood.run {
            FoodItemUiModel(
                id = _id,
                searchFoodAnalytics = SearchFoodAnalyticsInfo(
                    objectId = objectID ?: "",
                    rankingInfo = analyticsRankingInfo,
                    resultId = _id,
                    sourceType = sourceType
                ),
                versionId = versionId,
                sourceType = sourceType,
                foodType = getFoodType(this.toTrackedItem()),
                points = points ?: 0,
                portionId = portionId,
                quantity = portionSize?.toFloat() ?: 0f,
                size = quantity,
                isZPF = isZPF == true,
                isZpf = isZpf == true,
                displayName = _displayName ?: "",
                isSaved = isFavorite,
                servingsStringRes = getServingsStringRes(sourceType, aiImportedRecipeInfo),
                servingsDesc = _servingDesc ?: "",
                serves = serves ?: pointsInfo?.subItems?.servingSize?.toString(),
                protein = Protein(proteinGrams),
                produce = Produce(glpServings),
                aiImportedRecipeInfo = aiImportedRecipeInfo
            )
        }
    }

    private fun getServingsStringRes(sourceType: FoodSourceType?, recipeInfo: AIImportedRecipeInfo?): Int? {
        // Only member-type sources whose recipe is not AI-parsed get the label. A null source type
        // or an AI-parsed recipe gives null, while a member type with null recipe info still gets
        // created_by_you.
        return if (sourceType?.isMemberType() != true || recipeInfo?.isAIParsed == true) null else R.string.created_by_you

    }

    private fun getFoodType(trackableItem: TrackableItem): FoodType = with(trackableItem) {
        // The checks run in order (food, meal, recipe) and the first match wins; an item that
        // matches none of them is Unknown.
        when {
            isFood() -> FoodType.Food
            isMeal() -> FoodType.Meal
            isRecipe() -> FoodType.Recipe
            else -> FoodType.Unknown
        }
    }


    /**
     * The portion is looked up by portionId. A null portion gives size 0, and with it zero produce
     * and zero protein. AI recipe info is passed on only for a valid recipe.
     */
    fun toFoodItemUiModel(item: MealItem, context: Context): FoodItemUiModel {
        val portion = item.getPortion(item.portionId)

        val size = (portion?.size ?: 0f)

        return with(item) {
            FoodItemUiModel(
                id = itemId,
                versionId = itemVersionId,
                sourceType = itemType,
                foodType = getMealItemFoodType(item),
                points = points ?: 0,
                displayName = getMealItemName(item) ?: "",
                isSaved = isFavorite(),
                servingsStringRes = getMealItemServingStringRes(item),
                servingsDesc = getServings(context, item),
                portionId = portionId,
                quantity = quantity,
                size = size,
                note = note,
                produce = Produce((portion?.glp1ServingsPerServing() ?: 0f) * size),
                protein = Protein((portion?.proteinPerServing() ?: 0f) * size),
                aiImportedRecipeInfo = if (isRecipeValid()) {
                    item.recipe?.aiImportedRecipeInfo
                } else null,
            )
        }
    }

    private fun getMealItemServingStringRes(x: MealItem): Int? {
        // Recipe is checked before food, so an item that is valid as both gets the recipe label,
        // and one valid as neither gets no label.
        return when {
            x.isRecipeValid() -> R.string.meal_planning_meal_suggestion_recipes
            x.isFoodValid() -> R.string.meal_planning_meal_suggestion_foods
            else -> null
        }
    }

    /**
     * Recipe takes priority over food here too, but the fallback is Meal rather than the Unknown
     * used by getFoodType.
     */
    private fun getMealItemFoodType(mealItem: MealItem): FoodType = when {
        mealItem.isRecipeValid() -> FoodType.Recipe
        mealItem.isFoodValid() -> FoodType.Food
        else -> FoodType.Meal
    }

    /**
     * The note is appended after the name: a note starting with "(" is joined with a space, and
     * any other note with ", ". A null base name leaves only the note in the result.
     */
    private fun getMealItemName(mealItem: MealItem): String? =
        when {
            // A valid food uses the food's displayText; every other item uses the meal item's own
            // display name.
            mealItem.isFoodValid() -> mealItem.food?.displayText
            else -> mealItem.getDisplayName()
        }.let {
            val note = mealItem.note
            if (!StringUtil.isEmpty(note)) {
                // trims control characters and spaces from both ends
                val trimmedNote = note?.trim { char -> char <= ' ' }!!
                // For example, "Oatmeal" with the note " (large) " gives "Oatmeal (large)", and
                // with "plain" gives "Oatmeal, plain".
                if (it == null) {
                    trimmedNote
                } else if (trimmedNote.startsWith("(")) {
                    "$it $trimmedNote"
                } else {
                    "$it, $trimmedNote"
                }
            } else {
                it
            }
        }

    private fun getServings(context: Context, mealItem: MealItem): String =
        when {
            // A valid food with no matching portion, or a null from getPortionName, gives empty
            // text.
            mealItem.isFoodValid() -> mealItem.getPortion(mealItem.portionId)?.displayServingDesc(
                context,
                mealItem.quantity
            )
            else -> mealItem.getPortionName(context)
        }.orEmpty()
}
