/*
 * Supplies FranchiseApi by calling provideFranchiseApi on the MonthlyPassDetailsModule instance it
 * holds, with an AuthRetrofitFactory fetched from its provider at each get(). The module is
 * captured at construction, so every call goes through that same module instance.
 */
package com.belvarex.growth.monthlypass.details.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.growth.monthlypass.details.data.FranchiseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPassDetailsModule_ProvideFranchiseApiFactory implements Factory<FranchiseApi> {
  private final MonthlyPassDetailsModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public MonthlyPassDetailsModule_ProvideFranchiseApiFactory(MonthlyPassDetailsModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public FranchiseApi get() {
    // The provider is read lazily, so no AuthRetrofitFactory is requested until a FranchiseApi is
    // actually needed, and it is read again on every call.
    return provideFranchiseApi(module, authRetrofitFactoryProvider.get());
  }

  public static MonthlyPassDetailsModule_ProvideFranchiseApiFactory create(
      MonthlyPassDetailsModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new MonthlyPassDetailsModule_ProvideFranchiseApiFactory(module, authRetrofitFactoryProvider);
  }

  public static FranchiseApi provideFranchiseApi(MonthlyPassDetailsModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFranchiseApi(authRetrofitFactory));
  }
}
