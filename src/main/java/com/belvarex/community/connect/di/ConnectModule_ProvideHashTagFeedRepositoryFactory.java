/*
 * Builds a HashTagFeedRepository on top of an existing PostService, with no network factory of its
 * own. The module's result is checked, so null is never returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.feed.hashtag.domain.HashTagFeedRepository;
import com.belvarex.community.post.data.network.PostService;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideHashTagFeedRepositoryFactory {
  public static HashTagFeedRepository provideHashTagFeedRepository(PostService postService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideHashTagFeedRepository(postService));
  }
}
