/*
 * Builds a ReplyRepository from a CreateReplyService, not from ReplyService, through
 * ConnectModule. A null result raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.post.data.ReplyRepository;
import com.belvarex.community.post.data.network.CreateReplyService;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideReplyRepositoryFactory {
  public static ReplyRepository provideReplyRepository(CreateReplyService createReplyService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideReplyRepository(createReplyService));
  }
}
