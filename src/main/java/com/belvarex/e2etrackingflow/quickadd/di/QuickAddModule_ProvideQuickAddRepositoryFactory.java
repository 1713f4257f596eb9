/*
 * Supplies a QuickAddRepository by delegating to QuickAddModule.provideQuickAddRepository with a
 * FoodTrackingService taken from the provider. create() builds the factory, and get() resolves the
 * service each time before calling the static provide method.
 */
package com.belvarex.e2etrackingflow.quickadd.di;

import com.belvarex.e2etrackingflow.quickadd.domain.QuickAddRepository;
import com.belvarex.food.common.service.FoodTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuickAddModule_ProvideQuickAddRepositoryFactory implements Factory<QuickAddRepository> {
  private final QuickAddModule module;

  private final Provider<FoodTrackingService> foodTrackingServiceProvider;

  public QuickAddModule_ProvideQuickAddRepositoryFactory(QuickAddModule module,
      Provider<FoodTrackingService> foodTrackingServiceProvider) {
    this.module = module;
    this.foodTrackingServiceProvider = foodTrackingServiceProvider;
  }

  @Override
  public QuickAddRepository get() {
    // No repository is kept here, so each get() asks the module again with a newly resolved
    // service.
    return provideQuickAddRepository(module, foodTrackingServiceProvider.get());
  }

  public static QuickAddModule_ProvideQuickAddRepositoryFactory create(
      QuickAddModule module,
      Provider<FoodTrackingService> foodTrackingServiceProvider) {
    return new QuickAddModule_ProvideQuickAddRepositoryFactory(module, foodTrackingServiceProvider);
  }

  public static QuickAddRepository provideQuickAddRepository(QuickAddModule instance,
      FoodTrackingService foodTrackingService) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // fails at this point instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideQuickAddRepository(foodTrackingService));
  }
}
