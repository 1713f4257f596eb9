/*
 * Wraps a MediaService in a MediaRepository through ConnectModule. The service normally comes from
 * the MediaService provider, and a null repository throws.
 */
package com.belvarex.community.connect.di;

import com.belvarex.postmanager.data.MediaRepository;
import com.belvarex.postmanager.data.MediaService;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideMediaRepositoryFactory {
  public static MediaRepository provideMediaRepository(MediaService mediaService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideMediaRepository(mediaService));
  }
}
