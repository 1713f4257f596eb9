/*
 * Writes a view model and a UI model mapper into a BulkTrackingActivity through two independent
 * static setters that touch separate fields.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation;

import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.model.BulkTrackingUiModelMapper;

public final class BulkTrackingActivity_MembersInjector {
  /**
   * Replaces any earlier value, because the field is plainly reassigned with no check or merge.
   */
  public static void injectViewModel(BulkTrackingActivity instance, BulkTrackingViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectModelMapper(BulkTrackingActivity instance,
      BulkTrackingUiModelMapper modelMapper) {
    instance.modelMapper = modelMapper;
  }
}
