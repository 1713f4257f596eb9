/*
 * Supplies UserProfileApi objects for injection. get() takes an AuthRetrofitFactory and a
 * MoshiJsonFactory<User> from their providers and passes both to AuthModule.userProfileApi through
 * the static userProfileApi helper, which rejects a null result. Nothing is cached in this class,
 * so whether repeated calls return the same object depends on the providers and the module method.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserProfileApi;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.moshifactories.json.MoshiJsonFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_UserProfileApiFactory implements Factory<UserProfileApi> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  private final Provider<MoshiJsonFactory<User>> userJsonFactoryProvider;

  public AuthModule_UserProfileApiFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider,
      Provider<MoshiJsonFactory<User>> userJsonFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.userJsonFactoryProvider = userJsonFactoryProvider;
  }

  @Override
  public UserProfileApi get() {
    // Both providers are asked again on every call, in argument order, before the module method
    // runs.
    return userProfileApi(authRetrofitFactoryProvider.get(), userJsonFactoryProvider.get());
  }

  public static AuthModule_UserProfileApiFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider,
      Provider<MoshiJsonFactory<User>> userJsonFactoryProvider) {
    return new AuthModule_UserProfileApiFactory(authRetrofitFactoryProvider, userJsonFactoryProvider);
  }

  /** Proxies {@link AuthModule#userProfileApi(AuthRetrofitFactory, MoshiJsonFactory)}. */
  public static UserProfileApi userProfileApi(
      AuthRetrofitFactory authRetrofitFactory, MoshiJsonFactory<User> userJsonFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() and this helper never hand back null.
    return Preconditions.checkNotNullFromProvides(
        AuthModule.userProfileApi(authRetrofitFactory, userJsonFactory));
  }
}
