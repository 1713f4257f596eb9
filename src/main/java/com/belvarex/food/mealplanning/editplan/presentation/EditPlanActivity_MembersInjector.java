/*
 * Stores the supplied mapper in the activity's editPlanUiModelMapper field; this compiles only
 * because that field is not private and both classes share a package.
 */
package com.belvarex.food.mealplanning.editplan.presentation;

import com.belvarex.food.mealplanning.editplan.presentation.model.EditPlanUiModelMapper;

public final class EditPlanActivity_MembersInjector {
  /**
   * The value is stored as given, null included, and a second call overwrites the first.
   */
  public static void injectEditPlanUiModelMapper(EditPlanActivity instance,
      EditPlanUiModelMapper editPlanUiModelMapper) {
    instance.editPlanUiModelMapper = editPlanUiModelMapper;
  }
}
