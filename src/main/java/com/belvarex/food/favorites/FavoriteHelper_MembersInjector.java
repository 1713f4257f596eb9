/*
 * Fills the two dependency fields of a FavoriteHelper it receives from outside. injectMembers
 * pulls a UserPreferencesManager and a ModelManagerFoods from the providers kept since
 * construction. Each static method sets one field from an object the caller already holds.
 */
package com.belvarex.food.favorites;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FavoriteHelper_MembersInjector implements MembersInjector<FavoriteHelper> {
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<ModelManagerFoods> managerFoodsProvider;

  public FavoriteHelper_MembersInjector(
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<ModelManagerFoods> managerFoodsProvider) {
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.managerFoodsProvider = managerFoodsProvider;
  }

  @Override
  public void injectMembers(FavoriteHelper instance) {
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
    instance.managerFoods = managerFoodsProvider.get();
  }

  public static void injectUserPreferencesManager(
      FavoriteHelper instance, UserPreferencesManager userPreferencesManager) {
    instance.userPreferencesManager = userPreferencesManager;
  }

  public static void injectManagerFoods(
      FavoriteHelper instance, ModelManagerFoods managerFoods) {
    instance.managerFoods = managerFoods;
  }
}
