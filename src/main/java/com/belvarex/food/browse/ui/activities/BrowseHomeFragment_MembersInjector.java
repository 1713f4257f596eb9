/*
 * Dagger members injector for BrowseHomeFragment: injectMembers fetches a FeatureManager from its
 * provider and stores it in the fragment's featureManager field. BrowseHomeFragment relies on this
 * field being set before filterRestaurants runs.
 */
package com.belvarex.food.browse.ui.activities;

import com.belvarex.foundation.auth.FeatureManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrowseHomeFragment_MembersInjector
    implements MembersInjector<BrowseHomeFragment> {
  private final Provider<FeatureManager> featureManagerProvider;

  public BrowseHomeFragment_MembersInjector(Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(BrowseHomeFragment instance) {
    // A fresh get on each call; sharing depends on the provider's scope.
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static MembersInjector<BrowseHomeFragment> create(
      Provider<FeatureManager> featureManagerProvider) {
    return new BrowseHomeFragment_MembersInjector(featureManagerProvider);
  }

  public static void injectFeatureManager(BrowseHomeFragment fragment, FeatureManager featureManager) {
    // Direct field write, so the field cannot be private.
    fragment.featureManager = featureManager;
  }
}
