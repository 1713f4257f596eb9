/*
 * Builds a SqlDriver for Dagger by reading the schema from its provider and passing it, with the
 * held DataModule instance, to provideSqlDriver. It links the schema factory to the log database
 * factory, and in DaggerLoggingComponent both its input and its output are memoized, so one driver
 * serves the whole logging graph there.
 */
package com.belvarex.logging.di;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

public final class DataModule_ProvideSqlDriverFactory implements Factory<SqlDriver> {
  private final DataModule module;

  private final Provider<SqlSchema<QueryResult.Value<Unit>>> schemaProvider;

  public DataModule_ProvideSqlDriverFactory(DataModule module,
      Provider<SqlSchema<QueryResult.Value<Unit>>> schemaProvider) {
    this.module = module;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public SqlDriver get() {
    // The schema is resolved on every call, and this class caches neither the schema nor the
    // driver.
    return provideSqlDriver(module, schemaProvider.get());
  }

  public static DataModule_ProvideSqlDriverFactory create(DataModule module,
      Provider<SqlSchema<QueryResult.Value<Unit>>> schemaProvider) {
    return new DataModule_ProvideSqlDriverFactory(module, schemaProvider);
  }

  public static SqlDriver provideSqlDriver(DataModule instance,
      SqlSchema<QueryResult.Value<Unit>> schema) {
    // A null driver from the module becomes a NullPointerException here, so the database factory
    // never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideSqlDriver(schema));
  }
}
