package com.belvarex.food.mealplanning.service.models

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.Food
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A weekly plan's and a premade meal's ingredients become the items that are tracked or added to a plan
 * (AggregatedIngredient.toTrackableItem): the ingredient's type picks the item kind.
 */
class AggregatedIngredientTest {

    private fun ingredient(type: FoodSourceType?) = AggregatedIngredient(name = "oats", itemId = "i-1", itemType = type,
        portionId = "p-1", portionName = "cup", portionSize = 1.75f, points = 3, pointsPrecise = null)

    @Test
    fun theTypePicksFoodMealOrRecipe() {
        val food = ingredient(FoodSourceType.MEMBERFOOD).toTrackableItem() as Food
        assertEquals("i-1", food.id)
        assertEquals(FoodSourceType.MEMBERFOOD, food.sourceType)
        assertEquals(1.75f, food.quantity)

        val meal = ingredient(FoodSourceType.WWMEAL).toTrackableItem() as Meal
        assertEquals(0f, meal.pointsPrecise)

        // A recipe's portion counts whole servings.
        val recipe = ingredient(FoodSourceType.WWRECIPE).toTrackableItem() as Recipe
        assertEquals(1f, recipe.quantity)
        assertEquals("i-1", recipe.id)
    }

    @Test
    fun anIngredientWithoutAKnownTypeIsRefused() {
        assertTrue(runCatching { ingredient(null).toTrackableItem() }.exceptionOrNull() is IllegalArgumentException)
    }
}
