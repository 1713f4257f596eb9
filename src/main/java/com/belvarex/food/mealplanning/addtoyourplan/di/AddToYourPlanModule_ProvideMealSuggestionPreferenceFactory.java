/*
 * Supplies MealSuggestionPreferences by resolving a MealPlanningRepository, a
 * UserPreferencesManager and a Moshi from their providers and passing them, in that order, to the
 * module's provideMealSuggestionPreference.
 */
package com.belvarex.food.mealplanning.addtoyourplan.di;

import com.squareup.moshi.Moshi;
import com.belvarex.food.mealplanning.addtoyourplan.domain.MealSuggestionPreferences;
import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory implements Factory<MealSuggestionPreferences> {
  private final AddToYourPlanModule module;

  private final Provider<MealPlanningRepository> repositoryProvider;

  /**
   * This managerProvider supplies a UserPreferencesManager, while fields with the same name in the
   * neighbouring factories hold a UserManager or a FeatureManager, so check the type, not the
   * name, when editing.
   */
  private final Provider<UserPreferencesManager> managerProvider;

  private final Provider<Moshi> moshiProvider;

  public AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory(AddToYourPlanModule module,
      Provider<MealPlanningRepository> repositoryProvider,
      Provider<UserPreferencesManager> managerProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MealSuggestionPreferences get() {
    // No result is kept: every get() call resolves all three providers again and invokes the
    // module method afresh.
    return provideMealSuggestionPreference(module, repositoryProvider.get(), managerProvider.get(),
        moshiProvider.get());
  }

  public static AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory create(
      AddToYourPlanModule module, Provider<MealPlanningRepository> repositoryProvider,
      Provider<UserPreferencesManager> managerProvider, Provider<Moshi> moshiProvider) {
    return new AddToYourPlanModule_ProvideMealSuggestionPreferenceFactory(module,
        repositoryProvider, managerProvider, moshiProvider);
  }

  public static MealSuggestionPreferences provideMealSuggestionPreference(
      AddToYourPlanModule module, MealPlanningRepository repository,
      UserPreferencesManager manager, Moshi moshi) {
    // A null from the module is turned into a NullPointerException here rather than handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideMealSuggestionPreference(repository,
        manager, moshi));
  }
}
