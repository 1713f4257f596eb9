/*
 * Adapts WeightProfileModule.provideWeightProfileUseCase to a Dagger Factory. get pulls a fresh
 * value from each of the three providers and hands them to the static proxy, which calls the
 * module and rejects a null result. The component calls the static proxy directly with values it
 * has already built.
 */
package com.belvarex.weight.weightprofileplugin.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.localization.Region;
import com.belvarex.weight.common.data.WeightRepository;
import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightProfileModule_ProvideWeightProfileUseCaseFactory implements Factory<WeightProfileUseCase> {
  private WeightProfileModule module;

  private Provider<WeightRepository> weightRepositoryProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<Region> regionProvider;

  public WeightProfileModule_ProvideWeightProfileUseCaseFactory(WeightProfileModule module,
      Provider<WeightRepository> weightRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<Region> regionProvider) {
    this.module = module;
    this.weightRepositoryProvider = weightRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.regionProvider = regionProvider;
  }

  public static WeightProfileModule_ProvideWeightProfileUseCaseFactory create(WeightProfileModule module,
      Provider<WeightRepository> weightRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<Region> regionProvider) {
    return new WeightProfileModule_ProvideWeightProfileUseCaseFactory(module, weightRepositoryProvider, userManagerProvider, regionProvider);
  }

  @Override
  public WeightProfileUseCase get() {
    // Providers are queried on every get, in repository, user manager, region order, and no result
    // is cached.
    return proxyProvideWeightProfileUseCase(module, weightRepositoryProvider.get(), userManagerProvider.get(), regionProvider.get());
  }

  public static WeightProfileUseCase proxyProvideWeightProfileUseCase(WeightProfileModule instance,
      WeightRepository weightRepository, UserManager userManager, Region region) {
    // A null from the module method becomes a NullPointerException with this message instead of a
    // null use case.
    return Preconditions.checkNotNull(
        instance.provideWeightProfileUseCase(weightRepository, userManager, region), "Cannot return null from a non-@Nullable @Provides method");
  }
}
