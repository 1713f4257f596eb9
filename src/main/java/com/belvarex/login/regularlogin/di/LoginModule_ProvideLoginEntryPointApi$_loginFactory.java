/*
 * Calls the module's API provider method and passes the result through Dagger's check, which
 * throws NullPointerException if the module returned null.
 */
package com.belvarex.login.regularlogin.di;

import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory;
import com.belvarex.login.networking.LoginEntryPointApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginEntryPointApi$_loginFactory {
  public static LoginEntryPointApi provideLoginEntryPointApi$_login(
      LoginModule instance, AccountRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginEntryPointApi$_login(retrofitFactory));
  }
}
