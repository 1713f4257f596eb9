/*
 * Lists the follow request actions: loading a page of requesters, setting their count, approving
 * or denying one user, and resetting state.
 */
package com.belvarex.community.connect.profile.followrequest.presentation

/**
 * Sealed class containing Follow Request Actions
 *
 */
sealed class Action {

    data class LoadFollowRequesters(val page: Int) : Action()
    data class UpdateTotalRequesters(val count: Int) : Action()

    data class ApproveFollow(val userUuid: String) : Action()
    data class DenyFollow(val userUuid: String) : Action()
    object CleanState : Action()
}
