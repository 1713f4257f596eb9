package com.belvarex.achievements.di;

import com.belvarex.postmanager.PostUploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing a PostUploadManager instance.
 */
public final class AchievementsConnectModule_ProvidePostUploadManagerFactory {
  /**
   * Provides a PostUploadManager instance.
   *
   * @return The PostUploadManager instance.
   */
  public static PostUploadManager providePostUploadManager() {
    // Takes no inputs. The module result is checked for null before it is handed to
    // SubmitPostUseCaseImpl.
    return Preconditions.checkNotNullFromProvides(AchievementsConnectModule.providePostUploadManager());
  }
}
