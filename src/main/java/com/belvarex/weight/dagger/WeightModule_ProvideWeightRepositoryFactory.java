/*
 * Builds a WeightRepository from four dependencies: get() resolves the CmxWeightService,
 * CoreWeightService, CoreMilestonesService and UserManager from their providers, in that order,
 * and passes them with the held WeightModule to the static proxy. The proxy calls
 * provideWeightRepository and, through Dagger's Preconditions.checkNotNull, throws a
 * NullPointerException with the given message if the module returns null.
 */
package com.belvarex.weight.dagger;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.weight.common.data.WeightRepository;
import com.belvarex.weight.common.service.CmxWeightService;
import com.belvarex.weight.common.service.CoreMilestonesService;
import com.belvarex.weight.common.service.CoreWeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightModule_ProvideWeightRepositoryFactory implements Factory<WeightRepository> {
  private Provider<CmxWeightService> cmxWeightServiceProvider;

  private Provider<CoreWeightService> coreWeightServiceProvider;

  private Provider<CoreMilestonesService> milestonesServiceProvider;

  private Provider<UserManager> userManagerProvider;

  private WeightModule module;

  public WeightModule_ProvideWeightRepositoryFactory(Provider<CmxWeightService> cmxWeightServiceProvider, Provider<CoreWeightService> coreWeightServiceProvider, Provider<CoreMilestonesService> milestonesServiceProvider, Provider<UserManager> userManagerProvider, WeightModule module) {
    this.cmxWeightServiceProvider = cmxWeightServiceProvider;
    this.coreWeightServiceProvider = coreWeightServiceProvider;
    this.milestonesServiceProvider = milestonesServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.module = module;
  }

  @Override
  public WeightRepository get() {
    // Each call resolves all four providers again and caches nothing, so whether instances are
    // shared depends on how those providers are bound.
    return proxyProvideWeightRepository(
        module,
        cmxWeightServiceProvider.get(),
        coreWeightServiceProvider.get(),
        milestonesServiceProvider.get(),
        userManagerProvider.get());
  }

  /**
   * Being static, it can be called with ready instances and no factory object.
   */
  public static WeightRepository proxyProvideWeightRepository(
      WeightModule instance,
      CmxWeightService cmxWeightService,
      CoreWeightService coreWeightService,
      CoreMilestonesService milestonesService,
      UserManager userManager) {
    return Preconditions.checkNotNull(
        instance.provideWeightRepository(
            cmxWeightService, coreWeightService, milestonesService, userManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
