/*
 * Injection factory that creates a new Env.Provider on every get, passing it the Application
 * obtained from the held provider at call time.
 */
package com.belvarex.foundation.networking.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Env_Provider_Factory implements Factory<Env.Provider> {
  private final Provider<Application> appContextProvider;

  public Env_Provider_Factory(Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Env.Provider get() {
    return new Env.Provider(appContextProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get runs.
   */
  public static Env_Provider_Factory create(Provider<Application> appContextProvider) {
    return new Env_Provider_Factory(appContextProvider);
  }
}
