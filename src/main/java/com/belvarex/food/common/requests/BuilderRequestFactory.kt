/*
 * Builds builder request bodies from a Recipe or a Meal plus its ingredient or item list. Each
 * create method copies the header fields and passes its list through a converter that folds the
 * input into a new ArrayList. Entries are numbered from 1 with a local counter. A null list gives
 * an empty list, and skipped entries use no number, so the numbering stays contiguous.
 */
package com.belvarex.food.common.requests

import com.belvarex.food.common.model.BuilderItems
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.recipes.model.Difficulty
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.food.recipes.model.Instruction
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation_util.StringUtil

class BuilderRequestFactory {

    /**
     * isAuthor is always true. totalTime is the sum of the two times, so 10 prep plus 20 cook
     * gives 30. A missing name becomes "" and a missing difficulty becomes NA.
     */
    fun createRecipeBuilderRequest(recipe: Recipe, ingredients: List<Ingredient>): RecipeBuilderRequest {
        return RecipeBuilderRequest(
            name = recipe.name ?: "",
            description = recipe.description,
            note = recipe.note,
            isAuthor = true,
            isBlended = recipe.isBlended,
            preparationTime = recipe.preparationTime,
            cookTime = recipe.cookTime,
            totalTime = recipe.cookTime + recipe.preparationTime,
            servingSize = recipe.servingSize,
            ingredients = convertIngredientsToBuilderItems(ingredients),
            instructions = cleanInstructions(recipe.instructions),
            difficultyLevel = recipe.difficultyLevel ?: Difficulty.NA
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
     * Instructions with an empty description are dropped, and the first destructured component
     * becomes the id. For descriptions ["a", "", "b"], "a" gets sequenceId 1 and "b" gets 2.
     */
    fun cleanInstructions(listOfInstruction: List<Instruction>?): List<Instruction> {
        var cntr = 1
        return if (listOfInstruction == null) mutableListOf<Instruction>() else
            listOfInstruction.fold(ArrayList<Instruction>(listOfInstruction.size), { acc,
                                                                          (type, desc) ->
                run {
                    if (!StringUtil.isEmpty(desc)) acc.add(Instruction(id = type, instruction = desc,
                                    sequenceId = cntr++))
                    return@fold acc
                }
            })
    }

    fun convertIngredientsToBuilderItems(ingredientList: List<Ingredient>?): MutableList<BuilderItems> {
        var cntr = 1
        return if (ingredientList == null) mutableListOf<BuilderItems>() else
            ingredientList.fold(ArrayList<BuilderItems>(ingredientList.size), {
                // Destructuring is positional and the fourth component is ignored, so reordering
                // Ingredient's properties would shift these values. Every ingredient is kept, and
                // a null id or versionId becomes "".
                acc, (id, sourceType, versionId, _, portionId, note, quantity, food) ->
                acc.add(BuilderItems(cntr++, id ?: "", versionId ?: "", food?.ingredientName, portionId, note,
                        quantity, sourceType))
                return@fold acc
            })
    }

    fun convertMealItemsToBuilderItems(mealItemList: List<MealItem>?): List<BuilderItems> {
        var cntr = 1
            return when(mealItemList){
                    null -> mutableListOf()
                    else -> {
                    mealItemList.fold(ArrayList<BuilderItems>(mealItemList.size), { acc, mealItem ->
                        mealItem.let { item ->
                            if(item.isFoodValid){
                                // A food entry takes its portion id from getDefaultPortionWithId,
                                // and its sourceType falls back to item.itemType.
                                item.food!!.apply{
                                    acc.add(BuilderItems(cntr++, id ?: "", versionId ?: "", null,
                                            getDefaultPortionWithId(item.portionId).id,
                                            item.note,
                                            item.quantity,
                                            sourceType ?: item.itemType))
                                }
                            }
                            if(item.isRecipeValid){
                                item.recipe.apply{
                                    acc.add(BuilderItems(cntr++, item.recipe?.id ?: "", item.recipe?.versionId ?: "",
                                            null,
                                            item.recipe?.portionId,
                                            item.note,
                                            item.quantity,
                                            item.recipe?.sourceType ?: item.itemType))
                                }
                            }
                            return@fold acc
                        }
                    })
                }
            }
    }
}
