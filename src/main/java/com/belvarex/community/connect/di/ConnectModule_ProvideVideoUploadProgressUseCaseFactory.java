/*
 * Builds the VideoUploadProgressUseCase from the PostUploadManager and the UserPreferencesManager,
 * passing both unchanged to ConnectModule. The result goes through checkNotNullFromProvides, so a
 * null use case throws a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.feed.uploadvideo.domain.VideoUploadProgressUseCase;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.postmanager.PostUploadManager;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideVideoUploadProgressUseCaseFactory {
  public static VideoUploadProgressUseCase provideVideoUploadProgressUseCase(
      PostUploadManager postUploadManager, UserPreferencesManager userPreferencesManager) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideVideoUploadProgressUseCase(postUploadManager, userPreferencesManager));
  }
}
