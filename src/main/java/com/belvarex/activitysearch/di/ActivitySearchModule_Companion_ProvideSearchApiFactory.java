/*
 * Supplies SearchApi instances by passing an AuthRetrofitFactory from its provider to
 * ActivitySearchModule's companion, then null-checking the result.
 */
package com.belvarex.activitysearch.di;

import com.belvarex.activitysearch.network.SearchApi;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivitySearchModule_Companion_ProvideSearchApiFactory implements Factory<SearchApi> {
  /**
   * Queried on every get(), and this factory holds no SearchApi of its own.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ActivitySearchModule_Companion_ProvideSearchApiFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public SearchApi get() {
    return provideSearchApi(authRetrofitFactoryProvider.get());
  }

  /**
   * Equivalent to the constructor, and nothing is built until get() is called.
   */
  public static ActivitySearchModule_Companion_ProvideSearchApiFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ActivitySearchModule_Companion_ProvideSearchApiFactory(authRetrofitFactoryProvider);
  }

  public static SearchApi provideSearchApi(AuthRetrofitFactory authRetrofitFactory) {
    // A null SearchApi from the companion raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(ActivitySearchModule.Companion.provideSearchApi(authRetrofitFactory));
  }
}
