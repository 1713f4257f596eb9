/*
 * Provides the GroupsSearchService by handing an AuthRetrofitFactory and a Gson instance, both
 * pulled from providers, to GroupsModule's provide method. A null result is rejected.
 */
package com.belvarex.community.groups.common.di;

import com.google.gson.Gson;
import com.belvarex.community.groups.common.network.GroupsSearchService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupsModule_ProvideGroupSearchService$android_community_releaseFactory implements Factory<GroupsSearchService> {
  private GroupsModule module;

  private Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  private Provider<Gson> gsonProvider;

  @Override
  public GroupsSearchService get() {
    // The Retrofit factory is fetched before Gson, once each per get() call. The static helper
    // skips the providers and takes ready values.
    return proxyProvideGroupSearchService$android_community_release(module, retrofitFactoryProvider.get(), gsonProvider.get());
  }

  public static GroupsSearchService proxyProvideGroupSearchService$android_community_release(
      GroupsModule instance, AuthRetrofitFactory retrofitFactory, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideGroupSearchService$android_community_release(retrofitFactory, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
