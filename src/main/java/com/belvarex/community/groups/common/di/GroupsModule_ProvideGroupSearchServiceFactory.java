/*
 * Turns an authenticating Retrofit factory into the plain groups search service through the
 * module.
 */
package com.belvarex.community.groups.common.di;

import com.belvarex.community.groups.common.network.GroupsSearchService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class GroupsModule_ProvideGroupSearchServiceFactory {
  public static GroupsSearchService provideGroupSearchService(GroupsModule module,
      AuthRetrofitFactory authRetrofitFactory) {
    // The module result is checked, and null raises a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.provideGroupSearchService(authRetrofitFactory));
  }
}
