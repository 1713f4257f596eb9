/*
 * Fills the featureManager field of an existing GxpV3Activity: injectMembers takes a
 * FeatureManager from the provider and hands it to the static injectFeatureManager, which only
 * assigns the field.
 */
package com.belvarex.growth.gxpv3;

import com.belvarex.foundation.auth.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GxpV3Activity_MembersInjector implements MembersInjector<GxpV3Activity> {
  private final Provider<FeatureManager> featureManagerProvider;

  public GxpV3Activity_MembersInjector(Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(GxpV3Activity instance) {
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static void injectFeatureManager(GxpV3Activity instance,
      FeatureManager featureManager) {
    // Plain field write with no null check, so a null featureManager is stored as is.
    instance.featureManager = featureManager;
  }
}
