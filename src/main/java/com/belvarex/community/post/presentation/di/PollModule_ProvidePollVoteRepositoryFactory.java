/*
 * Static provider that passes a PollVoteService to PollModule.providePollVoteRepository and,
 * through checkNotNullFromProvides, throws instead of returning a null repository.
 */
package com.belvarex.community.post.presentation.di;

import com.belvarex.community.post.data.PollVoteRepository;
import com.belvarex.community.post.data.network.PollVoteService;

import dagger.internal.Preconditions;

public final class PollModule_ProvidePollVoteRepositoryFactory {
  public static PollVoteRepository providePollVoteRepository(PollVoteService pollVoteService) {
    return Preconditions.checkNotNullFromProvides(PollModule.providePollVoteRepository(pollVoteService));
  }
}
