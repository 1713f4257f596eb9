/*
 * Supplies IafApi by calling IafModule's static provideIafApi with an AuthRetrofitFactory taken
 * from the injected provider, so unlike factories tied to a module instance it holds no module.
 */
package com.belvarex.growth.iaf.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.growth.iaf.data.token.IafApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IafModule_ProvideIafApiFactory implements Factory<IafApi> {
  private final Provider<AuthRetrofitFactory> authRetrofitProvider;

  public IafModule_ProvideIafApiFactory(Provider<AuthRetrofitFactory> authRetrofitProvider) {
    this.authRetrofitProvider = authRetrofitProvider;
  }

  @Override
  public IafApi get() {
    // No memoisation happens here: each get() calls provideIafApi again unless the caller wraps
    // this factory, for example in DoubleCheck.
    return provideIafApi(authRetrofitProvider.get());
  }

  public static IafModule_ProvideIafApiFactory create(
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    return new IafModule_ProvideIafApiFactory(authRetrofitProvider);
  }

  public static IafApi provideIafApi(AuthRetrofitFactory authRetrofit) {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(IafModule.provideIafApi(authRetrofit));
  }
}
