/*
 * Intents handled by the show-follow view model: paged list loads for a user, and a state reset.
 */
package com.belvarex.community.connect.profile.showfollow.presentation

sealed class Action {
    data class LoadFollowing(val userId: String, val page: Int) : Action()
    data class LoadFollowers(val userId: String, val page: Int) : Action()
    object CleanState : Action()
}
