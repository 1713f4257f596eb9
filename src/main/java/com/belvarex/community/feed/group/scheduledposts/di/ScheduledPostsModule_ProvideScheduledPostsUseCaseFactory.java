/*
 * Calls provideScheduledPostsUseCase on the given module instance with a PostRepository and
 * returns the result, throwing a NullPointerException through Dagger's Preconditions if the module
 * returns null.
 */
package com.belvarex.community.feed.group.scheduledposts.di;

import com.belvarex.community.feed.group.scheduledposts.domain.ScheduledPostsUseCase;
import com.belvarex.community.post.data.PostRepository;

import dagger.internal.Preconditions;

public final class ScheduledPostsModule_ProvideScheduledPostsUseCaseFactory {
  public static ScheduledPostsUseCase provideScheduledPostsUseCase(
      ScheduledPostsModule instance, PostRepository postRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduledPostsUseCase(postRepository));
  }
}
