/*
 * Wraps AccountManagementModule.provideAccountManagementApi, which takes an AuthRetrofitFactory.
 * The static method throws NullPointerException through checkNotNullFromProvides when the module
 * returns null.
 */
package com.belvarex.accountmanagement.di;

import com.belvarex.accountmanagement.api.AccountManagementApi;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountManagementModule_ProvideAccountManagementApiFactory implements Factory<AccountManagementApi> {
  /**
   * Calling get() on an instance always throws AssertionError.
   */
  @Override
  public AccountManagementApi get() {
    throw new AssertionError();
  }

  public static AccountManagementApi provideAccountManagementApi(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(AccountManagementModule.provideAccountManagementApi(retrofitFactory));
  }
}
