/*
 * Builds a ProfileClient around a ProfileService through ConnectModule.provideProfileClient. A
 * null result raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.connect.profile.network.ProfileService;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideProfileClientFactory {
  public static ProfileClient provideProfileClient(ProfileService profileService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideProfileClient(profileService));
  }
}
