/*
 * Supplies ActivateMonthlyPassApi by delegating to
 * MonthlyPassActivationModule.provideActivateMonthlyPassApi with a RetrofitFactory from the
 * provider; get does the lookup and the static proxy performs the module call and the null check,
 * so the proxy can also be called directly with a ready RetrofitFactory.
 */
package com.belvarex.growth.monthlypass.activation.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.growth.monthlypass.activation.data.ActivateMonthlyPassApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPassActivationModule_ProvideActivateMonthlyPassApiFactory implements Factory<ActivateMonthlyPassApi> {
  private final Provider<RetrofitFactory> retrofitProvider;

  public MonthlyPassActivationModule_ProvideActivateMonthlyPassApiFactory(
      Provider<RetrofitFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivateMonthlyPassApi get() {
    // A plain RetrofitFactory is fetched here on each call, unlike the setup and timeline API
    // factories, which take an AuthRetrofitFactory.
    return proxyProvideActivateMonthlyPassApi(retrofitProvider.get());
  }

  public static MonthlyPassActivationModule_ProvideActivateMonthlyPassApiFactory create(
      Provider<RetrofitFactory> retrofitProvider) {
    return new MonthlyPassActivationModule_ProvideActivateMonthlyPassApiFactory(retrofitProvider);
  }

  public static ActivateMonthlyPassApi proxyProvideActivateMonthlyPassApi(
      RetrofitFactory retrofit) {
    // A null return from the module method fails here with a NullPointerException carrying this
    // message instead of being handed to a caller.
    return Preconditions.checkNotNull(MonthlyPassActivationModule.provideActivateMonthlyPassApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
