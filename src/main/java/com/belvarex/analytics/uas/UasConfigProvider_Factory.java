/*
 * Dagger factory that makes a UasConfigProvider from the Application supplied by its one provider.
 */
package com.belvarex.analytics.uas;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UasConfigProvider_Factory implements Factory<UasConfigProvider> {
  private final Provider<Application> applicationProvider;

  public UasConfigProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UasConfigProvider get() {
    // Each call fetches the Application again and constructs a new UasConfigProvider; this factory
    // keeps no instance between calls.
    return newInstance(applicationProvider.get());
  }

  public static UasConfigProvider_Factory create(Provider<Application> applicationProvider) {
    return new UasConfigProvider_Factory(applicationProvider);
  }

  public static UasConfigProvider newInstance(Application application) {
    return new UasConfigProvider(application);
  }
}
