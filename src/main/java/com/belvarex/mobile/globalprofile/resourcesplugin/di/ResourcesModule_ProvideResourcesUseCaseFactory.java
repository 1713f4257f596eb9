/*
 * Supplies a ResourcesUseCase to Dagger by asking the stored ResourcesModule to build one from the
 * UserManager that its provider yields.
 */
package com.belvarex.mobile.globalprofile.resourcesplugin.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.mobile.globalprofile.resourcesplugin.domain.ResourcesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideResourcesUseCaseFactory implements Factory<ResourcesUseCase> {
  private ResourcesModule module;
  private Provider<UserManager> userManagerProvider;

  @Override
  public ResourcesUseCase get() {
    return proxyProvideResourcesUseCase(module, userManagerProvider.get());
  }

  /**
   * Calls the module's provider method and throws NullPointerException with the given message if
   * that method returns null, so callers never receive a null use case.
   */
  public static ResourcesUseCase proxyProvideResourcesUseCase(ResourcesModule instance, UserManager userManager) {
    return Preconditions.checkNotNull(
            instance.provideResourcesUseCase(userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
