/*
 * Defines the closed set of screen states a join-requests view can render: first-page or further
 * loading, loaded results, empty, load error, a reply in progress, a replied request by uuid, or a
 * reply error.
 */
package com.belvarex.community.groups.requests.presentation

import com.belvarex.community.groups.common.model.GroupsJoinRequestsResponse
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    object ProcessingRequest : State()
    object Error : State()
    object RequestReplyError : State()
    object RequestsNotFound : State()
    data class LoadingRequests(val isLoadingMore: Boolean = false) : State()
    data class RequestsLoaded(val response: GroupsJoinRequestsResponse) : State()
    data class RequestReplied(val uuid: String) : State()
}
