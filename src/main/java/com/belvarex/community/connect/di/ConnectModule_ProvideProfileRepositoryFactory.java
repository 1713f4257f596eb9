/*
 * Builds a ProfileRepository from a ConnectUserService, not from ProfileService, through
 * ConnectModule. A null result raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.post.data.ProfileRepository;
import com.belvarex.community.post.data.network.ConnectUserService;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideProfileRepositoryFactory {
  public static ProfileRepository provideProfileRepository(ConnectUserService connectUserService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideProfileRepository(connectUserService));
  }
}
