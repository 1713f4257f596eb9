/*
 * Sets a RecipeBuilderIngredientSearchActivity's accessibilityManager field to the given
 * AccessibilityManager, replacing any earlier value without checks.
 */
package com.belvarex.food.builder.recipe;

import com.belvarex.food.common.AccessibilityManager;

public final class RecipeBuilderIngredientSearchActivity_MembersInjector {
  public static void injectAccessibilityManager(RecipeBuilderIngredientSearchActivity instance,
      AccessibilityManager accessibilityManager) {
    instance.accessibilityManager = accessibilityManager;
  }
}
