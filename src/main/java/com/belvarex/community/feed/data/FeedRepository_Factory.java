/*
 * Builds a FeedRepository from a PostRepository that a Provider supplies on demand: get() fetches
 * the repository at call time and passes it to newInstance.
 */
package com.belvarex.community.feed.data;

import com.belvarex.community.post.data.PostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRepository_Factory implements Factory<FeedRepository> {
  private final Provider<PostRepository> postRepositoryProvider;

  public FeedRepository_Factory(Provider<PostRepository> postRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public FeedRepository get() {
    // Each call asks the provider again and constructs a new FeedRepository, so this factory
    // caches nothing itself.
    return newInstance(postRepositoryProvider.get());
  }

  public static FeedRepository_Factory create(Provider<PostRepository> postRepositoryProvider) {
    return new FeedRepository_Factory(postRepositoryProvider);
  }

  public static FeedRepository newInstance(PostRepository postRepository) {
    return new FeedRepository(postRepository);
  }
}
