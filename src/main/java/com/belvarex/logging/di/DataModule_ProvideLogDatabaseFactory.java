/*
 * Produces a LogDatabase for Dagger by asking sqlDriverProvider for a driver and passing it, with
 * the held DataModule instance, to the module's provideLogDatabase. In DaggerLoggingComponent the
 * driver provider is memoized, so repeated database requests share one driver there, while this
 * class itself caches nothing.
 */
package com.belvarex.logging.di;

import app.cash.sqldelight.db.SqlDriver;

import com.belvarex.logging.data.persistence.LogDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLogDatabaseFactory implements Factory<LogDatabase> {
  private final DataModule module;

  private final Provider<SqlDriver> sqlDriverProvider;

  public DataModule_ProvideLogDatabaseFactory(DataModule module,
      Provider<SqlDriver> sqlDriverProvider) {
    this.module = module;
    this.sqlDriverProvider = sqlDriverProvider;
  }

  @Override
  public LogDatabase get() {
    // The driver is fetched before the module call, so a failure to build the driver surfaces
    // before the database is made.
    return provideLogDatabase(module, sqlDriverProvider.get());
  }

  public static DataModule_ProvideLogDatabaseFactory create(DataModule module,
      Provider<SqlDriver> sqlDriverProvider) {
    return new DataModule_ProvideLogDatabaseFactory(module, sqlDriverProvider);
  }

  public static LogDatabase provideLogDatabase(DataModule instance, SqlDriver sqlDriver) {
    // Null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLogDatabase(sqlDriver));
  }
}
