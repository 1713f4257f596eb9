/*
 * Turns an authenticating Retrofit factory into the core groups service that several repositories
 * here take as input.
 */
package com.belvarex.community.groups.common.di;

import com.belvarex.community.groups.common.network.GroupsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class GroupsModule_ProvideGroupsServiceFactory {
  public static GroupsService provideGroupsService(GroupsModule module,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.provideGroupsService(authRetrofitFactory));
  }
}
