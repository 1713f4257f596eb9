/*
 * Supplies an AccountRecoveryApiV2 the same way the first-version factory supplies its API. Each
 * get() fetches a RetrofitFactory from the provider and runs the module's static method again,
 * with no caching in this class.
 */
package com.belvarex.growth.accountrecovery.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.growth.accountrecovery.service.AccountRecoveryApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountRecoveryModule_ProvideAccountRecoveryV2ApiFactory implements Factory<AccountRecoveryApiV2> {
  private final Provider<RetrofitFactory> retrofitProvider;

  public AccountRecoveryModule_ProvideAccountRecoveryV2ApiFactory(Provider<RetrofitFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountRecoveryApiV2 get() {
    return provideAccountRecoveryV2Api(retrofitProvider.get());
  }

  /**
   * Can be called without a factory instance when a RetrofitFactory is already at hand; a null
   * from the module method becomes a NullPointerException.
   */
  public static AccountRecoveryApiV2 provideAccountRecoveryV2Api(RetrofitFactory retrofit) {
    return Preconditions.checkNotNullFromProvides(AccountRecoveryModule.provideAccountRecoveryV2Api(retrofit));
  }
}
