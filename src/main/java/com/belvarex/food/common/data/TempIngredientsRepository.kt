package com.belvarex.food.common.data

import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.foods.model.Food
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.myday.common.main.ProgramPlanUseCase

import io.reactivex.Completable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

/**
 * Keeps a shared list of working ingredients in step with a caller's list, fetching food details
 * for ingredients that lack them.
 */
class TempIngredientsRepository(
        private val tempIngredients: TempItemSource<Ingredient>,
        private val foodDetailsRepository: DetailsDataRepository<Food>,
        private val programPlanUseCase: ProgramPlanUseCase
) {

    /**
     * Runs on subscribe. Ingredients marked inactive in the shared list are dropped from both
     * lists, then every remaining ingredient is marked active and appended to the shared list
     * unless it is already there.
     */
    fun loadTempIngredients(ingredients: MutableList<Ingredient>): Completable {
        return Completable.fromAction {
            val iterator = tempIngredients.iterator()
            while (iterator.hasNext()) {
                val ingredient = iterator.next()
                if (!ingredient.isActive) {
                    iterator.remove()
                    removeDeletedItem(ingredients, ingredient)
                }
            }

            // Entries of the caller's list that are already in the shared list are not appended
            // again, so calling this twice with the same list adds them once.
            for (ingredient in ingredients) {
                ingredient.isActive = true
                if (ingredient.food == null) {
                    populateFood(ingredient)
                }
                if (!containsTempIngredient(ingredient)) {
                    tempIngredients.add(ingredient)
                }
            }
        }
    }

    private fun containsTempIngredient(ingredient: Ingredient): Boolean {
        val iterator = tempIngredients.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() === ingredient) {
                return true
            }
        }
        return false
    }


    /**
     * Blocks the calling thread until the details load finishes; any ids that are null throw
     * before the request is sent.
     */
    private fun populateFood(ingredient: Ingredient) {
        val food = rxSingle(Dispatchers.Unconfined) {
            val request = DetailsRequest(ingredient.itemId!!, ingredient.itemType!!, ingredient.itemVersionId!!)
            foodDetailsRepository.load(request, programPlanUseCase.programPlan())
        }.blockingGet()
        ingredient.food = food
    }


    /**
     * Removes only the first entry with a matching itemId.
     */
    private fun removeDeletedItem(ingredients: MutableList<Ingredient>, ingredient: Ingredient) {
        val ingredientIterator = ingredients.iterator()
        while (ingredientIterator.hasNext()) {
            val itemId = ingredientIterator.next().itemId
            if (ingredient.itemId == itemId) {
                ingredientIterator.remove()
                break
            }
        }
    }
}
