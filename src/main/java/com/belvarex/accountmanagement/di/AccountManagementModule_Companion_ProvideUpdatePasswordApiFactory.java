/*
 * Supplies UpdatePasswordApi objects to Dagger. Each get() fetches an ElevatedLoginRetrofitFactory
 * from the held provider and hands it to the static provide method, which delegates to
 * AccountManagementModule.Companion.provideUpdatePasswordApi.
 */
package com.belvarex.accountmanagement.di;

import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.UpdatePasswordApi;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountManagementModule_Companion_ProvideUpdatePasswordApiFactory implements Factory<UpdatePasswordApi> {
  private final Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider;

  public AccountManagementModule_Companion_ProvideUpdatePasswordApiFactory(
      Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public UpdatePasswordApi get() {
    return provideUpdatePasswordApi(retrofitFactoryProvider.get());
  }

  /**
   * Static entry point for building the factory. It only wraps the provider and does not call it,
   * so no ElevatedLoginRetrofitFactory is requested until get() runs.
   */
  public static AccountManagementModule_Companion_ProvideUpdatePasswordApiFactory create(
      Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    return new AccountManagementModule_Companion_ProvideUpdatePasswordApiFactory(retrofitFactoryProvider);
  }

  public static UpdatePasswordApi provideUpdatePasswordApi(
      ElevatedLoginRetrofitFactory retrofitFactory) {
    // A null result from the module method makes checkNotNullFromProvides throw
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(AccountManagementModule.Companion.provideUpdatePasswordApi(retrofitFactory));
  }
}
