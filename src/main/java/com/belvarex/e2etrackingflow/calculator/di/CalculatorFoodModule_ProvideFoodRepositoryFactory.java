/*
 * Supplies a FoodRepository by handing a FoodService from serviceProvider to the module's provider
 * method. get() resolves the service and delegates to the static method. The static method
 * performs the module call and the non-null check, and can be used on its own when a service is
 * already at hand.
 */
package com.belvarex.e2etrackingflow.calculator.di;

import com.belvarex.e2etrackingflow.calculator.data.FoodRepository;
import com.belvarex.food.foods.service.FoodService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalculatorFoodModule_ProvideFoodRepositoryFactory implements Factory<FoodRepository> {
  private final CalculatorFoodModule module;

  private final Provider<FoodService> serviceProvider;

  public CalculatorFoodModule_ProvideFoodRepositoryFactory(CalculatorFoodModule module,
      Provider<FoodService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FoodRepository get() {
    return provideFoodRepository(module, serviceProvider.get());
  }

  public static FoodRepository provideFoodRepository(CalculatorFoodModule instance,
      FoodService service) {
    // checkNotNullFromProvides throws a NullPointerException if the module gives back null, so no
    // null repository gets injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodRepository(service));
  }
}
