/*
 * Supplies AppVersion by handing the Application from applicationProvider to
 * AppModule.provideAppVersion. Unlike the analytics factory, it depends on android.app.Application
 * rather than BaseApplication.
 */
package com.belvarex.foundation.di;

import android.app.Application;

import com.belvarex.appinfo.AppVersion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppVersionFactory implements Factory<AppVersion> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppVersionFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppVersion get() {
    // Delegating to the static method keeps the instance path and the static path behind one null
    // check.
    return provideAppVersion(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppVersionFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppVersionFactory(module, applicationProvider);
  }

  public static AppVersion provideAppVersion(AppModule instance, Application application) {
    // A null version from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersion(application));
  }
}
