/*
 * States the view model publishes. Idle only seeds the scan and is filtered out, so the stream
 * never emits it.
 */
package com.belvarex.community.groups.browsegroups.categories.presentation

import com.belvarex.community.groups.common.model.GroupsSearch
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {

    object Idle : State()

    object LoadingGroupsByCategory : State()
    data class LoadedGroupsByCategory(val groupsByCategory: GroupsSearch) : State()
    object Error : State()

}
