/*
 * States the view model's reducer emits; the object states carry no data, while the data classes
 * compare by their fields.
 */
package com.belvarex.food.favorites.presentation

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    data class EmptyQuery(val searchQuery: String, val sourceType: String?) : State()
    data class FullQuery(val searchQuery: String) : State()
    object Refreshed : State()
}
