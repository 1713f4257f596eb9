/*
 * Stores the given index as the selected tab; other fields stay unchanged.
 */
package com.belvarex.food.myfood.presentation

internal class TabSelectionReducer(
    private val selectedTab: Int
) : (State) -> State {

    override fun invoke(state: State): State = state.copy(selectedTab = selectedTab)
}
