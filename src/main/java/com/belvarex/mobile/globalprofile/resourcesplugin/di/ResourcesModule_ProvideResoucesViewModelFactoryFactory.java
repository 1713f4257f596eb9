/*
 * Wraps ResourcesModule's view-model factory provider method. get takes a use case from the
 * provider and hands it to the static method, which rejects a null result.
 */
package com.belvarex.mobile.globalprofile.resourcesplugin.di;

import com.belvarex.mobile.globalprofile.resourcesplugin.domain.ResourcesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideResoucesViewModelFactoryFactory
    implements Factory<ResourcesViewModelFactory> {
  private ResourcesModule module;

  private Provider<ResourcesUseCase> useCaseProvider;

  @Override
  public ResourcesViewModelFactory get() {
    return proxyProvideResoucesViewModelFactory(module, useCaseProvider.get());
  }

  /**
   * DaggerResourcesComponent calls this with a use case it has just constructed; a null from the
   * module throws NullPointerException.
   */
  public static ResourcesViewModelFactory proxyProvideResoucesViewModelFactory(
      ResourcesModule instance, ResourcesUseCase useCase) {
    return Preconditions.checkNotNull(
        instance.provideResoucesViewModelFactory(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
