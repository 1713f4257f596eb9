/*
 * Assigns the given RecipeBuilderViewModel to a RecipeBuilderActivity's viewModel field.
 */
package com.belvarex.food.builder.recipe;

public final class RecipeBuilderActivity_MembersInjector {
  public static void injectViewModel(RecipeBuilderActivity instance,
      RecipeBuilderViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
