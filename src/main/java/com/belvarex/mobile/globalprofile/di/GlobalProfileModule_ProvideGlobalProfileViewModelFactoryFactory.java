/*
 * Wraps GlobalProfileModule's view-model factory provider method. get takes a use case from the
 * provider and passes it, together with the module, to the static method, which refuses a null
 * result.
 */
package com.belvarex.mobile.globalprofile.di;

import com.belvarex.mobile.globalprofile.domain.GlobalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalProfileModule_ProvideGlobalProfileViewModelFactoryFactory
    implements Factory<GlobalProfileViewModelFactory> {
  private GlobalProfileModule module;

  private Provider<GlobalProfileUseCase> useCaseProvider;

  @Override
  public GlobalProfileViewModelFactory get() {
    return proxyProvideGlobalProfileViewModelFactory(module, useCaseProvider.get());
  }

  /**
   * DaggerGlobalProfileComponent calls this directly with a freshly built use case; a null return
   * from the module throws NullPointerException.
   */
  public static GlobalProfileViewModelFactory proxyProvideGlobalProfileViewModelFactory(
      GlobalProfileModule instance, GlobalProfileUseCase useCase) {
    return Preconditions.checkNotNull(
        instance.provideGlobalProfileViewModelFactory(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
