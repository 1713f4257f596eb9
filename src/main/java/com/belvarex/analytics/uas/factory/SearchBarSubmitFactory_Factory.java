/*
 * Supplies SearchBarSubmitFactory objects to Dagger; it keeps a Region.Provider provider and a
 * UserManager provider and builds a new SearchBarSubmitFactory each time get() runs.
 */
package com.belvarex.analytics.uas.factory;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchBarSubmitFactory_Factory implements Factory<SearchBarSubmitFactory> {
  private final Provider<Region.Provider> regionProvider;

  private final Provider<UserManager> userManagerProvider;

  public SearchBarSubmitFactory_Factory(Provider<Region.Provider> regionProvider,
      Provider<UserManager> userManagerProvider) {
    this.regionProvider = regionProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SearchBarSubmitFactory get() {
    // Both providers are resolved on every call, region first, so a provider that creates a new
    // object per request gives each factory built here its own dependency.
    return newInstance(regionProvider.get(), userManagerProvider.get());
  }

  public static SearchBarSubmitFactory_Factory create(Provider<Region.Provider> regionProvider,
      Provider<UserManager> userManagerProvider) {
    return new SearchBarSubmitFactory_Factory(regionProvider, userManagerProvider);
  }

  public static SearchBarSubmitFactory newInstance(Region.Provider regionProvider,
      UserManager userManager) {
    return new SearchBarSubmitFactory(regionProvider, userManager);
  }
}
