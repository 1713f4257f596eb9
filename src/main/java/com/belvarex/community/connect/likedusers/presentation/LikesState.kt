/*
 * Holds the likes screen's state, with the request result left Uninitialized until a load runs.
 */
package com.belvarex.community.connect.likedusers.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.connect.likedusers.model.LikeResponse

data class LikesState(val likeResponse: Async<LikeResponse> = Uninitialized) : MavericksState
