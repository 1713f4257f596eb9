/*
 * Supplies a WeightJourneyActivity with its PersistentPreferencesManager and FeatureManager.
 * injectMembers pulls one value from each stored provider and assigns it through the matching
 * static helper. The helpers write the fields directly and can be called individually.
 */
package com.belvarex.weight.weightjourney.ui;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightJourneyActivity_MembersInjector implements MembersInjector<WeightJourneyActivity> {
  private final Provider<PersistentPreferencesManager> preferencesManagerProvider;
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only providers are kept here, and each is resolved on every injectMembers call.
   */
  public WeightJourneyActivity_MembersInjector(
      Provider<PersistentPreferencesManager> preferencesManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(WeightJourneyActivity instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static void injectPreferencesManager(WeightJourneyActivity instance,
      PersistentPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectFeatureManager(WeightJourneyActivity instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
