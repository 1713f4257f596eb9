/*
 * Dagger factory for SqlDriver. get() takes the Application from its provider and passes it
 * through the static provideSqlDriver, which calls the module's own provideSqlDriver. create() is
 * the static form of the constructor.
 */
package com.belvarex.notifications.inapp.di;

import android.app.Application;

import app.cash.sqldelight.db.SqlDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped factory; each get() opens a new driver over the payload database unless it is wrapped.
 */
public final class InAppMessageModule_ProvideSqlDriverFactory implements Factory<SqlDriver> {
  private final Provider<Application> appProvider;

  public InAppMessageModule_ProvideSqlDriverFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SqlDriver get() {
    return provideSqlDriver(appProvider.get());
  }

  public static InAppMessageModule_ProvideSqlDriverFactory create(Provider<Application> appProvider) {
    return new InAppMessageModule_ProvideSqlDriverFactory(appProvider);
  }

  public static SqlDriver provideSqlDriver(Application app) {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // driver.
    return Preconditions.checkNotNullFromProvides(InAppMessageModule.INSTANCE.provideSqlDriver(app));
  }
}
