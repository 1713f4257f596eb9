/*
 * Creates a UserPreferencesManager from the Application its provider returns. get() asks the
 * provider on each call and passes the result through newInstance to the constructor, so each call
 * yields a new manager.
 */
package com.belvarex.foundation.auth.manager;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferencesManager_Factory implements Factory<UserPreferencesManager> {
  private final Provider<Application> applicationProvider;

  public UserPreferencesManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserPreferencesManager get() {
    return newInstance(applicationProvider.get());
  }

  public static UserPreferencesManager_Factory create(
      Provider<Application> applicationProvider) {
    return new UserPreferencesManager_Factory(applicationProvider);
  }

  /** Proxies {@link UserPreferencesManager#UserPreferencesManager(android.app.Application)}. */
  public static UserPreferencesManager newInstance(
      Application application) {
    // Lets a caller that already holds an Application build the manager directly, without a
    // provider.
    return new UserPreferencesManager(application);
  }
}
