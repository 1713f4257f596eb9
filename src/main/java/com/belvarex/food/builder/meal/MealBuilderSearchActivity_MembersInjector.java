/*
 * Static setters that assign a MealBuilderSearchActivity's search client, accessibility manager
 * and program plan use case directly to its fields.
 */
package com.belvarex.food.builder.meal;

import com.belvarex.food.common.AccessibilityManager;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.search.FoodSearchClient;

public final class MealBuilderSearchActivity_MembersInjector {
  public static void injectFoodSearchClient(MealBuilderSearchActivity instance,
      FoodSearchClient foodSearchClient) {
    instance.foodSearchClient = foodSearchClient;
  }

  /**
   * Each setter stores its argument without checks; repeating a call replaces the earlier value.
   */
  public static void injectAccessibilityManager(MealBuilderSearchActivity instance,
      AccessibilityManager accessibilityManager) {
    instance.accessibilityManager = accessibilityManager;
  }

  public static void injectProgramPlanUseCase(MealBuilderSearchActivity instance,
      ProgramPlanUseCase programPlanUseCase) {
    instance.programPlanUseCase = programPlanUseCase;
  }
}
