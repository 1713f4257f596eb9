/*
 * Supplies TimelineApi through IafModule.provideTimelineApi: get takes an AuthRetrofitFactory from
 * the provider and routes it through the static proxyProvideTimelineApi, which calls the module
 * method and rejects a null result.
 */
package com.belvarex.growth.iaf.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.growth.iaf.data.timeline.TimelineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IafModule_ProvideTimelineApiFactory implements Factory<TimelineApi> {
  private final Provider<AuthRetrofitFactory> authRetrofitProvider;

  public IafModule_ProvideTimelineApiFactory(Provider<AuthRetrofitFactory> authRetrofitProvider) {
    this.authRetrofitProvider = authRetrofitProvider;
  }

  @Override
  public TimelineApi get() {
    return proxyProvideTimelineApi(authRetrofitProvider.get());
  }

  public static IafModule_ProvideTimelineApiFactory create(
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    return new IafModule_ProvideTimelineApiFactory(authRetrofitProvider);
  }

  public static TimelineApi proxyProvideTimelineApi(AuthRetrofitFactory authRetrofit) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers of get or of this proxy never receive null.
    return Preconditions.checkNotNull(IafModule.provideTimelineApi(authRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
