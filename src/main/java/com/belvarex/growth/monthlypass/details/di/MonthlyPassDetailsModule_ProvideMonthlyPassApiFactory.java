/*
 * Supplies MonthlyPassApi by calling provideMonthlyPassApi on the MonthlyPassDetailsModule
 * instance it holds, with an AuthRetrofitFactory fetched from its provider at each get(). Every
 * call goes through the one module captured at construction.
 */
package com.belvarex.growth.monthlypass.details.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.growth.monthlypass.details.data.MonthlyPassApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPassDetailsModule_ProvideMonthlyPassApiFactory implements Factory<MonthlyPassApi> {
  private final MonthlyPassDetailsModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public MonthlyPassDetailsModule_ProvideMonthlyPassApiFactory(MonthlyPassDetailsModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public MonthlyPassApi get() {
    // The provider is read lazily and on every call, so no AuthRetrofitFactory is requested until
    // a MonthlyPassApi is needed, and none is reused here.
    return provideMonthlyPassApi(module, authRetrofitFactoryProvider.get());
  }

  public static MonthlyPassDetailsModule_ProvideMonthlyPassApiFactory create(
      MonthlyPassDetailsModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new MonthlyPassDetailsModule_ProvideMonthlyPassApiFactory(module, authRetrofitFactoryProvider);
  }

  public static MonthlyPassApi provideMonthlyPassApi(MonthlyPassDetailsModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMonthlyPassApi(authRetrofitFactory));
  }
}
