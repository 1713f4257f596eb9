/*
 * Static provider that builds a PollVoteService from an AuthRetrofitFactory via
 * PollModule.providePollVoteService, and throws if that module method returns null.
 */
package com.belvarex.community.post.presentation.di;

import com.belvarex.community.post.data.network.PollVoteService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class PollModule_ProvidePollVoteServiceFactory {
  public static PollVoteService providePollVoteService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(PollModule.providePollVoteService(retrofitFactory));
  }
}
