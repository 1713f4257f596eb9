/*
 * Immutable snapshot the view renders. The reducer copies it per change, and its defaults, which
 * Change.Idle restores, mean Idle screen, empty list and flags off.
 */
package com.belvarex.community.common.globalprofile.followers.presentation

import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.foundation.mvi.BaseState

data class State(val user: ConnectUser = ConnectUser().apply { uuid = "" },
                 val showFollowCta: Boolean = false,
                 val showEmptyState: Boolean = false,
                 val followingFollowers: List<ConnectUser> = listOf(),
                 val screen: Screen = Screen.Idle) : BaseState
