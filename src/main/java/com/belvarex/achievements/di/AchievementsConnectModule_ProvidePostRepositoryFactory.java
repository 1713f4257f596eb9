package com.belvarex.achievements.di;

import com.belvarex.community.post.data.network.PostService;
import com.belvarex.postmanager.data.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory providing the {@link PostRepository}.
 */
public final class AchievementsConnectModule_ProvidePostRepositoryFactory {
  /**
   * Provides an instance of {@link PostRepository} using the given {@link PostService}.
   *
   * @param service The {@link PostService} used to provide the repository.
   * @return The implementation of {@link PostRepository}.
   */
  public static PostRepository providePostRepository(PostService service) {
    // A null PostRepository from the module throws here rather than reaching the post use case or
    // the upload factory.
    return Preconditions.checkNotNullFromProvides(AchievementsConnectModule.providePostRepository(service));
  }
}
