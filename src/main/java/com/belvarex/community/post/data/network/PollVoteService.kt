/*
 * Declares a Retrofit vote on one poll option that returns the Poll. Its path has no leading
 * slash, so Retrofit resolves it against the base URL's path.
 */
package com.belvarex.community.post.data.network

import com.belvarex.community.post.data.model.Poll

import retrofit2.http.POST
import retrofit2.http.Path

interface PollVoteService {
    @POST("api/v1/poll_options/{poll_option_id}/votes")
    suspend fun vote(@Path("poll_option_id") pollOptionId: String): Poll
}
