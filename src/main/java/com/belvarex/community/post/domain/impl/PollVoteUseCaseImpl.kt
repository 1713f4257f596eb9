/*
 * Votes for one poll option through the vote repository and returns the poll it sends back.
 */
package com.belvarex.community.post.domain.impl

import com.belvarex.community.post.data.PollVoteRepository
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.domain.PollVoteUseCase

class PollVoteUseCaseImpl(
    private val pollVoteRepository: PollVoteRepository
) : PollVoteUseCase {

    override suspend fun vote(pollOptionId: String): Poll {
        return pollVoteRepository.vote(pollOptionId)
    }
}
