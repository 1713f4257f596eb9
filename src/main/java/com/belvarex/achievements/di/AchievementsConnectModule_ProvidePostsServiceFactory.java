package com.belvarex.achievements.di;

import com.belvarex.community.post.data.network.PostService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing the PostService used in AchievementsConnectModule.
 */
public final class AchievementsConnectModule_ProvidePostsServiceFactory {
  /**
   * Provides an instance of PostService.
   *
   * @param authRetrofitFactory The AuthRetrofitFactory instance used for creating the PostService.
   * @return The instance of PostService.
   */
  public static PostService providePostsService(AuthRetrofitFactory authRetrofitFactory) {
    // The PostService is created from the authenticated Retrofit factory, and a null result throws
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(AchievementsConnectModule.providePostsService(authRetrofitFactory));
  }
}
