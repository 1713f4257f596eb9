/*
 * Supplies ScreenViewFactory objects to Dagger; create() or the constructor wraps a UserManager
 * provider, and get() resolves it and builds through newInstance.
 */
package com.belvarex.analytics.uas.factory;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenViewFactory_Factory implements Factory<ScreenViewFactory> {
  private final Provider<UserManager> userManagerProvider;

  public ScreenViewFactory_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ScreenViewFactory get() {
    return newInstance(userManagerProvider.get());
  }

  public static ScreenViewFactory_Factory create(Provider<UserManager> userManagerProvider) {
    return new ScreenViewFactory_Factory(userManagerProvider);
  }

  /**
   * Callable directly with a ready UserManager; it creates a new ScreenViewFactory on every call.
   */
  public static ScreenViewFactory newInstance(UserManager userManager) {
    return new ScreenViewFactory(userManager);
  }
}
