/*
 * Sends a vote for one poll option to the poll service and returns the Poll object it gives back.
 */
package com.belvarex.community.post.data

import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.network.PollVoteService

class PollVoteRepository(private val pollVoteService: PollVoteService) {

  suspend fun vote(pollOptionId: String): Poll {
    return pollVoteService.vote(pollOptionId)
  }

}
