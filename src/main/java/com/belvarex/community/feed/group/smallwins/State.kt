/*
 * Mavericks state holding a loading flag, an optional error and group info; defaults mean idle,
 * error-free and empty.
 */
package com.belvarex.community.feed.group.smallwins

import com.airbnb.mvrx.MavericksState
import com.belvarex.community.groups.ui.model.GroupInfoUiModel

data class State(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val groupInfo: GroupInfoUiModel = GroupInfoUiModel()
) : MavericksState
