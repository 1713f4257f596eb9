/*
 * Supplies a CalculatorPointsRepository by passing a PointsService from serviceProvider to the
 * module's provider method. get() and the static method share one path, so a caller that already
 * holds a service can skip the Provider and call the static method directly.
 */
package com.belvarex.e2etrackingflow.calculator.di;

import com.belvarex.e2etrackingflow.calculator.data.CalculatorPointsRepository;
import com.belvarex.e2etrackingflow.calculator.data.services.PointsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalculatorFoodModule_ProvideCalculatorPointsRepositoryFactory implements Factory<CalculatorPointsRepository> {
  private final CalculatorFoodModule module;

  private final Provider<PointsService> serviceProvider;

  public CalculatorFoodModule_ProvideCalculatorPointsRepositoryFactory(CalculatorFoodModule module,
      Provider<PointsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CalculatorPointsRepository get() {
    return provideCalculatorPointsRepository(module, serviceProvider.get());
  }

  public static CalculatorPointsRepository provideCalculatorPointsRepository(
      CalculatorFoodModule instance, PointsService service) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // dependency handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideCalculatorPointsRepository(service));
  }
}
