/*
 * Screen states for the add-members search, starting at Idle; unlike Change.Error, State.Error
 * keeps no throwable, and loading keeps the nullable page number.
 */
package com.belvarex.community.groups.addmembers.search.presentation

import com.belvarex.community.groups.common.model.GroupsMemberSearchResult
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {

    object Idle : State()

    data class LoadingSearch(val pageNumber: Int?) : State()

    object Error : State()

    data class LoadedSearch(val searchResult: GroupsMemberSearchResult) : State()

}
