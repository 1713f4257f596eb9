/*
 * Supplies the MoshiJsonFactory for the identity User model, which is a different User type from
 * the one in AuthModule_UserJsonFactoryFactory. It needs no inputs, so create always returns one
 * shared factory.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.auth.user.model.identity.User;
import com.belvarex.moshifactories.json.MoshiJsonFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AuthModule_IdentityUserJsonFactoryFactory
    implements Factory<MoshiJsonFactory<User>> {
  @Override
  public MoshiJsonFactory<User> get() {
    return identityUserJsonFactory();
  }

  public static AuthModule_IdentityUserJsonFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoshiJsonFactory<User> identityUserJsonFactory() {
    // AuthModule is called on every get(); a null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthModule.identityUserJsonFactory());
  }

  private static final class InstanceHolder {
    private static final AuthModule_IdentityUserJsonFactoryFactory INSTANCE =
        new AuthModule_IdentityUserJsonFactoryFactory();
  }
}
