/*
 * Supplies a TempPreferencesManager by handing the Application from applicationProvider to
 * AppModule.provideTempPreferencesManager. It takes the plain Application type, like the app
 * version factory, rather than BaseApplication.
 */
package com.belvarex.foundation.di;

import android.app.Application;

import com.belvarex.foundation.manager.TempPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTempPreferencesManagerFactory
    implements Factory<TempPreferencesManager> {
  private final AppModule module;

  /**
   * Only the provider is held, so the Application is resolved lazily at each get.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideTempPreferencesManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TempPreferencesManager get() {
    // Both the instance and static paths end in the same module call and null check.
    return provideTempPreferencesManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideTempPreferencesManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideTempPreferencesManagerFactory(module, applicationProvider);
  }

  public static TempPreferencesManager provideTempPreferencesManager(AppModule instance,
      Application application) {
    // A null manager from the module causes NullPointerException here instead of at the point of
    // use.
    return Preconditions.checkNotNullFromProvides(instance.provideTempPreferencesManager(application));
  }
}
