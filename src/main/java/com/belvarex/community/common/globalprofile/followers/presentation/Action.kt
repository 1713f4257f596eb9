/*
 * Requests the followers screen can issue: show a given profile, or load a page of following or
 * followers for a user id.
 */
package com.belvarex.community.common.globalprofile.followers.presentation

import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class setConnectUser(val connectUser: ConnectUser, val isOwnProfile: Boolean) : Action()
    /**
     * Paging starts at 1, and a null count passes no page size downstream.
     */
    data class LoadFollowing(val uuid: String, val page: Int = 1, val count: Int? = null) : Action()
    data class LoadFollowers(val uuid: String, val page: Int = 1, val count: Int? = null) : Action()
}
