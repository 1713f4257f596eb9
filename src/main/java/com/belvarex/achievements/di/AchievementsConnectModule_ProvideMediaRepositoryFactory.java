package com.belvarex.achievements.di;

import com.belvarex.postmanager.data.MediaRepository;
import com.belvarex.postmanager.data.MediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for providing the MediaRepository.
 */
public final class AchievementsConnectModule_ProvideMediaRepositoryFactory {
  /**
   * Provides the MediaRepository instance.
   *
   * @param mediaService The MediaService instance.
   * @return The MediaRepository instance.
   */
  public static MediaRepository provideMediaRepository(MediaService mediaService) {
    // The module result is checked for null; a null MediaRepository fails here with an exception
    // rather than being injected.
    return Preconditions.checkNotNullFromProvides(AchievementsConnectModule.provideMediaRepository(mediaService));
  }
}
