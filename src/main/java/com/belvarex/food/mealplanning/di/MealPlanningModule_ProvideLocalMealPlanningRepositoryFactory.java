/*
 * Supplies the MealPlanningRepository that the module builds in provideLocalMealPlanningRepository
 * from a UserPreferencesManager and a Moshi. Another factory in this package returns the same
 * MealPlanningRepository type from provideRemoteMealPlanningRepository, so the return type alone
 * does not say which one a caller gets.
 */
package com.belvarex.food.mealplanning.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory implements Factory<MealPlanningRepository> {
  private final MealPlanningModule module;

  private final Provider<UserPreferencesManager> managerProvider;

  private final Provider<Moshi> moshiProvider;

  public MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory(MealPlanningModule module,
      Provider<UserPreferencesManager> managerProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MealPlanningRepository get() {
    // The manager is resolved before Moshi, matching the module parameter order, and both are
    // resolved again on every call.
    return provideLocalMealPlanningRepository(module, managerProvider.get(), moshiProvider.get());
  }

  public static MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory create(
      MealPlanningModule module, Provider<UserPreferencesManager> managerProvider,
      Provider<Moshi> moshiProvider) {
    return new MealPlanningModule_ProvideLocalMealPlanningRepositoryFactory(module,
        managerProvider, moshiProvider);
  }

  public static MealPlanningRepository provideLocalMealPlanningRepository(
      MealPlanningModule module, UserPreferencesManager manager, Moshi moshi) {
    // A null repository from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLocalMealPlanningRepository(manager,
        moshi));
  }
}
