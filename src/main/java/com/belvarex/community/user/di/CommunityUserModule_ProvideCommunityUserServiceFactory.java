/*
 * Produces a CommunityUserService from an AuthRetrofitFactory, either through a held Provider or
 * directly through the static method. A null result from the module method throws rather than
 * being handed on.
 */
package com.belvarex.community.user.di;

import com.belvarex.community.user.network.CommunityUserService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityUserModule_ProvideCommunityUserServiceFactory implements Factory<CommunityUserService> {
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public CommunityUserModule_ProvideCommunityUserServiceFactory(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public CommunityUserService get() {
    // The Retrofit factory is fetched from the provider and the module method runs again on every
    // get; no instance is cached here, so callers that want one shared service must wrap this
    // factory.
    return provideCommunityUserService(retrofitFactoryProvider.get());
  }

  public static CommunityUserModule_ProvideCommunityUserServiceFactory create(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    return new CommunityUserModule_ProvideCommunityUserServiceFactory(retrofitFactoryProvider);
  }

  public static CommunityUserService provideCommunityUserService(
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(CommunityUserModule.provideCommunityUserService(retrofitFactory));
  }
}
