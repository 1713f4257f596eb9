/*
 * Supplies a WeeklyPlanUiModelMapper from the meal-planning module with no dependencies; it is the
 * type that the AboutYourWeekFragment members injector writes into the fragment.
 */
package com.belvarex.food.mealplanning.di;

import com.belvarex.food.mealplanning.weeklyplan.presentation.model.WeeklyPlanUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory implements Factory<WeeklyPlanUiModelMapper> {
  private final MealPlanningModule module;

  public MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory(MealPlanningModule module) {
    this.module = module;
  }

  @Override
  public WeeklyPlanUiModelMapper get() {
    // No provider is resolved; each call goes straight to the module's
    // provideWeeklyPlanUiModelMapper.
    return provideWeeklyPlanUiModelMapper(module);
  }

  public static MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory create(
      MealPlanningModule module) {
    return new MealPlanningModule_ProvideWeeklyPlanUiModelMapperFactory(module);
  }

  public static WeeklyPlanUiModelMapper provideWeeklyPlanUiModelMapper(MealPlanningModule module) {
    // A null mapper becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWeeklyPlanUiModelMapper());
  }
}
