/*
 * Supplies an AccountRecoveryApi through Dagger's Factory interface. Each get() asks its provider
 * for a RetrofitFactory and hands it to the module's static provider method. This class caches
 * nothing, so the module method runs again on every call.
 */
package com.belvarex.growth.accountrecovery.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.growth.accountrecovery.service.AccountRecoveryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountRecoveryModule_ProvideAccountRecoveryApiFactory implements Factory<AccountRecoveryApi> {
  private final Provider<RetrofitFactory> retrofitProvider;

  public AccountRecoveryModule_ProvideAccountRecoveryApiFactory(Provider<RetrofitFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountRecoveryApi get() {
    return provideAccountRecoveryApi(retrofitProvider.get());
  }

  /**
   * Static, so code that already holds a RetrofitFactory can call it directly; a null result from
   * the module method throws NullPointerException here rather than reaching the caller.
   */
  public static AccountRecoveryApi provideAccountRecoveryApi(RetrofitFactory retrofit) {
    return Preconditions.checkNotNullFromProvides(AccountRecoveryModule.provideAccountRecoveryApi(retrofit));
  }
}
