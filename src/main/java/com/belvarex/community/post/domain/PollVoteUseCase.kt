/*
 * Declares casting a vote on one poll option and returning the Poll.
 */
package com.belvarex.community.post.domain

import com.belvarex.community.post.data.model.Poll

interface PollVoteUseCase {
    suspend fun vote(pollOptionId: String): Poll
}
