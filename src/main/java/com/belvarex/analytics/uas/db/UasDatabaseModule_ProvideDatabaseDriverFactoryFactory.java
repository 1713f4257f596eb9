/*
 * Supplies a DatabaseDriverFactory to Dagger by taking the Application from the injected provider
 * on each get() call and passing it to UasDatabaseModule.provideDatabaseDriverFactory.
 */
package com.belvarex.analytics.uas.db;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UasDatabaseModule_ProvideDatabaseDriverFactoryFactory implements Factory<DatabaseDriverFactory> {
  private final Provider<Application> applicationProvider;

  public UasDatabaseModule_ProvideDatabaseDriverFactoryFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseDriverFactory get() {
    return provideDatabaseDriverFactory(applicationProvider.get());
  }

  public static UasDatabaseModule_ProvideDatabaseDriverFactoryFactory create(
      Provider<Application> applicationProvider) {
    return new UasDatabaseModule_ProvideDatabaseDriverFactoryFactory(applicationProvider);
  }

  public static DatabaseDriverFactory provideDatabaseDriverFactory(Application application) {
    // checkNotNullFromProvides throws if the module method returns null, so a null driver factory
    // fails here and never reaches callers of get().
    return Preconditions.checkNotNullFromProvides(UasDatabaseModule.provideDatabaseDriverFactory(application));
  }
}
