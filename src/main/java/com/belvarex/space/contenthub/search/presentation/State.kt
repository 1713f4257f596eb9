/*
 * Holds the search screen state: the request id of the latest first-page result, and the Async
 * status of the last search.
 */
package com.belvarex.space.contenthub.search.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.space.contenthub.search.model.ContentHubSearchResponse

data class State(
    val initialRequestId: String? = null,
    val searchStatus: Async<ContentHubSearchResponse> = Uninitialized
) : MavericksState
