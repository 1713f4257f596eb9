/*
 * Loads the next page of member meals and appends it to the list already in state. It asks the
 * view model whether another page is due and fetches at an offset worked out from the meal page
 * count and the limit. Failures are left to the view model to settle. The result is mirrored into
 * memberMeals and memberMealsAsync, and this loader shares the isFoodsPagingDataLoading flag with
 * the foods loader.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.foundation.model.search.SearchResults

class MoreMemberMealsLoader(private val model: MyFoodViewModel) : (State) -> Unit {
    override fun invoke(currentState: State) {
        val initialMemberMeals = currentState.memberMeals()?.meals ?: emptyList()
        if (!model.shouldLoadAdditionalItems(initialMemberMeals.size, currentState.limit)) return
        with(model) {
            suspend {
                var meals = initialMemberMeals
                // Null or empty hits keep the existing meals; otherwise converted hits are
                // appended, so 5 held plus 3 hits gives 8.
                val onSuccess = { result: SearchResults ->
                    result.hits?.let {
                        if (it.isNotEmpty()) meals =
                            initialMemberMeals + model.searchToFoodItems(it)
                    }
                    meals
                }
                // runCatching holds a thrown fetch error for onFailureDefault instead of letting
                // it escape the block.
                val searchResult = runCatching {
                    onSuccess(
                        (model.memberFoodsUseCase.getAllMemberMeals(
                            model.getOffset(model.mealPageCount, currentState.limit),
                            true
                        ))
                    )
                }

                // Only Loading and Success change state; any other result leaves it as is.
                State.MemberMeals(
                    model.onFailureDefault(
                        result = searchResult,
                        filterFoodType = FoodType.Meal.toString(),
                        initialItems = initialMemberMeals
                    ), currentState.limit
                )
            }.execute(retainValue = State::memberMeals) { result ->
                when (result) {
                    is Loading -> copy(
                        memberMeals = result,
                        memberMealsAsync = result,
                        isFoodsPagingDataLoading = true
                    )
                    is Success -> copy(
                        memberMeals = result,
                        memberMealsAsync = result,
                        isFoodsPagingDataLoading = false
                    )
                    else -> this
                }
            }
        }
    }

}
