/*
 * Fills the two injected fields of DailyTrackerFragment from providers. The providers are fixed at
 * construction, either directly or through create. injectMembers asks each provider for a value on
 * every call and assigns it straight to the fragment's package-visible fields.
 */
package com.belvarex.food.myday;

import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesService;
import com.belvarex.food.common.manager.ModelManagerTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyTrackerFragment_MembersInjector implements MembersInjector<DailyTrackerFragment> {
  private final Provider<ModelManagerTracking> modelManagerTrackingProvider;
  private final Provider<DiscoverRecipesService> discoverRecipesServiceProvider;

  public DailyTrackerFragment_MembersInjector(
      Provider<ModelManagerTracking> modelManagerTrackingProvider, Provider<DiscoverRecipesService> discoverRecipesServiceProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert modelManagerTrackingProvider != null;
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
    assert discoverRecipesServiceProvider != null;
    this.discoverRecipesServiceProvider = discoverRecipesServiceProvider;
  }

  public static MembersInjector<DailyTrackerFragment> create(
      Provider<ModelManagerTracking> modelManagerTrackingProvider, Provider<DiscoverRecipesService> discoverRecipesServiceProvider) {  
    return new DailyTrackerFragment_MembersInjector(modelManagerTrackingProvider, discoverRecipesServiceProvider);
  }

  @Override
  public void injectMembers(DailyTrackerFragment instance) {
    // A null fragment fails immediately with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.modelManagerTracking = modelManagerTrackingProvider.get();
    instance.discoverRecipesService = discoverRecipesServiceProvider.get();
  }
}
