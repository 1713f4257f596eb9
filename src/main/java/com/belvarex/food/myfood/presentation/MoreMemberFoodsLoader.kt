/*
 * Loads the next page of member foods and appends it to the list already in state. It first asks
 * the view model whether another page is due. It then fetches at an offset worked out from the
 * food page count and the limit, and lets the view model settle failures. It mirrors the result
 * into memberFoods and memberFoodsAsync and toggles the paging flag.
 */
package com.belvarex.food.myfood.presentation

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.foundation.model.search.SearchResults

class MoreMemberFoodsLoader(
    private val model: MyFoodViewModel,
    private val context: Context
) : (State) -> Unit {
    override fun invoke(currentState: State) {
        val initialMemberFoods = currentState.memberFoods()?.foods ?: emptyList()
        if (!model.shouldLoadAdditionalItems(initialMemberFoods.size, currentState.limit)) return

        with(model) {
            suspend {
                var foods = initialMemberFoods
                // Null or empty hits keep the existing list; otherwise converted hits are
                // appended, so 20 held plus 10 hits gives 30.
                val onSuccess = { result: SearchResults ->
                    result.hits?.let {
                        if (it.isNotEmpty()) foods = initialMemberFoods + model.searchToFoodItems(it)
                    }
                    foods
                }

                // runCatching keeps a thrown fetch error inside the result passed to
                // onFailureDefault, along with the existing items.
                val searchResult = runCatching {
                    onSuccess(
                        (model.memberFoodsUseCase.getAllMemberFoods(
                            context,
                            model.getOffset(model.foodPageCount, currentState.limit),
                            true
                        ))
                    )
                }

                // retainValue keeps the prior foods in state while Loading; any result other than
                // Loading or Success leaves state unchanged.
                State.MemberFoods(
                    model.onFailureDefault(
                        result = searchResult,
                        filterFoodType = FoodType.Food.toString(),
                        initialItems = initialMemberFoods
                    ), currentState.limit
                )
            }.execute(retainValue = State::memberFoods) { result ->
                when (result) {
                    is Loading -> copy(
                        memberFoods = result,
                        memberFoodsAsync = result,
                        isFoodsPagingDataLoading = true
                    )
                    is Success -> {
                        copy(memberFoods = result, memberFoodsAsync = result, isFoodsPagingDataLoading = false)
                    }
                    else -> this
                }
            }
        }
    }
}
