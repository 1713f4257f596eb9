package com.belvarex.achievements.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.postmanager.data.MediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory class responsible for providing an instance of {@link MediaService}.
 */
public final class AchievementsConnectModule_ProvideMediaServiceFactory {
  /**
   * Provides an instance of {@link MediaService} using the {@link AchievementsConnectModule}.
   *
   * @param authRetrofitFactory The {@link AuthRetrofitFactory} used to create the service.
   * @return The created {@link MediaService} instance.
   */
  public static MediaService provideMediaService(AuthRetrofitFactory authRetrofitFactory) {
    // Builds the service from the authenticated Retrofit factory; a null result from the module
    // throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(AchievementsConnectModule.provideMediaService(authRetrofitFactory));
  }
}
