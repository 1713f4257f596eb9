/*
 * Actions the favorites screen dispatches: first load, picking an adapter for a query, and
 * refresh.
 */
package com.belvarex.food.favorites.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
    data class GetAdapterType(val searchQuery: String, val sourceType: String?) : Action()
    object Refresh : Action()
}
