/*
 * Supplies LeaveScreenFactory objects to Dagger by holding a UserManager provider, resolving it
 * only when get() runs, and then constructing through newInstance.
 */
package com.belvarex.analytics.uas.factory;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaveScreenFactory_Factory implements Factory<LeaveScreenFactory> {
  private final Provider<UserManager> userManagerProvider;

  public LeaveScreenFactory_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public LeaveScreenFactory get() {
    // Each call makes a new LeaveScreenFactory, even when the provider hands back the same
    // UserManager as before.
    return newInstance(userManagerProvider.get());
  }

  public static LeaveScreenFactory_Factory create(Provider<UserManager> userManagerProvider) {
    return new LeaveScreenFactory_Factory(userManagerProvider);
  }

  public static LeaveScreenFactory newInstance(UserManager userManager) {
    return new LeaveScreenFactory(userManager);
  }
}
