/*
 * Supplies a FirstTimeSearchHelper. get() draws a UserPreferencesManager from the stored provider
 * and hands it to ActivitySearchModule's companion, which creates the helper, and a null result is
 * rejected.
 */
package com.belvarex.activitysearch.di;

import com.belvarex.food.common.util.FirstTimeSearchHelper;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivitySearchModule_Companion_ProvideFirstTimeSearchHelperFactory implements Factory<FirstTimeSearchHelper> {
  /**
   * Read on each get(), so helpers share a manager only if this provider returns the same one.
   */
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public ActivitySearchModule_Companion_ProvideFirstTimeSearchHelperFactory(
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public FirstTimeSearchHelper get() {
    return provideFirstTimeSearchHelper(userPreferencesManagerProvider.get());
  }

  /**
   * Stores the provider in a new factory without calling it.
   */
  public static ActivitySearchModule_Companion_ProvideFirstTimeSearchHelperFactory create(
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new ActivitySearchModule_Companion_ProvideFirstTimeSearchHelperFactory(userPreferencesManagerProvider);
  }

  public static FirstTimeSearchHelper provideFirstTimeSearchHelper(
      UserPreferencesManager userPreferencesManager) {
    // Throws NullPointerException if the companion returns null.
    return Preconditions.checkNotNullFromProvides(ActivitySearchModule.Companion.provideFirstTimeSearchHelper(userPreferencesManager));
  }
}
