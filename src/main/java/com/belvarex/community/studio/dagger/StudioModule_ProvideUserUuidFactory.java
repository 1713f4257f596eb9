/*
 * Supplies the current user's UUID string through the module, which returns an empty string rather
 * than null when no user is stored.
 */
package com.belvarex.community.studio.dagger;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudioModule_ProvideUserUuidFactory implements Factory<String> {
  private StudioModule module;

  private Provider<UserManager> userManagerProvider;

  @Override
  public String get() {    return proxyProvideUserUuid(module, userManagerProvider.get());  }

  public static String proxyProvideUserUuid(StudioModule instance, UserManager userManager) {    return Preconditions.checkNotNull(instance.provideUserUuid(userManager), "Cannot return null from a non-@Nullable @Provides method");  }
}
