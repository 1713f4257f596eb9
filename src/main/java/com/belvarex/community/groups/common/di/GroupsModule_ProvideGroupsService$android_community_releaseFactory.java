/*
 * Provides the GroupsService by handing an AuthRetrofitFactory and a Gson instance, both pulled
 * from providers, to GroupsModule's provide method. A null result is rejected.
 */
package com.belvarex.community.groups.common.di;

import com.google.gson.Gson;
import com.belvarex.community.groups.common.network.GroupsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupsModule_ProvideGroupsService$android_community_releaseFactory implements Factory<GroupsService> {
  private GroupsModule module;

  private Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  private Provider<Gson> gsonProvider;

  @Override
  public GroupsService get() {
    // The Retrofit factory is fetched before Gson, once each per get() call. The static helper
    // skips the providers and takes ready values.
    return proxyProvideGroupsService$android_community_release(module, retrofitFactoryProvider.get(), gsonProvider.get());
  }

  public static GroupsService proxyProvideGroupsService$android_community_release(
      GroupsModule instance, AuthRetrofitFactory retrofitFactory, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideGroupsService$android_community_release(retrofitFactory, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
