/*
 * Supplies the Host returned by the static AuthModule.cmxHost() to Dagger, through one shared
 * instance that holds no state.
 */
package com.belvarex.foundation.auth.di;

import com.belvarex.foundation.networking.util.Host;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_CmxHostFactory implements Factory<Host> {
  private static final AuthModule_CmxHostFactory INSTANCE = new AuthModule_CmxHostFactory();

  @Override
  public Host get() {
    return proxyCmxHost();
  }

  public static AuthModule_CmxHostFactory create() {
    return INSTANCE;
  }

  public static Host proxyCmxHost() {
    // If cmxHost() returns null, this throws a NullPointerException with this message, so callers
    // never get a null Host.
    return Preconditions.checkNotNull(AuthModule.cmxHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
