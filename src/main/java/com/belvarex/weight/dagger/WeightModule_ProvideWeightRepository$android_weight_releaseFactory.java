/*
 * Supplies a WeightRepository for dependency injection by calling the module's provider method
 * with four dependencies fetched from their providers. get() resolves the weight service, core
 * weight service, milestones service and user manager on every call and passes them to the static
 * proxy, which can also be called directly with instances already in hand. The proxy turns a null
 * result from the module into a NullPointerException carrying the message shown, so callers never
 * receive null.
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

public final class WeightModule_ProvideWeightRepository$android_weight_releaseFactory implements Factory<WeightRepository> {
  private WeightModule module;

  private Provider<CmxWeightService> cmxWeightServiceProvider;

  private Provider<CoreWeightService> coreWeightServiceProvider;

  private Provider<CoreMilestonesService> milestonesServiceProvider;

  private Provider<UserManager> userManagerProvider;

  public WeightModule_ProvideWeightRepository$android_weight_releaseFactory(WeightModule module, Provider<CmxWeightService> cmxWeightServiceProvider, Provider<CoreWeightService> coreWeightServiceProvider, Provider<CoreMilestonesService> milestonesServiceProvider, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.cmxWeightServiceProvider = cmxWeightServiceProvider;
    this.coreWeightServiceProvider = coreWeightServiceProvider;
    this.milestonesServiceProvider = milestonesServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public WeightRepository get() {
    // Each provider is asked in argument order on every call. Whether this yields a new instance
    // depends on that provider's scope, not on this factory.
    return proxyProvideWeightRepository$android_weight_release(module, cmxWeightServiceProvider.get(), coreWeightServiceProvider.get(), milestonesServiceProvider.get(), userManagerProvider.get());
  }

  public static WeightRepository proxyProvideWeightRepository$android_weight_release(WeightModule instance, CmxWeightService cmxWeightService, CoreWeightService coreWeightService, CoreMilestonesService milestonesService, UserManager userManager) {
    return Preconditions.checkNotNull(instance.provideWeightRepository$android_weight_release(cmxWeightService, coreWeightService, milestonesService, userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
