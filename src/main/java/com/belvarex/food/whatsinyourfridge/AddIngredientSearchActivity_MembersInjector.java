/*
 * Sets the SearchMapper field of an AddIngredientSearchActivity directly and stores the argument
 * as given, without a null check.
 */
package com.belvarex.food.whatsinyourfridge;

import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.SearchMapper;

public final class AddIngredientSearchActivity_MembersInjector {
  public static void injectSearchMapper(
      AddIngredientSearchActivity instance, SearchMapper searchMapper) {
    instance.searchMapper = searchMapper;
  }
}
