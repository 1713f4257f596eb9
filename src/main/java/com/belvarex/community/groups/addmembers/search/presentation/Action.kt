/*
 * Defines the single intent the member search ViewModel handles: a paged, optionally empty query.
 */
package com.belvarex.community.groups.addmembers.search.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class SearchMembers(val groupUuid: String, val query: String?, val pageNumber: Int) : Action()
}
