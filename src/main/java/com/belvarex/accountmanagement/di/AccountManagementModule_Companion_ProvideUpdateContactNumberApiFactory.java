/*
 * Supplies UpdateContactNumberApi objects to Dagger. Each get() asks the held provider for an
 * ElevatedLoginRetrofitFactory and passes it to the static provide method. That method calls
 * AccountManagementModule.Companion.provideUpdateContactNumberApi and rejects a null result.
 */
package com.belvarex.accountmanagement.di;

import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.UpdateContactNumberApi;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountManagementModule_Companion_ProvideUpdateContactNumberApiFactory implements Factory<UpdateContactNumberApi> {
  /**
   * The provider is asked once per get() call, so whatever it returns at that moment is used to
   * build the API.
   */
  private final Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider;

  public AccountManagementModule_Companion_ProvideUpdateContactNumberApiFactory(
      Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public UpdateContactNumberApi get() {
    return provideUpdateContactNumberApi(retrofitFactoryProvider.get());
  }

  public static AccountManagementModule_Companion_ProvideUpdateContactNumberApiFactory create(
      Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    return new AccountManagementModule_Companion_ProvideUpdateContactNumberApiFactory(retrofitFactoryProvider);
  }

  public static UpdateContactNumberApi provideUpdateContactNumberApi(
      ElevatedLoginRetrofitFactory retrofitFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise it returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(AccountManagementModule.Companion.provideUpdateContactNumberApi(retrofitFactory));
  }
}
