/*
 * Intermediate results of the view model's action streams, each of which the reducer maps to a
 * single State.
 */
package com.belvarex.community.groups.requests.presentation

import com.belvarex.community.groups.common.model.GroupsJoinRequestsResponse

sealed class Change {
    object RequestsNotFound : Change()
    /**
     * True when the load fetches a later page rather than the first one.
     */
    data class LoadingRequests(val isLoadingMore: Boolean = false) : Change()
    data class RequestsLoaded(val response: GroupsJoinRequestsResponse) : Change()
    object ProcessingRequest : Change()
    data class RequestReplied(val uuid: String) : Change()
    data class RequestReplyError(val throwable: Throwable?) : Change()
    data class Error(val throwable: Throwable?) : Change()
}
