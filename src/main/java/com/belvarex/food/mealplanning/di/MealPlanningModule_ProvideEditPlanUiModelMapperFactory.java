/*
 * Supplies an EditPlanUiModelMapper by calling the meal-planning module's no-argument
 * provideEditPlanUiModelMapper on each get() and rejecting a null result.
 */
package com.belvarex.food.mealplanning.di;

import com.belvarex.food.mealplanning.editplan.presentation.model.EditPlanUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideEditPlanUiModelMapperFactory implements Factory<EditPlanUiModelMapper> {
  private final MealPlanningModule module;

  public MealPlanningModule_ProvideEditPlanUiModelMapperFactory(MealPlanningModule module) {
    this.module = module;
  }

  @Override
  public EditPlanUiModelMapper get() {
    return provideEditPlanUiModelMapper(module);
  }

  public static MealPlanningModule_ProvideEditPlanUiModelMapperFactory create(
      MealPlanningModule module) {
    // create takes only the module, so this factory can be built without any providers.
    return new MealPlanningModule_ProvideEditPlanUiModelMapperFactory(module);
  }

  public static EditPlanUiModelMapper provideEditPlanUiModelMapper(MealPlanningModule module) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideEditPlanUiModelMapper());
  }
}
