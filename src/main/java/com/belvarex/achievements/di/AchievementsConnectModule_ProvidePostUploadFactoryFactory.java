package com.belvarex.achievements.di;

import android.app.Application;

import com.belvarex.community.preference.settings.ConnectSettingsPreferences;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.data.MediaRepository;
import com.belvarex.postmanager.data.PostRepository;
import com.belvarex.postmanager.domain.PostUseCase;
import com.belvarex.postmanager.repository.PostUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class responsible for providing a PostUploadFactory instance.
 */
public final class AchievementsConnectModule_ProvidePostUploadFactoryFactory {
  /**
   * Provides a PostUploadFactory instance.
   *
   * @param postUseCase The use case for managing posts.
   * @param mediaRepository The repository for managing media.
   * @param postUploadPreferencesRepository The repository for post uploads.
   * @param application The application context.
   * @param postRepository The repository for managing posts.
   * @param connectSettingsPreferences The connect settings preferences.
   * @return The PostUploadFactory instance.
   */
  public static PostUploadFactory providePostUploadFactory(PostUseCase postUseCase,
      MediaRepository mediaRepository, PostUploadRepository postUploadPreferencesRepository,
      Application application, PostRepository postRepository,
      ConnectSettingsPreferences connectSettingsPreferences) {
    // All six dependencies go straight to the module in parameter order. A null PostUploadFactory
    // from the module causes an exception here.
    return Preconditions.checkNotNullFromProvides(AchievementsConnectModule.providePostUploadFactory(postUseCase, mediaRepository, postUploadPreferencesRepository, application, postRepository, connectSettingsPreferences));
  }
}
