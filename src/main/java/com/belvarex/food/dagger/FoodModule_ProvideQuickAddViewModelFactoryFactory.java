/*
 * Supplies a QuickAddViewModelFactory by giving a QuickAddUseCase to
 * FoodModule.provideQuickAddViewModelFactory. The use case is fetched from its provider only when
 * get runs, and the static proxy throws if the module returns null.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.quickadd.domain.QuickAddUseCase;
import com.belvarex.food.quickadd.presentation.QuickAddViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideQuickAddViewModelFactoryFactory
    implements Factory<QuickAddViewModelFactory> {
  private FoodModule module;

  /**
   * Use case source; it is read once per get and never cached here.
   */
  private Provider<QuickAddUseCase> useCaseProvider;

  public FoodModule_ProvideQuickAddViewModelFactoryFactory(
      FoodModule module, Provider<QuickAddUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  public static FoodModule_ProvideQuickAddViewModelFactoryFactory create(
      FoodModule module, Provider<QuickAddUseCase> useCaseProvider) {
    return new FoodModule_ProvideQuickAddViewModelFactoryFactory(module, useCaseProvider);
  }

  @Override
  public QuickAddViewModelFactory get() {
    return proxyProvideQuickAddViewModelFactory(module, useCaseProvider.get());
  }

  /**
   * Calls the module with a ready use case; a null result becomes a NullPointerException with the
   * message below instead of a null factory.
   */
  public static QuickAddViewModelFactory proxyProvideQuickAddViewModelFactory(
      FoodModule instance, QuickAddUseCase quickAddUseCase) {
    return Preconditions.checkNotNull(
        instance.provideQuickAddViewModelFactory(quickAddUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
