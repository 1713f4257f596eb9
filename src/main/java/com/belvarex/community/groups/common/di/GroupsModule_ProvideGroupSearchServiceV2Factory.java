/*
 * Turns an authenticating Retrofit factory into the V2 groups search service, a separate type from
 * the plain search service.
 */
package com.belvarex.community.groups.common.di;

import com.belvarex.community.groups.common.network.GroupsSearchServiceV2;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class GroupsModule_ProvideGroupSearchServiceV2Factory {
  public static GroupsSearchServiceV2 provideGroupSearchServiceV2(GroupsModule module,
      AuthRetrofitFactory authRetrofitFactory) {
    // The not-null check makes a null module result fail at this call.
    return Preconditions.checkNotNullFromProvides(module.provideGroupSearchServiceV2(authRetrofitFactory));
  }
}
