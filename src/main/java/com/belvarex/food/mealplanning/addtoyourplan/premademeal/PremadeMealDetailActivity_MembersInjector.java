/*
 * Writes the given PremadeMealUiModelMapper straight into the activity's premadeMealUiModelMapper
 * field, which must be reachable from this package for the assignment to compile.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal;

import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.PremadeMealUiModelMapper;

public final class PremadeMealDetailActivity_MembersInjector {
  public static void injectPremadeMealUiModelMapper(
      PremadeMealDetailActivity instance,
      PremadeMealUiModelMapper premadeMealUiModelMapper) {
    instance.premadeMealUiModelMapper = premadeMealUiModelMapper;
  }
}
