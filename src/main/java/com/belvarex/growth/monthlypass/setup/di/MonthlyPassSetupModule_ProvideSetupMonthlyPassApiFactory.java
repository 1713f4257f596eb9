/*
 * Supplies SetupMonthlyPassApi through MonthlyPassSetupModule.provideSetupMonthlyPassApi: get
 * fetches an AuthRetrofitFactory from the provider and passes it to the static proxy, which calls
 * the module method and checks that the result is not null, so the proxy also works without a
 * factory instance.
 */
package com.belvarex.growth.monthlypass.setup.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.growth.monthlypass.setup.data.SetupMonthlyPassApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPassSetupModule_ProvideSetupMonthlyPassApiFactory implements Factory<SetupMonthlyPassApi> {
  private final Provider<AuthRetrofitFactory> authRetrofitProvider;

  public MonthlyPassSetupModule_ProvideSetupMonthlyPassApiFactory(
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    this.authRetrofitProvider = authRetrofitProvider;
  }

  @Override
  public SetupMonthlyPassApi get() {
    // Uses the AuthRetrofitFactory binding, the same type the timeline API factory receives,
    // rather than the plain RetrofitFactory used for activation.
    return proxyProvideSetupMonthlyPassApi(authRetrofitProvider.get());
  }

  public static MonthlyPassSetupModule_ProvideSetupMonthlyPassApiFactory create(
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    return new MonthlyPassSetupModule_ProvideSetupMonthlyPassApiFactory(authRetrofitProvider);
  }

  public static SetupMonthlyPassApi proxyProvideSetupMonthlyPassApi(AuthRetrofitFactory authRetrofit) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so get never returns null.
    return Preconditions.checkNotNull(MonthlyPassSetupModule.provideSetupMonthlyPassApi(authRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
