/*
 * Supplies a BulkTrackingUiModelMapper from the meal-planning module with no dependencies, so
 * get() simply calls the module method and null-checks its result.
 */
package com.belvarex.food.mealplanning.di;

import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.model.BulkTrackingUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideBulkTrackingUiModelMapperFactory implements Factory<BulkTrackingUiModelMapper> {
  /**
   * The module is the only state, so get() has no providers to resolve.
   */
  private final MealPlanningModule module;

  public MealPlanningModule_ProvideBulkTrackingUiModelMapperFactory(MealPlanningModule module) {
    this.module = module;
  }

  @Override
  public BulkTrackingUiModelMapper get() {
    return provideBulkTrackingUiModelMapper(module);
  }

  public static MealPlanningModule_ProvideBulkTrackingUiModelMapperFactory create(
      MealPlanningModule module) {
    return new MealPlanningModule_ProvideBulkTrackingUiModelMapperFactory(module);
  }

  public static BulkTrackingUiModelMapper provideBulkTrackingUiModelMapper(
      MealPlanningModule module) {
    // A null mapper from the module becomes a NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideBulkTrackingUiModelMapper());
  }
}
