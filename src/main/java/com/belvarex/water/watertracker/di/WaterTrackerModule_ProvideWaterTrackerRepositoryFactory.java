/*
 * Supplies the WaterTrackerRepository by calling provideWaterTrackerRepository on a held
 * WaterTrackerModule instance. The UserManager and WaterTrackerService it needs are resolved again
 * from their providers on every get.
 */
package com.belvarex.water.watertracker.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.water.watertracker.data.WaterTrackerRepository;
import com.belvarex.water.watertracker.data.WaterTrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterTrackerModule_ProvideWaterTrackerRepositoryFactory implements Factory<WaterTrackerRepository> {
  /**
   * Here the module method is an instance method, unlike in the water settings factories, so the
   * module object is stored and passed along.
   */
  private final WaterTrackerModule module;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<WaterTrackerService> serviceProvider;

  public WaterTrackerModule_ProvideWaterTrackerRepositoryFactory(WaterTrackerModule module,
      Provider<UserManager> userManagerProvider, Provider<WaterTrackerService> serviceProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WaterTrackerRepository get() {
    return provideWaterTrackerRepository(module, userManagerProvider.get(), serviceProvider.get());
  }

  public static WaterTrackerRepository provideWaterTrackerRepository(
      WaterTrackerModule instance, UserManager userManager, WaterTrackerService service) {
    // The static form takes the module as an explicit argument; a null repository from it throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWaterTrackerRepository(userManager, service));
  }
}
