/*
 * Adds an ingredient with a chosen portion, serving and note to the selected meal item. Invoked
 * with the current State, it builds the updated ingredient, passes it to
 * viewModel.useCase.addIngredient, then replaces the loaded data via setStateOf and signals
 * completion.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.food.foods.model.Portion

/**
 * Add ingredient state handler
 *
 */
class AddIngredientStateHandler(
    private val portion: Portion,
    private val serving: Float,
    private val ingredient: FoodItemUiModel,
    private val note: String,
    private val viewModel: MealDetailsViewModel,
) : (State) -> Unit {
    override fun invoke(state: State) {
        // A portion without a display name gives an empty serving description rather than null.
        val servingString = portion.displayName ?: ""

        // The serving value fills points, quantity and size alike; points come from
        // calculatePoints with the portion's points per serving.
        val ingredientItemBeforeFoodInfo = ingredient.copy(
            points = calculatePoints(
                portion.pointsPerServing,
                serving
            ),
            servingsDesc = servingString,
            portionId = portion.id,
            note = note,
            quantity = serving,
            size = serving
        )

        // Nothing happens when load() yields null or no meal item is selected.
        state.load()?.let {
            if (state.selectedMealItem != null) {
                // Menu and note carry over from the previous load; items, points and the mapped
                // food info, header and note models all come from the use case's returned item.
                val item = viewModel.useCase.addIngredient(ingredientItemBeforeFoodInfo)
                viewModel.setStateOf {
                    copy(
                        load = Success(
                            DataLoad(
                                menuUiModel = it.menuUiModel,
                                mealItems = item.item.items,
                                note = it.note,
                                points = item.item.points,
                                bdsGlp1FoodInfoListUiModel = viewModel.bdsGlp1FoodInfoListUiModelMapper.invoke(
                                    item.item
                                ),
                                detailsHeaderUiModel = viewModel.detailsHeaderUiModelMapper.invoke(
                                    item
                                ),
                                noteUiModel = viewModel.noteMapping(item)
                            )
                        ),
                        doneIngredientAction = Success(DoneIngredientAction)
                    )
                }
            }
        }
    }
}
