/*
 * Supplies RecurlyIafApi by calling IafModule's static provideRecurlyIafApi with an
 * AuthRetrofitFactory taken from the injected provider, so it needs no module instance.
 */
package com.belvarex.growth.iaf.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.growth.iaf.data.token.RecurlyIafApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IafModule_ProvideRecurlyIafApiFactory implements Factory<RecurlyIafApi> {
  private final Provider<AuthRetrofitFactory> authRetrofitProvider;

  public IafModule_ProvideRecurlyIafApiFactory(Provider<AuthRetrofitFactory> authRetrofitProvider) {
    this.authRetrofitProvider = authRetrofitProvider;
  }

  @Override
  public RecurlyIafApi get() {
    // Each get() reads the provider and calls provideRecurlyIafApi again; any sharing must come
    // from how the caller wraps this factory.
    return provideRecurlyIafApi(authRetrofitProvider.get());
  }

  public static IafModule_ProvideRecurlyIafApiFactory create(
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    return new IafModule_ProvideRecurlyIafApiFactory(authRetrofitProvider);
  }

  public static RecurlyIafApi provideRecurlyIafApi(AuthRetrofitFactory authRetrofit) {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(IafModule.provideRecurlyIafApi(authRetrofit));
  }
}
