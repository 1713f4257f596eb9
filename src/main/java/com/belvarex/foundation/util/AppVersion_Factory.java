/*
 * Dagger factory that builds a new AppVersion from the Application its provider supplies, once per
 * get call; create wraps a provider in such a factory.
 */
package com.belvarex.foundation.util;

import android.app.Application;

import com.belvarex.appinfo.AppVersion;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppVersion_Factory implements Factory<AppVersion> {
  private final Provider<Application> appProvider;

  public AppVersion_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppVersion get() {
    return new AppVersion(appProvider.get());
  }

  public static AppVersion_Factory create(Provider<Application> appProvider) {
    return new AppVersion_Factory(appProvider);
  }
}
