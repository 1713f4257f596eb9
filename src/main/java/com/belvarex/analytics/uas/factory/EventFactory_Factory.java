/*
 * Supplies EventFactory objects to Dagger: the stored UserManager provider is read only inside
 * get(), which hands its result to newInstance to build a fresh EventFactory.
 */
package com.belvarex.analytics.uas.factory;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventFactory_Factory implements Factory<EventFactory> {
  private final Provider<UserManager> userManagerProvider;

  public EventFactory_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public EventFactory get() {
    return newInstance(userManagerProvider.get());
  }

  public static EventFactory_Factory create(Provider<UserManager> userManagerProvider) {
    return new EventFactory_Factory(userManagerProvider);
  }

  /**
   * Builds the object directly from an already resolved UserManager, without going through any
   * provider.
   */
  public static EventFactory newInstance(UserManager userManager) {
    return new EventFactory(userManager);
  }
}
