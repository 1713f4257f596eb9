/*
 * Builds a SqlDriver by resolving a DatabaseDriverFactory and a schema from its two providers,
 * then passing both to UasDatabaseModule.provideSqlDriver. The class stores no result, so each
 * get() call asks both providers again and returns whatever the module method returns that time.
 */
package com.belvarex.analytics.uas.db;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

public final class UasDatabaseModule_ProvideSqlDriverFactory implements Factory<SqlDriver> {
  private final Provider<DatabaseDriverFactory> driverFactoryProvider;

  private final Provider<SqlSchema<QueryResult.Value<Unit>>> schemaProvider;

  public UasDatabaseModule_ProvideSqlDriverFactory(
      Provider<DatabaseDriverFactory> driverFactoryProvider,
      Provider<SqlSchema<QueryResult.Value<Unit>>> schemaProvider) {
    this.driverFactoryProvider = driverFactoryProvider;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public SqlDriver get() {
    // Java evaluates arguments left to right, so the driver factory is resolved before the schema.
    return provideSqlDriver(driverFactoryProvider.get(), schemaProvider.get());
  }

  public static UasDatabaseModule_ProvideSqlDriverFactory create(
      Provider<DatabaseDriverFactory> driverFactoryProvider,
      Provider<SqlSchema<QueryResult.Value<Unit>>> schemaProvider) {
    return new UasDatabaseModule_ProvideSqlDriverFactory(driverFactoryProvider, schemaProvider);
  }

  public static SqlDriver provideSqlDriver(DatabaseDriverFactory driverFactory,
      SqlSchema<QueryResult.Value<Unit>> schema) {
    // A null result from the module method throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(UasDatabaseModule.provideSqlDriver(driverFactory, schema));
  }
}
