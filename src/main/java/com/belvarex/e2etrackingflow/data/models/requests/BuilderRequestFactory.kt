/*
 * Turns recipe and meal models into request bodies, flattening their lists into numbered
 * BuilderItems. The two create methods fill the top-level fields, replace a null name with an
 * empty string and hand list conversion to the public helpers below. Each helper keeps its own
 * counter starting at 1, so sequence numbers restart on every call and count only the entries
 * actually emitted. A null input list yields an empty list.
 */
package com.belvarex.e2etrackingflow.data.models.requests

import com.belvarex.e2etrackingflow.data.models.BuilderItems
import com.belvarex.e2etrackingflow.data.models.Difficulty
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.data.models.MealItem
import com.belvarex.e2etrackingflow.data.models.Recipe

class BuilderRequestFactory {
    fun createRecipeBuilderRequest(
        recipe: Recipe,
        ingredients: List<Ingredient>
    ): RecipeBuilderRequest {
        // totalTime is not read from the recipe; it is built as preparationTime + cookTime from
        // these two values.
        val cookTime = recipe.cookTime
        val preparationTime = recipe.preparationTime
        // A recipe without a difficulty is sent as Difficulty.NA rather than null.
        return RecipeBuilderRequest(
            name = recipe.name ?: "",
            description = recipe.description,
            note = recipe.note,
            isAuthor = recipe.isAuthor,
            isBlended = recipe.isBlended,
            preparationTime = preparationTime,
            cookTime = cookTime,
            totalTime = preparationTime + cookTime,
            servingSize = recipe.servingSize,
            ingredients = convertIngredientsToBuilderItems(ingredients),
            instructions = cleanInstructions(recipe.instructions),
            difficultyLevel = recipe.difficultyLevel ?: Difficulty.NA,
            AIImportedRecipeInfo = recipe.aiImportedRecipeInfo
        )
    }

    fun createMealBuilderRequest(meal: Meal, mealItems: List<MealItem>): MealBuilderRequest {
        return MealBuilderRequest(
            name = meal.name ?: "",
            description = meal.description,
            note = meal.note,
            items = convertMealItemsToBuilderItems(mealItems)
        )
    }

    /**
     * Drops steps whose second component is null or empty and renumbers the rest with no gaps; for
     * example, steps A, (empty), C come out numbered 1 and 2.
     */
    fun cleanInstructions(instructions: List<Instruction>?): List<Instruction> {
        var counter = 1
        return instructions?.map { (name, desc) ->
            if (desc.isNullOrEmpty()) {
                null
            } else {
                // counter advances only here, so a skipped step leaves no gap in the numbering.
                Instruction(name, desc, counter++)
            }
        }?.filterNotNull() ?: listOf()
    }

    fun convertIngredientsToBuilderItems(ingredients: List<Ingredient>?): List<BuilderItems> {
        var counter = 1
        // The fourth component of each Ingredient is ignored. A missing id or versionId becomes an
        // empty string, and every ingredient is kept and numbered in input order.
        return ingredients?.map { (id, sourceType, versionId, _,
            portionId, note, amount, food) ->
            BuilderItems(
                itemSequence = counter++,
                itemId = id ?: "",
                itemVersionId = versionId ?: "",
                name = food?.ingredientName,
                portionId = portionId,
                note = note,
                quantity = amount,
                sourceType = sourceType
            )
        } ?: listOf()
    }

    fun convertMealItemsToBuilderItems(items: List<MealItem>?): List<BuilderItems> {
        var orderCounter = 1
        // flatMap lets one meal item contribute zero, one or two entries: its food first, then its
        // recipe, each only when its validity check passes.
        return items?.flatMap {
            // Numbering runs across items: an item with a valid food and a valid recipe takes 1
            // and 2, and a following item with only a food takes 3.
            listOfNotNull(
                if (it.isFoodValid()) {
                    // The !! asserts that food is non-null once isFoodValid has returned true. The
                    // portion id comes from getDefaultPortionWithId, which is given the item's own
                    // portionId.
                    it.food!!.let { nonNullFood ->
                        BuilderItems(
                            itemSequence = orderCounter++,
                            itemId = nonNullFood.id ?: "",
                            itemVersionId = nonNullFood.versionId ?: "",
                            portionId = nonNullFood.getDefaultPortionWithId(it.portionId).id,
                            note = it.note,
                            quantity = it.quantity,
                            sourceType = nonNullFood.sourceType ?: it.itemType
                        )
                    }
                } else {
                    null
                },
                if (it.isRecipeValid()) {
                    // Here the recipe is still treated as nullable, so a missing id or versionId
                    // becomes an empty string and portionId may be null. As with foods, sourceType
                    // falls back to the item's itemType.
                    it.recipe.let { nonNullRecipe ->
                        BuilderItems(
                            itemSequence = orderCounter++,
                            itemId = nonNullRecipe?.id ?: "",
                            itemVersionId = nonNullRecipe?.versionId ?: "",
                            portionId = nonNullRecipe?.portionId,
                            note = it.note,
                            quantity = it.quantity,
                            sourceType = nonNullRecipe?.sourceType ?: it.itemType
                        )
                    }
                } else {
                    null
                }
            )
        } ?: listOf()
    }
}
