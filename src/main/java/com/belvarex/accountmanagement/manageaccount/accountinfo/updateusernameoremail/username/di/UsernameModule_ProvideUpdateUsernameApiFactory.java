/*
 * Adapts UsernameModule's provideUpdateUsernameApi into a Dagger Factory: create() stores the
 * module and a Provider of the elevated-login Retrofit factory, and each get() fetches that
 * factory and calls the module through the static method. Without a memoizing wrapper around it,
 * every get() builds a new UpdateUsernameApi.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.di;

import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.api.UpdateUsernameApi;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UsernameModule_ProvideUpdateUsernameApiFactory implements Factory<UpdateUsernameApi> {
  private final UsernameModule module;

  private final Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider;

  public UsernameModule_ProvideUpdateUsernameApiFactory(UsernameModule module,
      Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public UpdateUsernameApi get() {
    // The Retrofit factory is pulled from its provider on each call rather than stored, so it is
    // not read until the API is actually requested.
    return provideUpdateUsernameApi(module, retrofitFactoryProvider.get());
  }

  public static UsernameModule_ProvideUpdateUsernameApiFactory create(UsernameModule module,
      Provider<ElevatedLoginRetrofitFactory> retrofitFactoryProvider) {
    return new UsernameModule_ProvideUpdateUsernameApiFactory(module, retrofitFactoryProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers never receive a null
   * API.
   */
  public static UpdateUsernameApi provideUpdateUsernameApi(UsernameModule instance,
      ElevatedLoginRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateUsernameApi(retrofitFactory));
  }
}
