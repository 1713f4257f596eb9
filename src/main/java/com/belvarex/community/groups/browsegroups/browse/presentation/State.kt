/*
 * Browse-groups state holding the async joined-groups list, which stays Uninitialized until the
 * first load runs.
 */
package com.belvarex.community.groups.browsegroups.browse.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.groups.ui.model.GroupUiModel

data class State(val joinedGroups: Async<List<GroupUiModel>> = Uninitialized) : MavericksState
