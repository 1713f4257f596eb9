package com.belvarex.food.myfood.presentation

/**
 * Raises the loading flag before member meals are fetched.
 */
internal object MemberMealsLoadingReducer : (State) -> State {

    override fun invoke(state: State): State = state.copy(isLoading = true)
}
