/*
 * Builds and keeps the shared TempItemSource of meal items, filling in food or recipe details for
 * each item by blocking on a coroutine load. getTempMealItems returns that same list object, not a
 * copy. It is filled in one of two ways: from parcelable items, whose duplicates are merged first,
 * or from the caller's meal items, where inactive shared items are pruned first. Only items
 * flagged active survive a later call of the second kind.
 */
package com.belvarex.food.common.data

import com.belvarex.food.builder.meal.MealItems
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.ModelLoadException
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.myday.common.main.ProgramPlanUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class TempMealItemsUseCase(
        private val foodDetailsRepository: DetailsDataRepository<Food>,
        private val recipeDetailsRepository: DetailsDataRepository<Recipe>,
        private val programPlanUseCase: ProgramPlanUseCase,
        private val tempMealItems: TempItemSource<MealItem>
) {

    fun getTempMealItems(): List<MealItem> {
        return tempMealItems
    }

    @Throws(ModelLoadException::class)
    fun loadTempMealItems(parcelableFoodItems: ArrayList<ParcelableFoodItem>) {
        // Duplicates are found through ParcelableFoodItem equality, and the first occurrence
        // absorbs the later portions. For example, equal items with portions 1.0 and 2.5 leave one
        // entry of 3.5. This changes the caller's first object.
        val foodItems = mutableMapOf<ParcelableFoodItem, ParcelableFoodItem>()
        for (foodItem in parcelableFoodItems) {
            val existingFoodItem = foodItems[foodItem]
            if (existingFoodItem != null) {
                existingFoodItem.portionSize = existingFoodItem.portionSize!! + foodItem.portionSize!!
            } else {
                foodItems[foodItem] = foodItem
            }
        }

        // mutableMapOf keeps insertion order, so meal items follow the order in which each item
        // first appears.
        for (parcelableFoodItem in foodItems.keys) {
            val mealItem = MealItem(parcelableFoodItem.id,
                                     parcelableFoodItem.versionId,
                                     parcelableFoodItem.sourceType,
                                     parcelableFoodItem.portionId,
                                     parcelableFoodItem.portionSize!!,
                                     parcelableFoodItem.vegetableServings)

            // An item that is not marked active would be pruned by the other overload.
            mealItem.isActive = true

            when (parcelableFoodItem.sourceType) {
                FoodSourceType.WWRECIPE,
                FoodSourceType.MEMBERRECIPE  -> populateRecipe(mealItem)
                else                         -> populateFood(mealItem)
            }

            // Items are appended without checking for an existing itemId.
            tempMealItems.add(mealItem)
        }
    }

    @Throws(ModelLoadException::class)
    fun loadTempMealItems(mealItems: MutableList<MealItem>) {
        MealItems.fixupMealItemList(tempMealItems)
        MealItems.fixupMealItemList(mealItems)
        val iterator = tempMealItems.iterator()
        while (iterator.hasNext()) {
            val tempMealItem = iterator.next()
            // Any flag value other than true counts as inactive. The first caller entry with the
            // same itemId is also dropped.
            if (tempMealItem.isActive != true) {
                iterator.remove()
                removeDeletedItem(mealItems, tempMealItem)
            }
        }

        // Caller items are marked active even when they are skipped as duplicates.
        for (mealItem in mealItems) {
            mealItem.isActive = true
            if (tempContains(mealItem)) {
                continue
            }
            when (mealItem.itemType) {
                FoodSourceType.WWRECIPE,
                FoodSourceType.MEMBERRECIPE  -> {
                    // Details are fetched only when they are missing, so objects that were loaded
                    // before avoid a blocking call.
                    if (mealItem.recipe == null) {
                        populateRecipe(mealItem)
                    }
                }
                else                         -> {
                    if (mealItem.food == null) {
                        populateFood(mealItem)
                    }
                }
            }
            tempMealItems.add(mealItem)
        }
    }

    /**
     * Matching is by itemId, and two null ids count as equal.
     */
    private fun tempContains(mealItem: MealItem): Boolean {
        for (tempMealItem in tempMealItems) {
            if (tempMealItem.itemId == mealItem.itemId) {
                return true
            }
        }
        return false
    }

    private fun removeDeletedItem(
            mealItems: MutableList<MealItem>,
            tempMealItem: MealItem
    ) {
        // Only the first match is removed.
        val mealItemIterator = mealItems.iterator()
        while (mealItemIterator.hasNext()) {
            if (tempMealItem.itemId == mealItemIterator.next().itemId) {
                mealItemIterator.remove()
                break
            }
        }
    }

    private fun populateFood(mealItem: MealItem) {
        // blockingGet holds the calling thread until the load finishes. Unconfined starts the
        // coroutine on that same thread.
        val food = rxSingle(Dispatchers.Unconfined) {
            val request = toDetailsRequest(mealItem)
            val plan = programPlanUseCase.programPlan()
            foodDetailsRepository.load(request, plan)
        }.blockingGet()
        mealItem.food = food
    }

    private fun populateRecipe(mealItem: MealItem) {
        val recipe = rxSingle(Dispatchers.Unconfined) {
            val request = toDetailsRequest(mealItem)
            val plan = programPlanUseCase.programPlan()
            recipeDetailsRepository.load(request, plan)
        }.blockingGet()
        mealItem.recipe = recipe
    }

    private fun toDetailsRequest(mealItem: MealItem): DetailsRequest {
        // Any missing id, type or version throws a NullPointerException before a request is built.
        return DetailsRequest(mealItem.itemId!!, mealItem.itemType!!, mealItem.itemVersionId!!)
    }
}
