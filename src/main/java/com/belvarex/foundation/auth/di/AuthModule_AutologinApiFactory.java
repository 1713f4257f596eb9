/*
 * Obtains an AutologinApi by handing a RetrofitFactory to AuthModule.autologinApi. get() reads the
 * provider each time and delegates to the static autologinApi method, which callers that already
 * hold a RetrofitFactory can also call directly.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.auth.autologin.api.AutologinApi;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthModule_AutologinApiFactory implements Factory<AutologinApi> {
  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public AuthModule_AutologinApiFactory(Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public AutologinApi get() {
    return autologinApi(retrofitFactoryProvider.get());
  }

  public static AuthModule_AutologinApiFactory create(Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new AuthModule_AutologinApiFactory(retrofitFactoryProvider);
  }

  public static AutologinApi autologinApi(RetrofitFactory retrofitFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method never returns null.
    return Preconditions.checkNotNullFromProvides(AuthModule.autologinApi(retrofitFactory));
  }
}
