/*
 * Supplies SearchPerformedFactory objects to Dagger: get() asks the stored UserManager provider
 * for a value and builds a new SearchPerformedFactory from it through newInstance.
 */
package com.belvarex.analytics.uas.factory;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPerformedFactory_Factory implements Factory<SearchPerformedFactory> {
  private final Provider<UserManager> userManagerProvider;

  public SearchPerformedFactory_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SearchPerformedFactory get() {
    return newInstance(userManagerProvider.get());
  }

  /**
   * Only wraps the given provider in a new instance; nothing is resolved or built until get() is
   * called.
   */
  public static SearchPerformedFactory_Factory create(Provider<UserManager> userManagerProvider) {
    return new SearchPerformedFactory_Factory(userManagerProvider);
  }

  public static SearchPerformedFactory newInstance(UserManager userManager) {
    return new SearchPerformedFactory(userManager);
  }
}
