/*
 * Supplies the MoshiJsonFactory for the User model in the user.model package. It takes no inputs,
 * so create always returns one lazily created shared factory.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.moshifactories.json.MoshiJsonFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AuthModule_UserJsonFactoryFactory
    implements Factory<MoshiJsonFactory<User>> {
  @Override
  public MoshiJsonFactory<User> get() {
    return userJsonFactory();
  }

  public static AuthModule_UserJsonFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoshiJsonFactory<User> userJsonFactory() {
    // A null from AuthModule.userJsonFactory becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthModule.userJsonFactory());
  }

  private static final class InstanceHolder {
    private static final AuthModule_UserJsonFactoryFactory INSTANCE =
        new AuthModule_UserJsonFactoryFactory();
  }
}
