/*
 * Assembles a PostUploadFactory from six collaborators: the post use case, the media and post
 * repositories, the upload repository, the Application and the Connect settings preferences. The
 * arguments go unchanged to ConnectModule.providePostUploadFactory, and a null result becomes a
 * NullPointerException.
 */
package com.belvarex.community.connect.di;

import android.app.Application;

import com.belvarex.community.preference.settings.ConnectSettingsPreferences;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.data.MediaRepository;
import com.belvarex.postmanager.data.PostRepository;
import com.belvarex.postmanager.domain.PostUseCase;
import com.belvarex.postmanager.repository.PostUploadRepository;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvidePostUploadFactoryFactory {
  /**
   * The PostRepository parameter is the postmanager type, not the community post-data
   * PostRepository of the same simple name.
   */
  public static PostUploadFactory providePostUploadFactory(PostUseCase postUseCase,
      MediaRepository mediaRepository, PostUploadRepository postUploadRepository,
      Application application, PostRepository postRepository,
      ConnectSettingsPreferences connectSettingsPreferences) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.providePostUploadFactory(postUseCase, mediaRepository, postUploadRepository, application, postRepository, connectSettingsPreferences));
  }
}
